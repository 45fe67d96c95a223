/*
 * Lays out the views from a Grid9Adapter as a square 3×3 grid of equal cells. setAdapter asks the
 * adapter for nine views and adds them through the base ViewGroup, while the addView and
 * addViewInLayout overloads here throw, so children come from the adapter. onMeasure picks the
 * cell side from the smaller offered dimension. onLayout then places child i at column i % 3, row
 * i / 3, using that side.
 */
package com.drasavel.and.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Grid9View extends ViewGroup {
    public static final int SIZE = 9;
    public static final int ROW = 3;
    /**
     * Cell side in pixels, set by onMeasure and read by onLayout; zero until the first measure.
     */
    private int itemBorder;

    public Grid9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Deprecated
    @Override
    public void addView(View child, int index, LayoutParams params) {
        // Throws so children cannot be added except through setAdapter.
        throw new RuntimeException();
    }

    @Deprecated
    @Override
    protected boolean addViewInLayout(View child, int index, LayoutParams params, boolean preventRequestLayout) {
        throw new RuntimeException();
    }

    @Deprecated
    @Override
    protected boolean addViewInLayout(View child, int index, LayoutParams params) {
        throw new RuntimeException();
    }

    @Deprecated
    @Override
    public void addView(View child, LayoutParams params) {
        throw new RuntimeException();
    }

    @Deprecated
    @Override
    public void addView(View child, int width, int height) {
        throw new RuntimeException();
    }

    @Deprecated
    @Override
    public void addView(View child, int index) {
        throw new RuntimeException();
    }

    @Deprecated
    @Override
    public void addView(View child) {
        throw new RuntimeException();
    }

    public int getItemBorder() {
        return itemBorder;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            int lefti = i % ROW;
            int topi = i / ROW;
            int right = (lefti + 1) * itemBorder;
            int bottom = (topi + 1) * itemBorder;
            View item = getChildAt(i);
            // Example: itemBorder 301 puts child 5 (column 2, row 1) at 602,301 to 903,602.
            item.layout(lefti * itemBorder, topi * itemBorder, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are used and the measure modes are ignored, so the grid always takes the
        // smaller of the two offered sizes.
        widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMeasureSpec > heightMeasureSpec) {
            widthMeasureSpec = heightMeasureSpec;
        }
        // Adding 1 rounds up, e.g. 900 gives 301, so the three cells span 903 px while the view
        // measures 900.
        itemBorder = widthMeasureSpec / ROW + 1;
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(itemBorder, MeasureSpec.EXACTLY);
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            // Every cell is measured as an exact itemBorder square, whatever its own layout params
            // say.
            getChildAt(i).measure(childWidthMeasureSpec, childWidthMeasureSpec);
        }
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

    public void setAdapter(Grid9Adapter adapter) {
        // Old cells are dropped first; a null adapter leaves the grid empty.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < SIZE; i++) {
                View item = adapter.getView(i);
                // super.addView reaches the ViewGroup method and skips the throwing override; cell
                // i goes to child index i, which Grid9PsdView relies on for lookup by index.
                super.addView(item, i, new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public interface Grid9Adapter {
        public View getView(int fromIndex);
    }
}
