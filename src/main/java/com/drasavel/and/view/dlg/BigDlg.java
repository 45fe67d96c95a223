package com.drasavel.and.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

/**
 * A dialog over the whole screen: a dimmed full-window layer (the content view, made in the
 * constructor) holds the dialog's own view where its layout rules put it.
 */
public class BigDlg extends Dialog {
	private final RelativeLayout contentView;

	public BigDlg(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		contentView = new RelativeLayout(context);
		contentView.setBackgroundColor(0x80000000);
		super.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		Window window = getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 * The full-window layer that holds the dialog's view.
	 */
	public View getContentView() {
		return contentView;
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, contentView, false));
	}

	@Override
	public void setContentView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		setContentView(view, params != null ? params : new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Puts the view w by h into the layer, placed by the RelativeLayout rules (e.g.
	 * ALIGN_PARENT_BOTTOM).
	 */
	public void setContentView(View view, int w, int h, int[] relativeRules) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		if (relativeRules != null) {
			for (int rule : relativeRules) {
				params.addRule(rule);
			}
		}
		setContentView(view, params);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		contentView.removeAllViews();
		contentView.addView(view, params);
	}
}
