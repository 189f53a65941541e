/*
 * Checks the grid HomeActivity lays out on tablets for each screen-width qualifier: span count,
 * list side padding, search bar margins and the top padding of the first line of cards, and that a
 * large tablet follows the rotation while keeping the same activity.
 */
package com.obtafen.torrentsearch;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.obtafen.torrentsearch.activities.HomeActivity;
import com.obtafen.torrentsearch.activities.HomeActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TabletTest {

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess();
    }

    /** The list's span count and side padding, the search bar's side margins, the first rows' top padding. */
    private static void assertGrid(HomeActivity home, int spanCount, int paddingRes) {
        RecyclerView list = AppHost.list(home);
        int padding = home.getResources().getDimensionPixelSize(paddingRes);
        // The search bar's side margins are the list padding plus padding_normal.
        int margin = padding + home.getResources().getDimensionPixelSize(R.dimen.padding_normal);
        assertEquals(spanCount, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(padding, list.getPaddingLeft());
        assertEquals(padding, list.getPaddingRight());
        FrameLayout.LayoutParams search = (FrameLayout.LayoutParams) home.findViewById(R.id.search).getLayoutParams();
        assertEquals(margin, search.leftMargin);
        assertEquals(margin, search.rightMargin);
        // Binds positions 0 to spanCount with view type 1: the first spanCount rows, the grid's
        // first line, get 84 px of top padding, the next gets none; for 2 spans, positions 0 and 1
        // give 84 and 2 gives 0.
        for (int i = 0; i <= spanCount; i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 1);
            list.getAdapter().bindViewHolder(row, i);
            assertEquals(i < spanCount ? 84 : 0, row.itemView.getPaddingTop());
        }
    }

    @Test
    @Config(qualifiers = "sw720dp-port")
    public void aLargeTabletShowsAGridThatFollowsTheRotation() {
        // The controller is kept so the test can send a configuration change to this same
        // activity.
        ActivityController<HomeActivity_> controller = Robolectric.buildActivity(HomeActivity_.class).setup();
        HomeActivity home = controller.get();
        AppHost.waitForList(home);
        assertGrid(home, 2, R.dimen.padding_xlarge);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, home.getRequestedOrientation());

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The same instance after the change means the activity is not recreated, yet the grid now
        // has 3 columns and the wider padding.
        assertEquals(home, controller.get());
        assertGrid(home, 3, R.dimen.padding_xxxlarge);
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void aSmallTabletHasTheWidePaddingAndFewerColumns() {
        // A small tablet in landscape has the widest padding but 2 columns.
        HomeActivity home = AppHost.startHome();
        assertGrid(home, 2, R.dimen.padding_xxxlarge);
    }
}
