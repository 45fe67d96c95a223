/*
 * Shows every item of an AbsEasyAdapter as one horizontal, scrollable row with the scroll bar
 * hidden. setAdapter clears the inner row and appends the getView results for positions 0 through
 * getCount() - 1, each built with a null convertView.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class LineHorizonScrollView extends HorizontalScrollView {
    /**
     * Sole direct child of the scroll view; all item views live inside it.
     */
    private LinearLayout innerLay;
    private AbsEasyAdapter<?> adapter;

    public LineHorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerLay = new LinearLayout(context);
        innerLay.setOrientation(LinearLayout.HORIZONTAL);
        addView(innerLay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setHorizontalScrollBarEnabled(false);
    }

    public AbsEasyAdapter<?> getAdapter() {
        return adapter;
    }

    public <T> void setAdapter(AbsEasyAdapter<T> adapter) {
        this.adapter = adapter;
        // Clearing happens before the null check, so a null or empty adapter leaves an empty row.
        innerLay.removeAllViewsInLayout();
        if (adapter != null && adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                innerLay.addView(adapter.getView(i, null, innerLay));
            }
        }
    }
}
