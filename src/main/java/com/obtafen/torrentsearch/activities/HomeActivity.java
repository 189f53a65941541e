/*
 * Runs the home screen of a torrent search app: a category drawer, a search field with a history
 * list under it, a result list and an ad banner. Category clicks and search submissions both send
 * the trimmed query text and mCategorySearching to a network search and show a progress view.
 * Results arrive in onEventMainThread, which fills the adapter and picks an error view. A
 * global-layout listener infers keyboard visibility and opens or closes the search overlay. Phones
 * get a vertical list; tablets get a grid whose span count and padding follow orientation.
 */
package com.obtafen.torrentsearch.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obtafen.torrentsearch.R;
import com.obtafen.torrentsearch.adapter.TorrentAdapter;
import com.obtafen.torrentsearch.base.TSSActivity;
import com.obtafen.torrentsearch.dialog.AboutDialog;
import com.obtafen.torrentsearch.events.data.DataTorrentEvent;
import com.obtafen.torrentsearch.tools.SearchManager;
import com.obtafen.torrentsearch.widget.QuickReturnRecyclerView;
import com.obtafen.torrentsearch.widget.ViewSearchHistory;
import com.obtafen.torrentsearch.widget.ViewSearchHistory_;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_home)
public class HomeActivity extends TSSActivity {


    /**
     * Delay in milliseconds passed to Thread.sleep before the startup load of the All category and
     * before the history refresh in openSearch.
     */
    public static long DELTA = 350;

    private TorrentAdapter mAdapter;

    /**
     * Category sent with every search. It is null until clickOnCategory first runs, which the
     * delayed startup load does with All.
     */
    private String mCategorySearching;

    @ViewById(R.id.recycler_view)
    QuickReturnRecyclerView mRecyclerView;

    @ViewById(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @ViewById(R.id.error)
    View mError;

    @ViewById(R.id.errorbad)
    View mErrorBad;

    @ViewById(R.id.info)
    View mInfo;

    @ViewById(R.id.drawer)
    ImageView mDrawerArrow;

    @ViewById(R.id.cat_img)
    ImageView mCategoryImage;

    @ViewById(R.id.progress)
    View mProgress;

    @ViewById(R.id.frame_container)
    View mContainer;

    @ViewById(R.id.overlay_search)
    View mSearchOverlay;

    @ViewById(R.id.search)
    View mSearch;

    @ViewById(R.id.search_view)
    EditText mSearchView;

    @ViewById(R.id.clear)
    ImageView mClear;

    @ViewById(R.id.container_search_history)
    LinearLayout mContainerHistory;

    @Bean
    SearchManager mSearchManager;

    /**
     * Assigned only on tablets, so onConfigurationChanged can change the grid's span count later.
     */
    private GridLayoutManager mLayoutManager;

    private MaterialMenuDrawable mDrawerArrowDrawable;

    private static final String BANNIER_PRINCIPAL = "YOUR_AD_UNIT_ID";

    private AdView adView;

    /**
     * Tracks whether no result list has arrived yet. onEventMainThread uses it to choose between
     * the two error views on an empty result.
     */
    private boolean first;

    /**
     * When true, the next onTextChanged skips rebuilding the history and resets the flag to false.
     * It is set just before setText calls made by code, so filling or clearing the field
     * programmatically does not redraw the rows.
     */
    private AtomicBoolean mNotCalledPopulate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

    }

    @AfterViews
    public void buildView() {

        // Created before the TextWatcher below is attached, because that watcher reads it on every
        // text change.
        mNotCalledPopulate = new AtomicBoolean(false);

        mRecyclerView.setHasFixedSize(false);

        // On phones the mLayoutManager field stays null. Only tablet paths, such as
        // onConfigurationChanged, use that field.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            // Anonymous subclass makes each row span the full list width and take its height from
            // its content.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {

                    return new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);


