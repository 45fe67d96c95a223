package com.peltemex.cmn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The hotel screens' share button (an image button); its styled forms set its look.
 */
public class ShareInfoImgBtn extends ImageButton {

	public ShareInfoImgBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
