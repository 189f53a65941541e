/*
 * Provides the single EventManager instance, created lazily on first request and bound to the
 * application context rather than the caller's context. The view-change notifier is set aside
 * while the instance is built and restored afterward. The postToBus override queues the parent's
 * post on a Handler tied to the main looper, so posting happens on the UI thread whichever thread
 * calls it.
 */
package com.obtafen.torrentsearch.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventManager_
    extends EventManager
{

    private static EventManager_ instance_;
    private Context context_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private EventManager_(Context context) {
        context_ = context;
    }

    public static EventManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new EventManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

    @Override
    public void postToBus(final Object object) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                EventManager_.super.postToBus(object);
            }

        });
    }

}