            mAdapter = new TorrentAdapter(this, new ArrayList());
        } else {

            // getSpanCount picks the column count for the current orientation. The adapter is
            // given the same count so that both agree on the grid.
            mLayoutManager = new GridLayoutManager(this, getSpanCount(getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE));


            mRecyclerView.setLayoutManager(mLayoutManager);


            mAdapter = new TorrentAdapter(this, new ArrayList(), getSpanCount(getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE));

            adjustPadding(getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE);

        }

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setReturningView(mSearch);

        mSearchView.setOnEditorActionListener(new EditText.OnEditorActionListener() {


            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action submits. Other IME actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    handled = true;
                }
                return handled;
            }
        });

        mSearchView.setOnKeyListener(new EditText.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Both the key-down and the key-up event come here: only the key-down searches.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        search();
                    }
                    // Enter is consumed on both key-down and key-up, so the field never handles
                    // Enter itself.
                    handled = true;
                }
                return handled;
            }
        });

        mSearchView.addTextChangedListener(new TextWatcher() {

            long timestamp = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A normal edit refreshes the history filtered by the new trimmed text. A flagged
                // programmatic edit skips the refresh once and re-arms the flag.
                if (!mNotCalledPopulate.get()) {
                    populateSearchingHistory(mSearchView.getText().toString().trim());
                } else {
                    mNotCalledPopulate.set(false);
                }
                // The clear icon is shown only while the field holds text.
                if (!TextUtils.isEmpty(mSearchView.getText().toString())) {
                    mClear.setVisibility(View.VISIBLE);
                } else {
                    mClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A keyboard that appears counts as entering search mode, and one that disappears as
        // leaving it. Search mode and the keyboard therefore always change together.
        setKeyboardListener(new OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(final boolean visible) {
                if (visible) {
                    openSearch();
                } else {
                    closeSearch();
                }
            }
        });

        mDrawerArrowDrawable = new MaterialMenuDrawable(this, getResources().getColor(R.color.color_text_black), MaterialMenuDrawable.Stroke.THIN);

        mDrawerArrow.setImageDrawable(mDrawerArrowDrawable);

        displayPub();

        first = true;

        // Load the "All" category after a short delay.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption is ignored, so the startup load still runs, only sooner.
                    Thread.sleep(DELTA);
                } catch (InterruptedException e) {
                }
                // This runs on a worker thread. Because onAllClicked is @UiThread, the generated
                // code posts the call to the main thread.
                onAllClicked();
            }
        }).start();

    }


    @Click(R.id.drawer)
    public void onClickBurger() {
        // The arrow icon means search mode is open. clearAndClose empties the field before
        // clickOnCategory reads it, so the current category reloads with an empty query.
        if (mDrawerArrowDrawable.getIconState().equals(MaterialMenuDrawable.IconState.ARROW)) {
            clearAndClose();
            clickOnCategory(mCategorySearching);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Click(R.id.cat_img)
    public void onClickCategory() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }


    /**
     * The flag stops the setText("") below from redrawing history. Hiding the keyboard then lets
     * the layout listener call closeSearch.
     */
    public void clearAndClose() {
        mNotCalledPopulate.set(true);
        mSearchView.setText("");
        closeKeyboard();
    }

    public void closeKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mSearchView.getApplicationWindowToken(), 0);
    }

    @Click(R.id.clear)
    public void onClickClear() {
        // The flag is not set here, so onTextChanged rebuilds the history for an empty query and
        // hides the clear icon.
        mSearchView.setText("");
    }

    @Click(R.id.overlay_search)
    public void onClickOverlaySearch() {
        // Only hides the keyboard. The layout listener then sees it gone and calls closeSearch.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mSearchView.getApplicationWindowToken(), 0);
    }

    /**
     * Called when the keyboard appears. It shows the overlay, morphs the drawer icon into an
     * arrow, and restores the clear icon if text is already present.
     */
    private void openSearch() {
        mSearchOverlay.setVisibility(View.VISIBLE);
        mDrawerArrowDrawable.animateIconState(MaterialMenuDrawable.IconState.ARROW, false);

        if (!TextUtils.isEmpty(mSearchView.getText().toString())) {
            mClear.setVisibility(View.VISIBLE);
        }

        // The history is rebuilt after DELTA ms on a worker thread. The @UiThread
        // populateSearchingHistory then posts the view work back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(DELTA);
                } catch (InterruptedException e) {
                }
                populateSearchingHistory(mSearchView.getText().toString().trim());
            }
        }).start();
    }

    private void closeSearch() {
        mSearchOverlay.setVisibility(View.GONE);
        mClear.setVisibility(View.GONE);
        mDrawerArrowDrawable.animateIconState(MaterialMenuDrawable.IconState.BURGER, false);
        // The query passed is null rather than the field text. What this yields is decided by
        // SearchManager.getListOfSearchingElements.
        populateSearchingHistory(null);
    }

    /**
     * Runs the same trimmed text as the network query and as a new history entry. It then closes
     * the keyboard, which through the layout listener also closes the search overlay.
     */
    private void search() {
        mNetworkUtils.searchTorrent(mSearchView.getText().toString().trim(), mCategorySearching);
        mSearchManager.add(mSearchView.getText().toString().trim());
        mInfo.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        closeKeyboard();
    }

    /**
     * History rows are children of mContainerHistory whose view id equals position plus one. This
     * first removes rows past the new list's end, then reuses or creates rows for the leading
     * entries.
     */
    @UiThread
    public void populateSearchingHistory(String searchQuery) {
        final List<String> history = mSearchManager.getListOfSearchingElements(searchQuery);
        // Example: with two matches, the loop walks index down to 2 and removes ids
        // CAPACITY_RETURN+1 through 3, leaving ids 1 and 2. When the list is at least
        // CAPACITY_RETURN long, the loop body never runs.
        for (int index = SearchManager.CAPACITY_RETURN; index >= history.size(); index--) {
            View historyView = mContainerHistory.findViewById(index + 1);
            if (historyView != null) {
                mContainerHistory.removeView(historyView);
            }
        }
        int position = 0;
        String historyTemp;
        for (Iterator<String> iterator = history.iterator(); iterator.hasNext(); ) {
            // No more than CAPACITY_RETURN rows are shown, however long the list SearchManager
            // returns.
            if (position == SearchManager.CAPACITY_RETURN) {
                break;
            }

            historyTemp = iterator.next();
            addCellHistory(position, historyTemp, searchQuery);
            ++position;
        }
    }

    /**
     * Reuses the row with id position+1 when it exists, otherwise builds one. Either way it
     * rebinds the title and both click listeners to this entry and query.
     */
    private void addCellHistory(int position, final String historyTemp, final String searchQuery) {
        ViewSearchHistory historyView = (ViewSearchHistory) mContainerHistory.findViewById(position + 1);
        if (historyView == null) {
            historyView = ViewSearchHistory_.build(this);
            // A new row is appended when the container has no child at that index; otherwise it is
            // inserted at the position so rows stay in history order.
            if (position >= mContainerHistory.getChildCount()) {
                mContainerHistory.addView(historyView);
            } else {
                mContainerHistory.addView(historyView, position);
            }
        }
        historyView.setId(position + 1);
        historyView.setSearchTitle(historyTemp, position);
        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag keeps the setText from redrawing the history before search() runs.
                mNotCalledPopulate.set(true);
                mSearchView.setText(historyTemp);
                search();
            }
        });
        historyView.findViewById(R.id.search_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchManager.remove(historyTemp);
                // The last row is dropped and the rest are retitled. Example: with rows 1 to 3,
                // deleting row 2 removes the view with id 3, then the refresh binds the two
                // remaining entries to ids 1 and 2.
                mContainerHistory.removeViewAt(mContainerHistory.getChildCount() - 1);
                populateSearchingHistory(searchQuery);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets respond, since phones leave mLayoutManager null. Adapter and grid get the
        // same new span count before the redraw.
        if (mAdapter != null && getResources().getBoolean(R.bool.isTablet)) {
            int spanCount = getSpanCount(newConfig.orientation
                    == Configuration.ORIENTATION_LANDSCAPE);
            mAdapter.setSpanCount(spanCount);
            mLayoutManager.setSpanCount(spanCount);
            mAdapter.notifyDataSetChanged();
            adjustPadding(newConfig.orientation
                    == Configuration.ORIENTATION_LANDSCAPE);

            // Rebuilds the banner for the new configuration. displayPub destroys and removes the
            // old AdView first.
            displayPub();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity finishes tearing down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh smart banner into the pubcontent container, after destroying any previous
     * AdView and clearing the container. This keeps a single banner in place.
     */
    private void displayPub() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdUnitId(BANNIER_PRINCIPAL);
        adView.setAdSize(AdSize.SMART_BANNER);

        final LinearLayout layout = (LinearLayout) findViewById(R.id.pubcontent);

        layout.removeAllViews();
        layout.addView(adView);

        AdRequest adRequestBannier = new AdRequest.Builder().build();

        // The container stays hidden until the listener reports a loaded ad, so no empty space
        // shows when loading fails.
        layout.setVisibility(View.GONE);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }
        });

        adView.loadAd(adRequestBannier);

    }

    /**
     * Handles a search result. A non-null list replaces the adapter's data and hides the error
     * views. A null list empties the adapter and shows one of the two error views.
     */
    public void onEventMainThread(DataTorrentEvent event) {
        mErrorBad.setVisibility(View.GONE);
        if (event.getListTorrent() != null) {
            first = false;
            mAdapter.setListTorrent(event.getListTorrent());
            mError.setVisibility(View.GONE);
        } else {
            mAdapter.setListTorrent(new ArrayList<>());
            // Only the first empty result checks connectivity. If the device is online, mErrorBad
            // is shown and first stays true, so the next empty result checks again. If offline,
            // mError is shown and later empty results show mError directly.
            if (first) {
                first = false;
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    first = true;
                    mErrorBad.setVisibility(View.VISIBLE);
                } else {
                    mError.setVisibility(View.VISIBLE);
                }
            } else {
                mError.setVisibility(View.VISIBLE);
            }
        }
        // Every result, including an empty one, scrolls back to the top and hides the progress
        // view shown by search or clickOnCategory.
        mRecyclerView.smoothScrollToPosition(0);
        mProgress.setVisibility(View.GONE);
    }

    @Click(R.id.about)
    public void onAbout() {
        // Tablets show the about screen as a dialog fragment, and phones open a separate activity.
        if (getResources().getBoolean(R.bool.isTablet)) {
            AboutDialog about = new AboutDialog();
            about.show(getSupportFragmentManager(), "about");
        } else {
            AboutActivity_.intent(this).start();
        }
    }

    /**
     * Example: a small tablet gets 1 column in portrait and 2 in landscape. Other tablets get 2 in
     * portrait and 3 in landscape.
     */
    public int getSpanCount(boolean landscape) {
        boolean isSmallTablet = getResources().getBoolean(R.bool.isSmallTablet);
        int spanCount;
        if (isSmallTablet) {
            spanCount = landscape ? 2 : 1;
        } else {
            spanCount = landscape ? 3 : 2;
        }
        return spanCount;
    }

    /**
     * Insets the list sideways and gives the search bar margins equal to that inset plus
     * padding_normal, which lines the bar up inside the list edges. Small tablets use
     * padding_xxxlarge in both orientations. Others use padding_xxxlarge in landscape and
     * padding_xlarge in portrait.
     */
    public void adjustPadding(boolean landscape) {
        boolean isSmallTablet = getResources().getBoolean(R.bool.isSmallTablet);

        final int paddingNormal = (int) getResources().getDimension(R.dimen.padding_normal);

        if (isSmallTablet) {
            final int padding = (int) getResources().getDimension(R.dimen.padding_xxxlarge);
            mRecyclerView.setPadding(padding, 0, padding, 0);
            FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) mSearch.getLayoutParams());
            params.leftMargin = padding + paddingNormal;
            params.rightMargin = padding + paddingNormal;

            mSearch.requestLayout();

        } else {
            if (landscape) {
                final int padding = (int) getResources().getDimension(R.dimen.padding_xxxlarge);
                mRecyclerView.setPadding(padding, 0, padding, 0);
                FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) mSearch.getLayoutParams());
                params.leftMargin = padding + paddingNormal;
                params.rightMargin = padding + paddingNormal;

                mSearch.requestLayout();
            } else {

                final int padding = (int) getResources().getDimension(R.dimen.padding_xlarge);
                mRecyclerView.setPadding(padding, 0, padding, 0);
                FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) mSearch.getLayoutParams());
                params.leftMargin = padding + paddingNormal;
                params.rightMargin = padding + paddingNormal;

                mSearch.requestLayout();
            }

        }
    }

    /**
     * Infers keyboard visibility from the height the window loses. The listener is called only
     * when the inferred state flips, never on each layout pass.
     */
    public final void setKeyboardListener(final OnKeyboardVisibilityListener listener) {
        final View activityRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private final int DefaultKeyboardDP = 100;

            // From Lollipop on, 48dp are added to the estimated keyboard height
            private final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

            private final Rect r = new Rect();

            private boolean wasOpened;

            @Override
            public void onGlobalLayout() {
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, activityRootView.getResources().getDisplayMetrics());
                activityRootView.getWindowVisibleDisplayFrame(r);
                // Example: at density 2.0 on Lollipop or later the threshold is 148dp, or 296px.
                // With a 1920px root and a 1100px visible frame, heightDiff is 820, so the
                // keyboard counts as shown.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                boolean isShown = heightDiff >= estimatedKeyboardHeight;

                // wasOpened starts false, so the first report happens only when the keyboard is
                // first detected as open.
                if (isShown == wasOpened) {
                    Log.d("Keyboard state", "Ignoring global layout change...");
                } else {
                    wasOpened = isShown;
                    listener.onVisibilityChanged(isShown);
                }
            }
        });
    }

    @Click(R.id.all)
    @UiThread
    public void onAllClicked() {
        clickOnCategory("All");
    }

    @Click(R.id.anime)
    public void onAnimeClicked() {
        clickOnCategory("Anime");
    }

    @Click(R.id.app)
    public void onAppClicked() {
        clickOnCategory("Applications");
    }

    @Click(R.id.books)
    public void onBooksClicked() {
        clickOnCategory("Books");
    }

    @Click(R.id.games)
    public void onGamesClicked() {
        clickOnCategory("Games");
    }

    @Click(R.id.movie)
    public void onMovieClicked() {
        clickOnCategory("Movies");
    }

    @Click(R.id.music)
    public void onMusicClicked() {
        clickOnCategory("Music");
    }

    @Click(R.id.other)
    public void onOtherClicked() {
        clickOnCategory("Other");
    }

    @Click(R.id.tv)
    public void onTvClicked() {
        clickOnCategory("TV");
    }

    @Click(R.id.xxx)
    public void onXxxClicked() {
        clickOnCategory("XXX");
    }

    /**
     * Records the category and searches with the current field text. It closes the drawer, then
     * disables the selected category's button and enables the others. The match ignores case. A
     * name that matches no branch leaves every button enabled and the category image unchanged.
     */
    public void clickOnCategory(String category) {
        mCategorySearching = category;
        mNetworkUtils.searchTorrent(mSearchView.getText().toString().trim(), mCategorySearching);
        mInfo.setVisibility(View.GONE);

        mProgress.setVisibility(View.VISIBLE);
        mDrawerLayout.closeDrawers();

        if (category.equalsIgnoreCase("All")) {
            findViewById(R.id.all).setEnabled(false);
            mCategoryImage.setImageResource(R.drawable.all);
        } else {
            findViewById(R.id.all).setEnabled(true);
        }

        if (category.equalsIgnoreCase("Anime")) {
            findViewById(R.id.anime).setEnabled(false);
            mCategoryImage.setImageResource(R.drawable.anime);
        } else {
            findViewById(R.id.anime).setEnabled(true);
        }

        if (category.equalsIgnoreCase("Applications")) {
            findViewById(R.id.app).setEnabled(false);
            mCategoryImage.setImageResource(R.drawable.app);
        } else {
            findViewById(R.id.app).setEnabled(true);
        }

        if (category.equalsIgnoreCase("Books")) {
            findViewById(R.id.books).setEnabled(false);
            mCategoryImage.setImageResource(R.drawable.books);
        } else {
            findViewById(R.id.books).setEnabled(true);
        }

        if (category.equalsIgnoreCase("Games")) {
            findViewById(R.id.games).setEnabled(false);
            mCategoryImage.setImageResource(R.drawable.games);
        } else {
            findViewById(R.id.games).setEnabled(true);
        }

        if (category.equalsIgnoreCase("Movies")) {
            findViewById(R.id.movie).setEnabled(false);
            mCategoryImage.setImageResource(R.drawable.movie);
        } else {
            findViewById(R.id.movie).setEnabled(true);
        }

        if (category.equalsIgnoreCase("Music")) {
            findViewById(R.id.music).setEnabled(false);
            mCategoryImage.setImageResource(R.drawable.music);
        } else {
            findViewById(R.id.music).setEnabled(true);
        }

        if (category.equalsIgnoreCase("Other")) {
            findViewById(R.id.other).setEnabled(false);
            mCategoryImage.setImageResource(R.drawable.other);
        } else {
            findViewById(R.id.other).setEnabled(true);
        }

        if (category.equalsIgnoreCase("TV")) {
            findViewById(R.id.tv).setEnabled(false);
            mCategoryImage.setImageResource(R.drawable.tv);
        } else {
            findViewById(R.id.tv).setEnabled(true);
        }

        if (category.equalsIgnoreCase("XXX")) {
            findViewById(R.id.xxx).setEnabled(false);
            mCategoryImage.setImageResource(R.drawable.xxx);
        } else {
            findViewById(R.id.xxx).setEnabled(true);
        }
    }


    /**
     * Receives the keyboard state inferred by setKeyboardListener, only when that state changes.
     */
    public interface OnKeyboardVisibilityListener {

        void onVisibilityChanged(boolean visible);
    }


}
