/*
 * Checks SearchManager's history on its own: a repeat moves to the front, empty and null queries
 * are dropped, only the fifty newest are kept, the filter matches substrings with their case and a
 * null filter gives nothing, and a query added before the stored history has loaded is saved with
 * it.
 */
package com.obtafen.torrentsearch.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obtafen.torrentsearch.AppHost;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import org.androidannotations.api.BackgroundExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchManagerTest {

    private SearchManager manager;

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
        manager = SearchManager_.getInstance_(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aRepeatMovesToTheFrontAndEmptyInputIsIgnored() {
        manager.add("a");
        manager.add("b");
        manager.add("a");
        manager.add("");
        manager.add(null);
        assertEquals(Arrays.asList("a", "b"), manager.getListOfSearchingElements(""));
    }

    @Test
    public void theHistoryKeepsTheFiftyNewest() {
        // 51 queries, q0 to q50; q0, the oldest, is dropped.
        for (int i = 0; i <= 50; i++) {
            manager.add("q" + i);
        }
        List<String> all = manager.getListOfSearchingElements("");
        assertEquals(50, all.size());
        assertEquals("q50", all.get(0));
        assertEquals("q1", all.get(49));
    }

    @Test
    public void theFilterFindsSubstringsWithTheirCase() {
        manager.add("Abc");
        manager.add("cabin");
        // Abc does not contain the lowercase ab, so only cabin matches.
        assertEquals(Arrays.asList("cabin"), manager.getListOfSearchingElements("ab"));
        assertTrue(manager.getListOfSearchingElements(null).isEmpty());
    }

    @Test
    public void aSearchBeforeTheStoredHistoryHasLoadedIsSavedWithIt() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The stored history puts each entry before a ¤, newest first.
        prefs.edit().putString("historySearching", "b¤a¤").commit();
        AppHost.newProcess();
        // The background threads may run the tasks in any order: here the newest runs first, once
        // a probe shows that the history tasks of earlier instances have ended.
        LinkedBlockingDeque<Runnable> tasks = new LinkedBlockingDeque<>();
        BackgroundExecutor.setExecutor(tasks::push);
        try {
            BackgroundExecutor.execute(() -> { }, "", "history");
            // takeFirst blocks until the probe reaches the executor; running it ends it so its
            // serial can go on.
            tasks.takeFirst().run();
            manager = SearchManager_.getInstance_(RuntimeEnvironment.getApplication());
            manager.add("c");
            // pop takes from the head, so the tasks left run newest first until none remain.
            while (!tasks.isEmpty()) {
                tasks.pop().run();
            }
        } finally {
            // Restores the default executor so later tests run their tasks on real threads.
            BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
        }
        // c, added before the stored b and a could load, is saved ahead of them.
        assertEquals("c¤b¤a¤", prefs.getString("historySearching", ""));
    }
}
