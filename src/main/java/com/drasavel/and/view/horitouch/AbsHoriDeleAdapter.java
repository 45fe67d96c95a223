/*
 * Builds list rows in which each row wraps a subclass-supplied inner view and a right-aligned
 * delete view, the latter placed in a SlipLayout inside a HoriTouchLayout. A horizontal gesture
 * reported with dir 0 toggles a delete view open, and any other direction closes the open one. The
 * adapter tracks only one open delete view at a time, in curDeleView, and closes it when a
 * recycled row or a new gesture replaces it. On recycling, the views returned by the two abstract
 * methods are discarded, so subclasses must refill the passed view in place.
 */
package com.drasavel.and.view.horitouch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drasavel.and.view.AbsEasyAdapter;
import com.drasavel.and.view.SlipLayout;

/**
 *
 * 左滑删除
 */
public abstract class AbsHoriDeleAdapter<T> extends AbsEasyAdapter<T> {
	//记录当前划出的view
	SlipLayout curDeleView;
	private Context ctx;
	public AbsHoriDeleAdapter(Context context) {
		this.ctx = context;
	}

	public abstract View getInnerView(final int pos, View view);
	public abstract View getDeleteView(final int pos, View view);

	public void onHoriItem(int pos, HoriTouchLayout touchLayout, int dir) {
	}

	@Override
	public final View getView(final int pos, View view, ViewGroup viewGroup) {
		HoriTouchLayout touchLayout = null;
		final SlipLayout slipLayout;
		if(view == null) {
			touchLayout = new HoriTouchLayout(ctx, null);
			touchLayout.addView(getInnerView(pos, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			slipLayout = new SlipLayout(ctx, null);
			slipLayout.setPageSlipDirection(2, false);
			RelativeLayout.LayoutParams deleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			deleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			deleParams.addRule(RelativeLayout.CENTER_VERTICAL);
			touchLayout.addView(slipLayout, deleParams);
			slipLayout.addView(getDeleteView(pos, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			touchLayout = (HoriTouchLayout) view;
			// Index 1 is the SlipLayout because it was added after the inner view when the row was
			// first built.
			slipLayout = (SlipLayout) touchLayout.getChildAt(1);
			// Closing here keeps an open delete view from showing on a recycled row that now
			// displays another item.
			if(slipLayout == curDeleView) {
				hideDeleView();
			}
			View deleView = slipLayout.getChildAt(0);
			getInnerView(pos, touchLayout.getChildAt(0));
			getDeleteView(pos, deleView);
		}
		// The listener is replaced on every call so the captured pos and slipLayout match the
		// row's current item.
		touchLayout.setHoriListener(new HoriTouchLayout.HoriListener() {
			@Override
			public void onHori(HoriTouchLayout horiView, int dir) {
				if(dir == 0) {
					// If any row is already open, even a different one, this gesture only closes
					// it and does not open the current row.
					if(curDeleView != null) {
						curDeleView.pageSlip(200, false);
						curDeleView = null;
					} else {
						curDeleView = slipLayout;
						curDeleView.pageSlip(200, true);
					}
				} else {
					hideDeleView();
				}
				onHoriItem(pos, horiView, dir);
			}
		});
		return touchLayout;
	}

	public void hideDeleView() {
		if(curDeleView != null) {
			curDeleView.pageSlip(200, false);
			curDeleView = null;
		}
	}
}
