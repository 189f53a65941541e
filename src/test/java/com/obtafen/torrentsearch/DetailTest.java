/*
 * Robolectric tests of the detail screen, opened directly with a hash, title and magnet link
 * through DetailActivity_'s intent builder, and checked once its spinner is hidden. A hash the
 * local search API knows must load its description into the web view and let the clic menu item
 * offer the link through a chooser. An unknown hash must show the error view and load nothing.
 */
package com.obtafen.torrentsearch;

import static com.obtafen.torrentsearch.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;

import com.obtafen.torrentsearch.activities.DetailActivity;
import com.obtafen.torrentsearch.activities.DetailActivity_;
import com.obtafen.torrentsearch.activities.HomeActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Passed as the click extra; the chooser's inner intent must carry it unchanged as its data.
     */
    private static final String MAGNET = "magnet:?xt=urn:btih:F01CA5092447309B39A19036B5E24DD28BE58F07";

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    private static DetailActivity open(String hash) {
        Intent intent = DetailActivity_.intent(RuntimeEnvironment.getApplication())
                .mHash(hash).mTitle("Debian 12.5 netinst arm64").mClick(MAGNET).get();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity_.class, intent).setup().get();
        // Progress going to GONE marks the end of the description request, whether it succeeded or
        // failed.
        waitFor(() -> detail.findViewById(R.id.progress).getVisibility() == View.GONE);
        return detail;
    }

    @Test
    public void theDetailShowsTheDescriptionAndDownloads() {
        DetailActivity detail = open("F01CA5092447309B39A19036B5E24DD28BE58F07");

        assertEquals("Debian 12.5 netinst arm64", detail.getSupportActionBar().getTitle());
        WebView page = (WebView) detail.findViewById(R.id.webview);
        // The web view holds the HTML that the local API returns for this hash, read back through
        // Robolectric's shadow.
        assertEquals("<h2>Debian 12.5</h2><p>Small network installer for 64-bit Arm machines.</p>",
                shadowOf(page).getLastLoadData().data);
        assertEquals(View.GONE, detail.findViewById(R.id.error).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, detail.getRequestedOrientation());

        shadowOf(detail).clickMenuItem(R.id.clic);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // ACTION_CHOOSER wraps the real intent in EXTRA_INTENT, so the link is read from that
        // inner intent.
        assertEquals(MAGNET, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        assertEquals(HomeActivity_.class.getName(), detail.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void anUnknownHashShowsTheError() {
        DetailActivity detail = open("0000");

        assertEquals(View.VISIBLE, detail.findViewById(R.id.error).getVisibility());
        // Null means loadData was never called on the web view.
        assertNull(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadData());
    }
}
