/* Stand-in for the Crashlytics kit, which no registry here serves (see Fabric). */
package com.crashlytics.android;

public class Crashlytics {
}
