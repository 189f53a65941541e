/*
 * Subclass of ViewTorrent that inflates view_torrent into itself and binds its eight view fields,
 * in the same way as the history row. Construction registers the view on a private notifier.
 * onFinishInflate inflates once and notifies, which runs onViewChanged. The build factories call
 * onFinishInflate because views created in code are not finished by the framework.
 */
package com.obtafen.torrentsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obtafen.torrentsearch.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewTorrent_
    extends ViewTorrent
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ViewTorrent_(Context context) {
        super(context);
        init_();
    }

    public ViewTorrent_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ViewTorrent_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ViewTorrent build(Context context) {
        ViewTorrent_ instance = new ViewTorrent_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from adding a second copy of the layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as root attaches the layout's views as children of this
            // FrameLayout, which is why findViewById on this view later finds them.
            inflate(getContext(), R.layout.view_torrent, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous global notifier is put back right after registering, so only this view's
        // notifier holds the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ViewTorrent build(Context context, AttributeSet attrs) {
        ViewTorrent_ instance = new ViewTorrent_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ViewTorrent build(Context context, AttributeSet attrs, int defStyleAttr) {
        ViewTorrent_ instance = new ViewTorrent_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup is by id; an id missing from view_torrent leaves that field null, and
        // bindView would then fail on it.
        mAction = hasViews.findViewById(R.id.action);
        mLeech = ((TextView) hasViews.findViewById(R.id.leech));
        mUploaded = ((TextView) hasViews.findViewById(R.id.uploaded));
        mCompleted = ((TextView) hasViews.findViewById(R.id.completed));
        mTitle = ((TextView) hasViews.findViewById(R.id.title));
        mUploadedDate = ((TextView) hasViews.findViewById(R.id.uploadeddate));
        mSize = ((TextView) hasViews.findViewById(R.id.size));
        mSeed = ((TextView) hasViews.findViewById(R.id.seed));
    }

}
