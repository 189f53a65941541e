/*
 * Subclass of ViewSearchHistory that inflates view_search_history into itself and binds its three
 * view fields. Each constructor registers the view with its own notifier. onFinishInflate then
 * inflates the layout once and notifies, which calls onViewChanged to look up the children. The
 * build factories call onFinishInflate themselves, since a view created in code does not get that
 * call from the framework.
 */
package com.obtafen.torrentsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obtafen.torrentsearch.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewSearchHistory_
    extends ViewSearchHistory
    implements HasViews, OnViewChangedListener
{

    /**
     * If onFinishInflate runs more than once, the layout is inflated only on the first run.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ViewSearchHistory_(Context context) {
        super(context);
        init_();
    }

    public ViewSearchHistory_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ViewSearchHistory_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ViewSearchHistory build(Context context) {
        ViewSearchHistory_ instance = new ViewSearchHistory_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_search_history, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only long enough to register the listener on it, then
        // restores the previous one so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ViewSearchHistory build(Context context, AttributeSet attrs) {
        ViewSearchHistory_ instance = new ViewSearchHistory_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ViewSearchHistory build(Context context, AttributeSet attrs, int defStyleAttr) {
        ViewSearchHistory_ instance = new ViewSearchHistory_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called by the notifier after inflation; the lookups run on this view itself.
        mDivider = hasViews.findViewById(R.id.divider);
        mSearchTitle = ((TextView) hasViews.findViewById(R.id.search_title));
        mDividerZero = hasViews.findViewById(R.id.divider_zero);
    }

}
