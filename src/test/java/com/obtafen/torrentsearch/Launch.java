package com.obtafen.torrentsearch;

import com.obtafen.torrentsearch.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app's launcher activity in its host, Robolectric, against the search API's
 * stand-in, and prints what the list shows: the top torrents of All, then the results of the query
 * given with -Dquery, typed into the search field and searched.
 * <pre>mvn -q test -Dtest=Launch -Dquery=ubuntu</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        AppHost.newProcess();
        HomeActivity home = AppHost.startHome();
        print("Top torrents of All", home);
        String query = System.getProperty("query", "");
        if (!query.isEmpty()) {
            AppHost.search(home, query);
            print("Search \"" + query + "\"", home);
        }
    }

    private static void print(String heading, HomeActivity home) {
        System.out.println(heading + ":");
        for (String row : AppHost.rows(home)) {
            System.out.println("  " + row);
        }
    }
}
