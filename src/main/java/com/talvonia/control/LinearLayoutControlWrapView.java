package com.talvonia.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/** A vertical LinearLayout that fills itself from a layout; init() runs from each constructor. */
public class LinearLayoutControlWrapView extends LinearLayout {

	protected LayoutInflater inflater;

	public LinearLayoutControlWrapView(Context context) {
		super(context);
		init();
	}

	public LinearLayoutControlWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	protected void init() {
		setOrientation(VERTICAL);
		inflater = LayoutInflater.from(getContext());
	}
}
