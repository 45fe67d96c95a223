package com.talvonia.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup shown over an anchor view's window (centred for popup_middle, at the top for popup_top). showContent shows the given
 * view; setOffset moves the shown popup by x, y dp. With dismissOnOutside a touch outside closes it.
 */
public class PopupMenuWindow extends PopupWindow {

	private final View anchor;
	private PopupPositions position = PopupPositions.popup_middle;

	public PopupMenuWindow(Context context, View anchor, boolean dismissOnOutside) {
		super(context);
		this.anchor = anchor;
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(dismissOnOutside);
		setOutsideTouchable(dismissOnOutside);
	}

	public void setPosition(PopupPositions position) {
		this.position = position;
	}

	public void showContent(View content) {
		setContentView(content);
		showAtLocation(anchor, position == PopupPositions.popup_middle ? Gravity.CENTER : Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void setOffset(int x, int y) {
		float density = anchor.getResources().getDisplayMetrics().density;
		if (isShowing()) {
			update((int) (x * density), (int) (y * density), -1, -1);
		}
	}
}
