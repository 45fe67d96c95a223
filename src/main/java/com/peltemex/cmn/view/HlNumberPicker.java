package com.peltemex.cmn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number between a least and a greatest value with a minus and a plus control; each step the
 * user takes goes to the PickListener. The controls come from the layout given to init; one
 * at its limit is disabled.
 */
public class HlNumberPicker extends LinearLayout {

	public interface PickListener {
		void onPick(int number);
	}

	private int number, min, max;
	private View subView, addView;
	private TextView numberTv;
	private PickListener pickListen;

	public HlNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Lays out the layout's minus (subId), plus (addId) and number (numTvId) views for min..max, starting at min. */
	public void init(int layout, int subId, int addId, int numTvId, int min, int max, PickListener listener) {
		removeAllViews();
		View root = LayoutInflater.from(getContext()).inflate(layout, this, false);
		addView(root);
		subView = root.findViewById(subId);
		addView = root.findViewById(addId);
		numberTv = (TextView) root.findViewById(numTvId);
		this.min = min;
		this.max = max;
		pickListen = listener;
		subView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pick(number - 1);
			}
		});
		addView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pick(number + 1);
			}
		});
		setNumber(min);
	}

	private void pick(int value) {
		if (value >= min && value <= max) {
			setNumber(value);
			if (pickListen != null) {
				pickListen.onPick(value);
			}
		}
	}

	/** Shows the number (kept within min..max) without telling the listener. */
	public void setNumber(int value) {
		number = Math.max(min, Math.min(max, value));
		numberTv.setText(String.valueOf(number));
		subView.setEnabled(number > min);
		addView.setEnabled(number < max);
	}

	public int getNumber() {
		return number;
	}

	public void setPickListener(PickListener listener) {
		pickListen = listener;
	}
}
