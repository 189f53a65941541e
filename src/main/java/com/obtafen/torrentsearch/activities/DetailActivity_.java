/*
 * Wires DetailActivity into AndroidAnnotations. Before super.onCreate, init_ copies the click,
 * hash and title extras out of the launching intent and injects the event and network singletons;
 * setContentView with activity_detail then binds the web view, progress and error views and calls
 * buildView. The options menu comes from menu_detail, and its clic item is routed to onClickMenu
 * once the superclass has declined it. IntentBuilder_ writes the extras under the same three keys
 * that injectExtras_ reads, as in
 * DetailActivity_.intent(context).mHash(h).mTitle(t).mClick(link).get().
 */
package com.obtafen.torrentsearch.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

import com.obtafen.torrentsearch.R;
import com.obtafen.torrentsearch.events.EventManager_;
import com.obtafen.torrentsearch.network.NetworkUtils_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailActivity_
    extends DetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * These keys are shared by the builder setters and injectExtras_; renaming one side alone
     * means the activity no longer finds its value.
     */
    public static final String CLICK_EXTRA = "click";
    public static final String HASH_EXTRA = "hash";
    public static final String TITLE_EXTRA = "title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read here, before super.onCreate, so mClick, mHash and mTitle are already set
        // when DetailActivity.onCreate and buildView run.
        injectExtras_();
        mEventManager = EventManager_.getInstance_(this);
        mNetworkUtils = NetworkUtils_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DetailActivity_.IntentBuilder_ intent(Context context) {
        return new DetailActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mWebView = ((WebView) hasViews.findViewById(R.id.webview));
        mProgress = hasViews.findViewById(R.id.progress);
        mError = hasViews.findViewById(R.id.error);
        buildView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, or with a key absent, the matching field is left as it was rather
        // than reset. A key that is present but holds null does set the field to null.
        if (extras_!= null) {
            if (extras_.containsKey(CLICK_EXTRA)) {
                mClick = extras_.getString(CLICK_EXTRA);
            }
            if (extras_.containsKey(HASH_EXTRA)) {
                mHash = extras_.getString(HASH_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                mTitle = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance, so an item it handles never reaches the clic
        // check. Any other item it leaves unhandled returns false.
        boolean handled = super.onOptionsItemSelected(item);
        if (handled) {
            return true;
        }
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.clic) {
            onClickMenu();
            return true;
        }
        return false;
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DetailActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, DetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * Each setter stores a String extra and returns this builder. For example, mHash("abc")
         * puts "abc" under "hash", which injectExtras_ later assigns to mHash.
         */
        public DetailActivity_.IntentBuilder_ mClick(String mClick) {
            return super.extra(CLICK_EXTRA, mClick);
        }

        public DetailActivity_.IntentBuilder_ mHash(String mHash) {
            return super.extra(HASH_EXTRA, mHash);
        }

        public DetailActivity_.IntentBuilder_ mTitle(String mTitle) {
            return super.extra(TITLE_EXTRA, mTitle);
        }

    }

}
