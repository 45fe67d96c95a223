/*
 * Share button whose background drawable depends on the global app type, which is read once when
 * the button is built.
 */
package com.peltemex.cmn.view.styled;

import android.content.Context;
import android.util.AttributeSet;

import com.peltemex.AppCfg;
import com.peltemex.cmn.view.ShareInfoImgBtn;
import com.peltemex.hotel.R;

public class BlueShareImgBtn extends ShareInfoImgBtn {
	
    public BlueShareImgBtn(Context context, AttributeSet atrs) {
		super(context, atrs);
		
		int info = AppCfg.appType;
		// Type 2 gets its own selector drawable, and every other value falls back to the default
		// selector.
		switch (info) {
		case 2:
			setBackgroundResource(R.drawable.hl_btn_gt_bg_selector);
			break;
		default:
			setBackgroundResource(R.drawable.hl_btn_back_bg_selector_color);
			break;
		}
	}

}
