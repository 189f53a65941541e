/*
 * Reads and writes the single string preference historySearching in the application's default
 * SharedPreferences, where the search history is stored.
 */
package com.obtafen.torrentsearch.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SearchPrefs_
    extends SharedPreferencesHelper
{

    public SearchPrefs_(Context context) {
        // Backed by the default preferences of the context.
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public SearchPrefsEditor_ edit() {
        // Each call returns a new editor; its changes take effect only when apply or commit is
        // called on it.
        return new SearchPrefsEditor_(getSharedPreferences());
    }

    public StringPrefField historySearching() {
        // Returns an empty string when the key has never been written.
        return stringField("historySearching", "");
    }

    public static final class SearchPrefsEditor_
        extends EditorHelper<SearchPrefsEditor_>
    {

        SearchPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<SearchPrefsEditor_> historySearching() {
            return stringField("historySearching");
        }

    }

}
