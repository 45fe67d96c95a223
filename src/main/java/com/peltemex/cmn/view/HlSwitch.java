package com.peltemex.cmn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The hotel module's on/off switch (the invoice form's "need an invoice").
 */
public class HlSwitch extends Switch {

	public HlSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
