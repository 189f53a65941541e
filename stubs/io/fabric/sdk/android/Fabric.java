/*
 * Stand-in for Fabric, the crash reporting SDK's starter, which no registry here serves: with()
 * starts no kit and reports nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
