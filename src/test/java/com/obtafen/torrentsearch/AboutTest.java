/*
 * Robolectric tests of the About screen, driven from the home screen against the local search API
 * that AppHost starts. On a phone, the drawer's About entry starts AboutActivity_, whose count and
 * link-bearing message are checked. With the server stopped, only the spinner must disappear. With
 * the sw600dp qualifier, the same entry shows a dialog fragment tagged about instead of starting
 * an activity. setUp resets the history singleton so that each test starts as a new process would.
 */
package com.obtafen.torrentsearch;

import static com.obtafen.torrentsearch.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obtafen.torrentsearch.activities.AboutActivity;
import com.obtafen.torrentsearch.activities.AboutActivity_;
import com.obtafen.torrentsearch.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    /**
     * Under Robolectric, clicking About only records the started intent. The helper checks its
     * target and then builds and resumes the activity from that same intent.
     */
    private static AboutActivity open(HomeActivity home) {
        home.findViewById(R.id.about).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AboutActivity_.class, intent).setup().get();
    }

    /**
     * getGlobalVisibleRect is false when nothing is on screen, and a partly clipped view shows
     * less than its full height, so both cases count as not fully shown.
     */
    private static boolean fullyShown(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    @Test
    public void onAPhoneAboutIsAScreenWithLinksAndTheCount() {
        HomeActivity home = AppHost.startHome();
        home.findViewById(R.id.drawer).performClick();
        waitFor(() -> AppHost.drawerOpen(home));
        View entry = home.findViewById(R.id.about);
        assertFalse(fullyShown(entry));
        // This assumes the entry sits two levels under the drawer's ScrollView. Scrolling by the
        // whole content height clamps at the bottom, where About is reached.
        ScrollView entries = (ScrollView) entry.getParent().getParent();
        entries.scrollTo(0, entries.getChildAt(0).getHeight());
        assertTrue(fullyShown(entry));

        AboutActivity about = open(home);
        View count = about.findViewById(R.id.indexed_torrent);
        waitFor(() -> count.getVisibility() == View.VISIBLE);

        // The expected text is the count reported by the local search API.
        assertEquals("12", ((TextView) about.findViewById(R.id.counttorrent)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.progress).getVisibility());
        TextView message = (TextView) about.findViewById(R.id.about_message);
        // There must be exactly one URLSpan, and a LinkMovementMethod so that the link responds to
        // taps.
        assertEquals(1, ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class).length);
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        assertTrue((about.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void aFailedCountOnlyHidesTheSpinner() {
        HomeActivity home = AppHost.startHome();
        // With the server down the count request fails. Restarting in finally brings the server
        // back on the same port, which the app's configured URL still points to.
        AppHost.stopServer();
        try {
            AboutActivity about = open(home);
            waitFor(() -> about.findViewById(R.id.progress).getVisibility() == View.GONE);
            assertEquals(View.GONE, about.findViewById(R.id.indexed_torrent).getVisibility());
        } finally {
            AppHost.startServer();
        }
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletAboutIsADialogWithTheCount() {
        HomeActivity home = AppHost.startHome();
        home.findViewById(R.id.about).performClick();
        // On a tablet no activity is started. The fragment is shown asynchronously, hence the wait
        // for its tag.
        assertNull(shadowOf(home).getNextStartedActivity());

        AppHost.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("about") != null);
        DialogFragment about = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("about");
        View content = ((MaterialDialog) about.getDialog()).getCustomView();
        waitFor(() -> content.findViewById(R.id.indexed_torrent).getVisibility() == View.VISIBLE);
        assertEquals("12", ((TextView) content.findViewById(R.id.counttorrent)).getText().toString());
        assertEquals(View.GONE, content.findViewById(R.id.progress).getVisibility());
        assertTrue(((TextView) content.findViewById(R.id.about_message)).getText().toString().contains("getstrike.net"));
    }
}
