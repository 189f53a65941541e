/*
 * Checks the search history shown under the search field: its order and filter, tapping and
 * deleting entries, keeping it in the preferences across a new process, and how the soft keyboard
 * opens and closes the overlay that holds it. Each test starts from a new process through setUp.
 */
package com.obtafen.torrentsearch;

import static com.obtafen.torrentsearch.AppHost.history;
import static com.obtafen.torrentsearch.AppHost.keyboard;
import static com.obtafen.torrentsearch.AppHost.rows;
import static com.obtafen.torrentsearch.AppHost.search;
import static com.obtafen.torrentsearch.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obtafen.torrentsearch.activities.HomeActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void theHistoryIsFilteredTappedAndDeleted() {
        HomeActivity home = AppHost.startHome();
        EditText searchView = (EditText) home.findViewById(R.id.search_view);
        for (String query : Arrays.asList("alpha", "ubuntu", "big", "sintel", "debian")) {
            search(home, query);
        }

        searchView.setText("");
        // Five queries were searched but the overlay shows the four newest; alpha is still kept,
        // as the deletion below shows.
        waitFor(() -> history(home).equals(Arrays.asList("debian", "sintel", "big", "ubuntu")));
        searchView.setText("i");
        // The filter i keeps debian, sintel and big and drops ubuntu.
        waitFor(() -> history(home).equals(Arrays.asList("debian", "sintel", "big")));

        ViewGroup container = (ViewGroup) home.findViewById(R.id.container_search_history);
        // The third shown entry, big, fills the field and is searched.
        container.getChildAt(2).performClick();
        assertEquals("big", searchView.getText().toString());
        waitFor(() -> rows(home).size() == 1 && rows(home).get(0).startsWith("Big Buck Bunny 1080p"));

        searchView.setText("");
        // Searching big again moves it to the front.
        waitFor(() -> history(home).equals(Arrays.asList("big", "debian", "sintel", "ubuntu")));
        // Deleting debian, the second entry, lets alpha, the fifth newest, fill the fourth place.
        container.getChildAt(1).findViewById(R.id.search_delete).performClick();
        waitFor(() -> history(home).equals(Arrays.asList("big", "sintel", "ubuntu", "alpha")));
    }

    @Test
    public void theHistoryIsKeptAcrossARestart() throws Exception {
        HomeActivity home = AppHost.startHome();
        search(home, "sintel");
        // The history reaches the default preferences under historySearching only after a delay,
        // so the test waits for it.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(home)
                .getString("historySearching", "").contains("sintel"));

        // The new activity must read sintel back from the preferences, since the singleton is
        // gone.
        AppHost.newProcess();
        HomeActivity again = AppHost.startHome();
        ((EditText) again.findViewById(R.id.search_view)).setText("");
        waitFor(() -> history(again).equals(Collections.singletonList("sintel")));
    }

    @Test
    public void theKeyboardOpensAndClosesTheSearchOverlay() {
        HomeActivity home = AppHost.startHome();
        EditText searchView = (EditText) home.findViewById(R.id.search_view);
        View overlay = home.findViewById(R.id.overlay_search);
        View clear = home.findViewById(R.id.clear);
        InputMethodManager keyboard = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        search(home, "ubuntu");
        assertEquals(View.GONE, overlay.getVisibility());

        // The keyboard opening shows the overlay with the clear button and the history, filtered
        // by the ubuntu in the field.
        keyboard(home, true);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, clear.getVisibility());
        waitFor(() -> history(home).equals(Collections.singletonList("ubuntu")));

        clear.performClick();
        assertEquals("", searchView.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        keyboard.showSoftInput(searchView, 0);
        // A tap on the overlay hides the keyboard.
        overlay.performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // With the display back to full height, the overlay is hidden and its history rows are
        // removed.
        keyboard(home, false);
        assertEquals(View.GONE, overlay.getVisibility());
        waitFor(() -> history(home).isEmpty());
    }
}
