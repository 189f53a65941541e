package com.obtafen.torrentsearch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obtafen.torrentsearch.activities.HomeActivity;
import com.obtafen.torrentsearch.activities.HomeActivity_;
import com.obtafen.torrentsearch.tools.SearchManager_;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

import searchapi.SearchApiServer;

/**
 * Does the host's part for the app under Robolectric: the search API's stand-in on a free port,
 * with the app pointed at it, the main looper run while the app waits, and the keyboard.
 */
public final class AppHost {

    private static int port;
    private static SearchApiServer server;

    static {
        startServer();
    }

    /** Starts the stand-in, on the port it had before if it was stopped. */
    public static void startServer() {
        try {
            server = new SearchApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        port = server.getPort();
        System.setProperty("torrentsearch.ws_url", "http://localhost:" + port + "/api/v2");
    }

    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A new process: the history singleton is made again from what the preferences hold. */
    public static void newProcess() throws ReflectiveOperationException {
        Field instance = SearchManager_.class.getDeclaredField("instance_");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the launcher activity. */
    public static HomeActivity launchHome() {
        return Robolectric.buildActivity(HomeActivity_.class,
                HomeActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
    }

    /** Starts the launcher activity and waits for its first list. */
    public static HomeActivity startHome() {
        HomeActivity home = launchHome();
        waitForList(home);
        return home;
    }

    public static void waitForList(HomeActivity home) {
        waitFor(() -> list(home).getAdapter().getItemCount() > 0);
    }

    /** Whether the drawer is open, its animation stepped on as drawing would. */
    public static boolean drawerOpen(HomeActivity home) {
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        drawer.computeScroll();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    /** Types the text into the search field and searches it, as the keyboard's search key does. */
    public static void search(HomeActivity home, String text) {
        EditText searchView = (EditText) home.findViewById(R.id.search_view);
        searchView.setText(text);
        searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> home.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    /** The soft keyboard opens or closes: the window's visible frame shrinks or grows back. */
    public static void keyboard(HomeActivity home, boolean shown) {
        View decor = home.getWindow().getDecorView();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(shown ? decor.getHeight() / 3 : decor.getHeight());
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    public static RecyclerView list(HomeActivity home) {
        return (RecyclerView) home.findViewById(R.id.recycler_view);
    }

    /** What each row of the list shows, its texts joined by " | ". */
    public static List<String> rows(HomeActivity home) {
        RecyclerView list = list(home);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView, new StringBuilder()).toString());
        }
        return rows;
    }

    /** The history rows' titles. */
    public static List<String> history(HomeActivity home) {
        ViewGroup container = (ViewGroup) home.findViewById(R.id.container_search_history);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            titles.add(((TextView) container.getChildAt(i).findViewById(R.id.search_title)).getText().toString());
        }
        return titles;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
