/*
 * Shows the HTML description of one torrent, picked by the "hash" extra, in a WebView, with a
 * banner ad below it. buildView sets the title, shows the progress view, asks mNetworkUtils for
 * the description and builds the ad. onEventMainThread hides the progress view and then either
 * shows the error view or loads the HTML. The menu item hands the "click" extra to an outside app
 * through a chooser. adView is rebuilt by displayPub on tablet configuration changes and destroyed
 * in onDestroy.
 */
package com.obtafen.torrentsearch.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obtafen.torrentsearch.R;
import com.obtafen.torrentsearch.base.TSSActivity;
import com.obtafen.torrentsearch.events.data.DataTorrentDescriptionEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_detail)
@OptionsMenu(R.menu.menu_detail)
public class DetailActivity extends TSSActivity {

    @ViewById(R.id.webview)
    WebView mWebView;

    @ViewById(R.id.progress)
    View mProgress;

    @ViewById(R.id.error)
    View mError;

    @Extra("click")
    String mClick;

    @Extra("hash")
    String mHash;

    @Extra("title")
    String mTitle;

    private AdView adView;

    private static final String BANNIER_PRINCIPAL = "ca-app-pub-0000000000000000/0000000000";


    @AfterViews
    public void buildView() {
        getSupportActionBar().setTitle(mTitle);
        mProgress.setVisibility(View.VISIBLE);
        mNetworkUtils.getDescription(mHash);

        displayPub();
    }

    public void onEventMainThread(DataTorrentDescriptionEvent event) {
        mProgress.setVisibility(View.GONE);
        if (event == null || event.getDescription() == null) {
            mError.setVisibility(View.VISIBLE);
            return;
        }
        // A null encoding means the data is plain text, not base64. The charset in the MIME type
        // lets non-ASCII text render.
        mWebView.loadData(event.getDescription().getDecodeMessage(), "text/html; charset=UTF-8", null);
        // This also clears an error view left visible by an earlier event.
        mError.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A smart banner is sized to the screen width, so on tablets the ad is rebuilt after
        // rotation to fit the new width.
        if (getResources().getBoolean(R.bool.isTablet)){
            displayPub();
        }
    }

    @OptionsItem(R.id.clic)
    public void onClickMenu(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/x-bittorrent");
        intent.setData(Uri.parse(mClick));
        // Any exception thrown while starting the chooser becomes a long toast instead of a crash.
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.chooser)));
        }catch (Exception e){
            Toast.makeText(this, R.string.error_app_torrent, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // adView is null here only if displayPub never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void displayPub(){

        // The previous banner is destroyed before it is replaced, so repeated calls from
        // onConfigurationChanged keep only one live ad.
        if (adView != null) {
            adView.destroy();
        }

        // Create the adView
        adView = new AdView(this);
        adView.setAdUnitId(BANNIER_PRINCIPAL);
        adView.setAdSize(AdSize.SMART_BANNER);

        LinearLayout layout = (LinearLayout) findViewById(R.id.pubcontent);
        // Clearing the container drops the old banner view, so the layout holds exactly one ad.
        layout.removeAllViews();
        layout.addView(adView);

        // Initiate a generic request to load it with an ad
        AdRequest adRequestBannier = new AdRequest.Builder().build();

        // Keep the banner hidden until an ad has loaded
        layout.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }
        });

        // loadAd is called only after the listener is set, so an ad that loads quickly still makes
        // the container visible.
        adView.loadAd(adRequestBannier);
    }
}
