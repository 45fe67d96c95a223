/*
 * Button that always takes one fixed selector drawable as its background when it is built from
 * layout attributes.
 */
package com.peltemex.cmn.view.styled;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.peltemex.hotel.R;

public class BlueBgBtn extends Button {

	public BlueBgBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.hl_btn_back_bg_selector_color);
	}
	
}
