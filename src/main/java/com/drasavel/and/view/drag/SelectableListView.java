/*
 * Turns a list into a picker wheel. A spacer header and footer, each half the free height, let
 * every item scroll into a fixed middle band. onDraw highlights that band and fades the top and
 * bottom edges. When scrolling stops, the nearest row snaps onto the band, and then the old and
 * new selected indices go to the SelectListener. The list's own scroll and click listeners stay
 * installed on the superclass; the public setters only store caller listeners, which those
 * internal listeners forward to.
 */
package com.drasavel.and.view.drag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.drasavel.and.Px;

/***
 * SelectableListView
 *
 */
public class SelectableListView extends DragableListView {
	private GradientDrawable topGradImg;
	private GradientDrawable botGradImg;;
	private Drawable centerImg;
	int selected;
	/**
	 * Height of each edge fade in pixels; it is 0, so no fade shows, until init sets it.
	 */
	private int gradientLenth;
    /**
     * Row height in pixels, 30dp by default; the band and the scroll arithmetic assume rows of
     * this height.
     */
    int itemHeight;
	SelectListener selectListen;
	OnItemClickListener clickListen;
	OnScrollListener scroollListen;
	View headerView;
	private View footerView;

	public SelectableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GradientDrawable centerGrad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
				0x66666666, 0x66666666});
		centerGrad.setStroke(Px.dp2px(context, 1), 0xff666666);
		centerImg = centerGrad;
		topGradImg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{0xff000000, 0x00000000});
		botGradImg = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
				new int[]{0xff000000, 0x00000000});
		itemHeight = Px.dp2px(context, 30);
		headerView = new View(context);
		footerView = new View(context);
		addHeaderView(headerView);
		addFooterView(footerView);
		super.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int first, int visibleCount,
					int totalCount) {
				if (scroollListen != null) {
					scroollListen.onScroll(view, first, visibleCount, totalCount);
				}
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					int offset = Integer.MAX_VALUE;
					int position = 0;
					for (int child = 0; child < getChildCount(); child++) {
						View curr = getChildAt(child);
						// Gives each child's distance from just below the header spacer; the loop
						// stops once distances start growing. With header 85 and tops -10, 20, 50,
						// 80, 110 the values are 96, 66, 36, 6, -24, so child 3 wins with offset
						// 6.
						int offsetDelta = headerView.getHeight() - curr.getTop() + 1;
						if (Math.abs(offsetDelta) > Math.abs(offset)) {
							break;
						}
						offset = offsetDelta;
						position = child;
					}
					if (offset != 0) {
						// The snap scrolls again, and the idle pass after it finds offset 0 and
						// reports the selection.
						smoothScrollBy(-offset, 500);
					} else {
						int last = selected;
						// Subtracting 1 skips the header spacer: first visible 3 and child 3 give
						// item 5.
						selected = getFirstVisiblePosition() + position - 1;
						if (selectListen != null) {
							selectListen.onSelect(last, selected);
						}
					}
				}
				if (scroollListen != null) {
					scroollListen.onScrollStateChanged(view, scrollState);
				}
			}
		});
		SelectableListView.super.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (clickListen != null) {
					clickListen.onItemClick(parent, view, position, id);
				}
				// The clicked position counts the header. With selected 2 and a click at position
				// 5, the list scrolls down two rows of itemHeight.
				smoothScrollBy(itemHeight * (position - selected - 1), 500);
			}
		});
	}

	public int getSelected() {
		return selected;
	}

    public void init(int itemHeight, Drawable centerImg, int gradStartColor, int gradEndColor,
                     int gradientLen) {
        this.itemHeight = itemHeight;
        if (centerImg != null) {
            this.centerImg = centerImg;
        }
        topGradImg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{gradStartColor, gradEndColor});
        botGradImg = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{gradStartColor, gradEndColor});
        gradientLenth = gradientLen;
        postInvalidate();
    }

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int scrollY = getScrollY();
		// Bounds are offset by scrollY so the fades and the band stay fixed on screen.
		topGradImg.setBounds(0, 0 + scrollY, getWidth(), gradientLenth + scrollY);
		topGradImg.draw(canvas);
		botGradImg.setBounds(0, getHeight() -gradientLenth + scrollY, getWidth(), getHeight() + scrollY);
		botGradImg.draw(canvas);
		// Height 330 and itemHeight 30 put the band at 150 to 180, just below the 150 pixel spacer
		// set in onMeasure.
		int center = scrollY + (getHeight() - itemHeight) / 2;
		centerImg.setBounds(0, center, getWidth(), center + itemHeight);
		centerImg.draw(canvas);
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// A size change alters the spacer height, so the selection is applied again to realign
			// it with the band.
			setSelected(selected);
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		LayoutParams params =  (LayoutParams) headerView.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(0, 0);
		}
		params.width = width;
		// Header and footer share this params object, so they get the same height.
		params.height = (height - itemHeight) / 2;
		headerView.setLayoutParams(params);
		footerView.setLayoutParams(params);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		clickListen = l;
	}

	public void setOnScrollListener(OnScrollListener l) {
		scroollListen = l;
	}

	public void setSelectListener(SelectListener selectListen) {
		this.selectListen = selectListen;
	}

	public void setSelected(int position) {
		if (getAdapter() != null) {
			int count = getAdapter().getCount();
			// Clamped into 0 to count - 1; an empty adapter gives 0.
			position = position < count ? position : count - 1;
			position = position < 0 ? 0 : position;
			selected = position;
            setSelection(position);
            int desHeight = itemHeight;
			// A duration of 0 makes this correction immediate.
			smoothScrollBy(desHeight * (position - getFirstVisiblePosition() + 1)
					- headerView.getHeight(), 0);
		}
	}

	/***
	 * SelectListener
	 *
	 */
	public interface SelectListener {
		void onSelect(int old, int current);
	}
}
