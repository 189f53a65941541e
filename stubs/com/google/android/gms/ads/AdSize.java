/* Stand-in for the Google Mobile Ads banner sizes (see AdView). */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
