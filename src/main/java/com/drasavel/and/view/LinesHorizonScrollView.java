/*
 * Shows an AbsEasyExpAdapter's data as stacked rows inside one horizontal scroll view. A vertical
 * inner layout holds one horizontal LinearLayout per group, and each row holds that group's child
 * views. Group header views are never created, because ItemsAdapter fixes getGroupView to return
 * null and setAdapter calls only getChildView.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class LinesHorizonScrollView extends HorizontalScrollView {
    private LinearLayout innerLay;
    private ItemsAdapter<?, ?> adapter;

    public LinesHorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerLay = new LinearLayout(context);
        innerLay.setOrientation(LinearLayout.VERTICAL);
        addView(innerLay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setHorizontalScrollBarEnabled(false);
    }

    public ItemsAdapter<?, ?> getAdapter() {
        return adapter;
    }

    public <T, E> void setAdapter(ItemsAdapter<T, E> adapter) {
        this.adapter = adapter;
        innerLay.removeAllViewsInLayout();
        if (adapter != null && adapter.getGroupCount() > 0) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                LinearLayout item = new LinearLayout(getContext());
                // Each group becomes a wrap-content row, so a row is only as wide as its children.
                innerLay.addView(item, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                    // Child views are requested with isLastChild false and a null convertView for
                    // every position.
                    item.addView(adapter.getChildView(i, j, false, null, item));
                }
            }
        }
    }

    public static abstract class ItemsAdapter<T, E> extends AbsEasyExpAdapter<T, E> {
        @Override
        public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                       ViewGroup parent) {
            // The final null return keeps subclasses from supplying group headers, which this view
            // never displays.
            return null;
        }
    }
}
