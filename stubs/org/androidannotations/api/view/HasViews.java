/*
 * Stand-in for androidannotations-api 3.3.2's HasViews, which declares View findViewById(int): no
 * View can implement that on Android 8 and later, where View.findViewById is final and generic.
 * This declares the same method generically; its erasure is the same, so the api jar's
 * OnViewChangedNotifier and OnViewChangedListener link to it unchanged.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);
}
