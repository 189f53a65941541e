package com.obtafen.torrentsearch.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that slides a returning view out of sight while the list scrolls down and brings
 * it back when the list scrolls up.
 */
public class QuickReturnRecyclerView extends RecyclerView {

    private View mReturningView;

    public QuickReturnRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReturningView(View view) {
        mReturningView = view;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The view moves with the list, by as much as it scrolls, until its bottom edge
                // (margin included) is out of sight or it is back in place.
                float translation = mReturningView.getTranslationY() - dy;
                mReturningView.setTranslationY(Math.max(-mReturningView.getBottom(), Math.min(0, translation)));
            }
        });
    }
}
