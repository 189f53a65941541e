package com.obtafen.torrentsearch.tools;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Search Manager
 */
@EBean(scope = EBean.Scope.Singleton)
public class SearchManager {
  //------------------------------------------------------------------------------------------------
  //DATA MEMBERS

  public static final int CAPACITY = 50;
  public static final int CAPACITY_RETURN = 4;
  public static final String DELIMITER = "¤";
  public static final String DELIMITERREGULAR = "\\¤";

  // The UI thread and the background load and save share it, so it is a thread-safe list.
  private List<String> mList;

  @Pref
  SearchPrefs_ mSearchData;

  //------------------------------------------------------------------------------------------------
  //CONSTRUCTORS

  @AfterInject
  public void loadManager(){
    // The list must exist before load() runs, because load only appends to it.
    mList = new CopyOnWriteArrayList<>();
    load();
  }

  /**
   * Processed on Background Thread
   * Load from the SharePrefs the historic of Search
   */
  @Background(serial = "history")
  public void load() {
    // split() takes a regular expression, so the delimiter is passed escaped. A stored value of ""
    // splits to one empty string, which the check below drops.
    String[] data = mSearchData.historySearching().get().split(DELIMITERREGULAR);
    for (String temp : data) {
      if (temp != null && !TextUtils.isEmpty(temp)){
        mList.add(temp);
      }
    }
  }

  /**
   * Processed on Background Thread, after the load and the earlier saves
   * Save the String and the List of String with the historic of Search in SharePrefs
   */
  @Background(serial = "history")
  public void save() {
    // Every entry gets a trailing delimiter. For example ["b", "a"] is stored as "b¤a¤", and split
    // drops the trailing empty piece on reload. An entry that itself contains the delimiter comes
    // back as several entries.
    String tosave = "";
    for (String temp : mList){
      tosave+=temp+DELIMITER;
    }
    mSearchData.edit().historySearching().put(tosave).apply();
  }
  //------------------------------------------------------------------------------------------------
  //METHODS

  /**
   * Add a new Element in the list
   * @param addString String of the search to add
   */
  public void add(final String addString) {
    if (mList != null){
      if(addString!=null && !TextUtils.isEmpty(addString)){
        // Removing first keeps one copy and moves a repeated search to the front.
        mList.remove(addString);
        mList.add(0,addString);
      }
      // One trim is enough, since each call inserts at most one entry. With CAPACITY 50, a list of
      // 51 drops back to 50.
      if(mList.size() > CAPACITY) {
        // drop the oldest entry, the newest one sits at index 0
        mList.remove(mList.size() - 1);
      }
      // Saves even when addString was null or empty and nothing changed.
      save();
    }
  }

  /**
   * Remove a String from the list of Search History
   * @param removeString String to remove
   */
  public void remove(String removeString) {
    if (mList != null && removeString != null && !TextUtils.isEmpty(removeString)){
      mList.remove(removeString);
      save();
    }
  }

  /**
   * Clean the History of Search
   */
  public void clear() {
    if (mList != null){
      mList.clear();
      save();
    }
  }

  /**
   * Returning a Sublist of Search from a String to search
   * @param string String to search
   * @return the list of searches matching the string
   */
  public List<String> getListOfSearchingElements(final String string){
    List<String> sublist = null;
    if (mList != null && string != null){
      if (TextUtils.isEmpty(string)){
        if (mList.isEmpty()){
          sublist = new ArrayList<>();
        } else {
          // Returns the history list itself, not a copy, so changes to the result change the
          // stored history.
          sublist = mList;
        }
      } else {
        sublist = new ArrayList<>();
        for (String temp : mList){
          // Matching is case-sensitive and finds the text anywhere in an entry. For example "ab"
          // matches "cabin" but not "Abc".
          if (temp.contains(string)){
            sublist.add(temp);
          }
        }
      }
    } else {
      sublist = new ArrayList<>();
    }
    return sublist;
  }
}
