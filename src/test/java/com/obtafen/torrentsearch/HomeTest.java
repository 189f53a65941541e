/*
 * Drives HomeActivity under Robolectric against the SearchApiServer that AppHost starts, checking
 * the first list, searching, drawer categories, the error views, row taps and the search bar that
 * hides on scroll. setUp clears the history singleton so each test rebuilds it from the
 * preferences. AppHost.waitFor runs the main looper until the app's asynchronous loads show their
 * result. One test stops the server and restarts it in a finally block so the tests after it still
 * reach it.
 */
package com.obtafen.torrentsearch;

import static com.obtafen.torrentsearch.AppHost.drawerOpen;
import static com.obtafen.torrentsearch.AppHost.keyboard;
import static com.obtafen.torrentsearch.AppHost.rows;
import static com.obtafen.torrentsearch.AppHost.search;
import static com.obtafen.torrentsearch.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.obtafen.torrentsearch.activities.DetailActivity_;
import com.obtafen.torrentsearch.activities.HomeActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The first top row's texts as AppHost.rows joins them: title, category and uploader, date,
     * then the size, where 5.69 GB is the text TorrentTest expects for 6114656256 bytes, then
     * three counts in the row's own order.
     */
    private static final String UBUNTU = "Ubuntu 24.04 Desktop amd64 | Applications uploaded by isoseeder"
            + " | Apr 25, 2024 | 5.69 GB | 5120 | 310 | 98213";

    @Before
    public void setUp() throws Exception {
        // Drops SearchManager_'s static instance so no history kept in memory by an earlier test
        // carries into this one.
        AppHost.newProcess();
    }

    private static int categoryIcon(HomeActivity home) {
        // The resource id that Robolectric's shadow records for the drawable, so it can be
        // compared with R.drawable values.
        return shadowOf(((ImageView) home.findViewById(R.id.cat_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsTheTopOfAllUnderTheBanner() {
        HomeActivity home = AppHost.startHome();

        List<String> rows = rows(home);
        // The server's top of All holds 12 rows, and the last comes from the XXX category, so All
        // includes it.
        assertEquals(12, rows.size());
        assertEquals(UBUNTU, rows.get(0));
        assertTrue(rows.get(11).startsWith("Adult Category Sample Entry | XXX uploaded by sampler"));
        // The chosen category's button is disabled, so a disabled All means All is selected.
        assertFalse(home.findViewById(R.id.all).isEnabled());
        assertEquals(R.drawable.all, categoryIcon(home));
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.pubcontent);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The banner holds an AdView but stays GONE, since the AdView used here never loads an ad.
        assertEquals(View.GONE, banner.getVisibility());
        // A phone follows the sensor in portrait only; TabletTest shows a large tablet gets
        // SCREEN_ORIENTATION_SENSOR.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, home.getRequestedOrientation());
    }

    @Test
    public void searchShowsTheResultsAndKeepsTheQuery() {
        HomeActivity home = AppHost.startHome();

        // The padded query still gives exactly the Ubuntu row.
        search(home, " ubuntu ");
        assertEquals(Arrays.asList(UBUNTU), rows(home));

        EditText searchView = (EditText) home.findViewById(R.id.search_view);
        searchView.setText("sintel");
        // Enter also searches; waitFor is needed because, unlike AppHost.search, nothing here
        // waits for the progress view.
        searchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(home).size() == 1 && rows(home).get(0).startsWith("Sintel 4K Open Movie"));

        searchView.setText("");
        // An empty field lists the history newest first: sintel came after ubuntu.
        waitFor(() -> AppHost.history(home).equals(Arrays.asList("sintel", "ubuntu")));
    }

    @Test
    public void aDrawerCategoryShowsItsTopOrSearchesWithinIt() {
        HomeActivity home = AppHost.startHome();

        home.findViewById(R.id.cat_img).performClick();
        // drawerOpen steps the slide animation on each poll, so the wait sees it end.
        waitFor(() -> drawerOpen(home));
        home.findViewById(R.id.movie).performClick();
        // Choosing Movie loads that category's top, two rows, and the drawer then closes by
        // itself.
        waitFor(() -> rows(home).size() == 2);
        assertTrue(rows(home).get(0).startsWith("Big Buck Bunny 1080p"));
        assertFalse(home.findViewById(R.id.movie).isEnabled());
        assertTrue(home.findViewById(R.id.all).isEnabled());
        assertEquals(R.drawable.movie, categoryIcon(home));
        waitFor(() -> !drawerOpen(home));

        // A search after choosing Movie stays inside it: open finds only the Sintel row.
        search(home, "open");
        List<String> found = rows(home);
        assertEquals(1, found.size());
        assertTrue(found.get(0).startsWith("Sintel 4K Open Movie"));
    }

    @Test
    public void theDrawerButtonOpensTheDrawerOrLeavesTheSearch() {
        HomeActivity home = AppHost.startHome();
        EditText searchView = (EditText) home.findViewById(R.id.search_view);
        InputMethodManager keyboard = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);

        // With no search under way, the drawer button opens the drawer.
        home.findViewById(R.id.drawer).performClick();
        waitFor(() -> drawerOpen(home));
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawers();
        waitFor(() -> !drawerOpen(home));

        search(home, "ubuntu");
        // Shrinks the display to a third of the window height so the app sees the keyboard as
        // open.
        keyboard(home, true);
        keyboard.showSoftInput(searchView, 0);
        searchView.setText("deb");
        // With a search under way and the keyboard up, the same button leaves the search: it
        // clears the field, hides the keyboard and reloads the 12-row top without opening the
        // drawer.
        home.findViewById(R.id.drawer).performClick();
        assertEquals("", searchView.getText().toString());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        waitFor(() -> rows(home).size() == 12);
        assertFalse(drawerOpen(home));
    }

    @Test
    public void aFailedSearchShowsErrorbadFirstWhileOnlineThenError() {
        // With the server down every load fails; the finally block restarts it on the same port
        // for the rest of this test and the tests after it.
        AppHost.stopServer();
        HomeActivity home;
        View error, errorBad;
        try {
            home = AppHost.launchHome();
            error = home.findViewById(R.id.error);
            errorBad = home.findViewById(R.id.errorbad);
            // With the network up but the request failing, errorbad shows and error stays hidden.
            waitFor(() -> errorBad.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, error.getVisibility());

            ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = network.getActiveNetworkInfo();
            // With no active network, choosing TV shows error instead of errorbad.
            shadowOf(network).setActiveNetworkInfo(null);
            home.findViewById(R.id.tv).performClick();
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, errorBad.getVisibility());

            shadowOf(network).setActiveNetworkInfo(online);
            // error is hidden first so the wait sees the next failure set it again: back online
            // with the server still down, Music shows error, not errorbad.
            error.setVisibility(View.GONE);
            home.findViewById(R.id.music).performClick();
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, errorBad.getVisibility());
        } finally {
            AppHost.startServer();
        }
        // With the server back, choosing All reloads the 12 rows and hides error.
        home.findViewById(R.id.all).performClick();
        waitFor(() -> rows(home).size() == 12);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aRowOpensItsMagnetLinkOrItsMenu() {
        HomeActivity home = AppHost.startHome();
        View row = AppHost.list(home).getChildAt(0);
        String magnet = "magnet:?xt=urn:btih:A6E763F166D454E436D22E37478FD81A339B73BC&dn=Ubuntu+24.04+Desktop+amd64";

        row.findViewById(R.id.content).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(magnet, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // With activity checks on, Robolectric finds no app for the magnet link, so the same tap
        // ends in the error_app_torrent toast.
        shadowOf(home.getApplication()).checkActivities(true);
        row.findViewById(R.id.content).performClick();
        assertEquals(home.getString(R.string.error_app_torrent), ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.action).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The menu's first item starts DetailActivity with the row's hash, title and magnet link
        // as extras.
        shadowOf(menu).clickOnItem(0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("A6E763F166D454E436D22E37478FD81A339B73BC", detail.getStringExtra("hash"));
        assertEquals("Ubuntu 24.04 Desktop amd64", detail.getStringExtra("title"));
        assertEquals(magnet, detail.getStringExtra("click"));
    }

    @Test
    public void theSearchBarLeavesWhileScrollingDownAndReturnsOnScrollingUp() {
        HomeActivity home = AppHost.startHome();
        View searchBar = home.findViewById(R.id.search);

        // QuickReturnRecyclerView's clamp at work: 30 down gives 0 - 30 = -30; 300 more would give
        // -330 but stops at -getBottom(), the bar fully hidden; 300 back up adds 300 and is capped
        // at 0, so the bar's bottom here is no more than 300 px.
        AppHost.list(home).scrollBy(0, 30);
        assertEquals(-30f, searchBar.getTranslationY(), 0);
        AppHost.list(home).scrollBy(0, 300);
        assertEquals(-searchBar.getBottom(), searchBar.getTranslationY(), 0);
        AppHost.list(home).scrollBy(0, -300);
        assertEquals(0f, searchBar.getTranslationY(), 0);
    }
}
