package com.obtafen.torrentsearch.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtafen.torrentsearch.R;
import com.obtafen.torrentsearch.events.EventManager_;
import com.obtafen.torrentsearch.network.NetworkUtils_;
import com.obtafen.torrentsearch.tools.SearchManager_;
import com.obtafen.torrentsearch.widget.QuickReturnRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wires HomeActivity into AndroidAnnotations. It injects the search-history, event and network
 * singletons, inflates activity_home and binds fourteen views. It attaches click handlers to the
 * drawer arrow, category image, clear button, search overlay and the eleven drawer entries, and
 * then calls buildView. populateSearchingHistory and onAllClicked are not run where they are
 * called but posted to the main looper, so they can be called from any thread and take effect only
 * on a later pass of that looper. The nested builder starts this activity from any Context.
 */
public final class HomeActivity_
    extends HomeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is current only during onCreate, and it fires on each call of
     * setContentView(int), which rebinds the views and reruns buildView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them; under Robolectric they run only when the main looper is idled.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The beans are injected before onCreate runs, and the views are bound, then buildView
        // called, as soon as the content view is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back after super.onCreate keeps objects created later from
        // registering with this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_home);
    }

    private void init_(Bundle savedInstanceState) {
        // This must run while onViewChangedNotifier_ is current, or onViewChanged would never be
        // called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These singletons hold the application context, so the history manager here is the same
        // object other callers get, with its history already loaded.
        mSearchManager = SearchManager_.getInstance_(this);
        mEventManager = EventManager_.getInstance_(this);
        mNetworkUtils = NetworkUtils_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for callers: HomeActivity_.intent(context).get() yields the Intent and start()
     * launches it.
     */
    public static HomeActivity_.IntentBuilder_ intent(Context context) {
        return new HomeActivity_.IntentBuilder_(context);
    }

    /**
     * Views are looked up by id without checks. An id absent from the layout leaves its field
     * null, and the click wiring below skips any null view.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = ((QuickReturnRecyclerView) hasViews.findViewById(R.id.recycler_view));
        mDrawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        mError = hasViews.findViewById(R.id.error);
        mErrorBad = hasViews.findViewById(R.id.errorbad);
        mInfo = hasViews.findViewById(R.id.info);
        mDrawerArrow = ((ImageView) hasViews.findViewById(R.id.drawer));
        mCategoryImage = ((ImageView) hasViews.findViewById(R.id.cat_img));
        mProgress = hasViews.findViewById(R.id.progress);
        mContainer = hasViews.findViewById(R.id.frame_container);
        mSearchOverlay = hasViews.findViewById(R.id.overlay_search);
        mSearch = hasViews.findViewById(R.id.search);
        mSearchView = ((EditText) hasViews.findViewById(R.id.search_view));
        mClear = ((ImageView) hasViews.findViewById(R.id.clear));
        mContainerHistory = ((LinearLayout) hasViews.findViewById(R.id.container_search_history));
        // Listeners are attached only to views that exist, so a layout without the arrow simply
        // has no burger handler.
        if (mDrawerArrow!= null) {
            mDrawerArrow.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeActivity_.this.onClickBurger();
                }

            }
            );
        }
        if (mCategoryImage!= null) {
            mCategoryImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeActivity_.this.onClickCategory();
                }

            }
            );
        }
        if (mClear!= null) {
            mClear.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeActivity_.this.onClickClear();
                }

            }
            );
        }
        if (mSearchOverlay!= null) {
            mSearchOverlay.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeActivity_.this.onClickOverlaySearch();
                }

            }
            );
        }
        {
            // Drawer entries are not kept in fields; each is found, wired and dropped, and one
            // absent from the layout is skipped silently.
            View view = hasViews.findViewById(R.id.about);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.onAbout();
                    }

                }
                );
            }
        }
        {
            // onAllClicked is itself overridden below to post, so this click is handled on a later
            // looper pass rather than during the click.
            View view = hasViews.findViewById(R.id.all);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.onAllClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.anime);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.onAnimeClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.app);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.onAppClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.books);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.onBooksClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.games);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.onGamesClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.movie);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.onMovieClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.music);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.onMusicClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.other);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.onOtherClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.onTvClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.xxx);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeActivity_.this.onXxxClicked();
                    }

                }
                );
            }
        }
        // This runs last, after all views are bound and each present view has its listener, so
        // buildView can rely on both.
        buildView();
    }

    /**
     * Posting lets the history rows be rebuilt from any thread. The query is captured as final for
     * the runnable, and the call returns before the rows exist.
     */
    @Override
    public void populateSearchingHistory(final String searchQuery) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                // HomeActivity_.super reaches the superclass method; calling
                // populateSearchingHistory here instead would post again without end.
                HomeActivity_.super.populateSearchingHistory(searchQuery);
            }

        }
        );
    }

    /**
     * This is posted like the history update, so a caller that checks state right after
     * onAllClicked returns sees nothing changed yet.
     */
    @Override
    public void onAllClicked() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                HomeActivity_.super.onAllClicked();
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, HomeActivity_.class);
        }

        /**
         * From a non-Activity Context, requestCode is ignored and no result comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
