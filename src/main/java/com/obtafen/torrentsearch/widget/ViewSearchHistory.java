/*
 * Row view for one search-history entry: it shows the query text and picks which of two dividers
 * to draw from the row's position.
 */
package com.obtafen.torrentsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obtafen.torrentsearch.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * View of SearchHistory
 */
@EViewGroup(R.layout.view_search_history)
public class ViewSearchHistory extends FrameLayout {
    //------------------------------------------------------------------------------------------------
    //DATA MEMBERS

    @ViewById(R.id.divider_zero)
    View mDividerZero;

    @ViewById(R.id.divider)
    View mDivider;

    @ViewById(R.id.search_title)
    TextView mSearchTitle;

    //------------------------------------------------------------------------------------------------
    //CONSTRUCTORS

    public ViewSearchHistory(Context context) {
        super(context);
    }

    public ViewSearchHistory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewSearchHistory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //------------------------------------------------------------------------------------------------
    //METHODS

    /**
     * Setting on ViewSearchHistory the title and visibility of Separator dividers
     * @param title String title to set
     * @param position position of item in the ListView
     */
    public void setSearchTitle(String title, int position) {
        mSearchTitle.setText(title);
        // Exactly one divider is visible. The first row (position 0) shows divider_zero and hides
        // divider, and every other row, such as position 3, shows divider instead. Both are set on
        // every call, so a view reused for another position never keeps the previous state.
        if (position == 0) {
            mDividerZero.setVisibility(VISIBLE);
            mDivider.setVisibility(GONE);
        } else {
            mDividerZero.setVisibility(GONE);
            mDivider.setVisibility(VISIBLE);
        }
    }
}
