/*
 * Stand-in for the Google Mobile Ads banner, a client of an ad service that no machine here
 * reaches: loadAd serves no ad, so the listener never hears of one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Releases the banner; this stand-in loaded nothing, so it has nothing to release. */
    public void destroy() {
    }
}
