/*
 * Wires AboutActivity into AndroidAnnotations. It injects the event and network singletons,
 * inflates activity_about, binds the message, count and progress views by id, and then calls
 * buildView. onCreate makes this activity's own notifier current just long enough for init_ to
 * register the activity as its listener. The later setContentView call fires that notifier, so
 * onViewChanged, and with it buildView, runs only after super.onCreate has finished. The nested
 * builder starts the activity from any Context.
 */
package com.obtafen.torrentsearch.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import com.obtafen.torrentsearch.R;
import com.obtafen.torrentsearch.events.EventManager_;
import com.obtafen.torrentsearch.network.NetworkUtils_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_
    extends AboutActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps objects created after this point from
        // registering with this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_about);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mEventManager = EventManager_.getInstance_(this);
        mNetworkUtils = NetworkUtils_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AboutActivity_.IntentBuilder_ intent(Context context) {
        return new AboutActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mMessage = ((TextView) hasViews.findViewById(R.id.about_message));
        mCountTorrent = ((TextView) hasViews.findViewById(R.id.counttorrent));
        mContentTorrent = hasViews.findViewById(R.id.indexed_torrent);
        mProgress = hasViews.findViewById(R.id.progress);
        // buildView comes last so that it can use all four fields; an id absent from the layout
        // leaves its field null.
        buildView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AboutActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, AboutActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity can receive a result. From any other Context the intent is started
            // plainly and requestCode is dropped.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
