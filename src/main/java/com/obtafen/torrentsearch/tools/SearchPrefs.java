package com.obtafen.torrentsearch.tools;

import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * Interface of SearchPrefs
 */
@SharedPref(value= SharedPref.Scope.APPLICATION_DEFAULT)
public interface SearchPrefs {
  //------------------------------------------------------------------------------------------------
  //METHODS

  @DefaultString("")
  String historySearching();
}
