/*
 * Subclass of NetworkUtils that keeps one process-wide instance in a static field and injects its
 * EventManager. getInstance_ creates it on the first call with the application context, so no
 * activity is held, then fills mEventManager in init_.
 */
package com.obtafen.torrentsearch.network;

import android.content.Context;

import com.obtafen.torrentsearch.events.EventManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NetworkUtils_
    extends NetworkUtils
{

    private Context context_;

    private NetworkUtils_(Context context) {
        context_ = context;
    }

    public static NetworkUtils_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current view notifier during creation and restores it afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new NetworkUtils_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static NetworkUtils_ instance_;

    private void init_() {
        mEventManager = EventManager_.getInstance_(context_);
    }

}
