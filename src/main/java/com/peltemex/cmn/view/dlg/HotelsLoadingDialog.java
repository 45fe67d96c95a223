/*
 * A centered progress dialog with no title bar, a transparent window background and a tip text,
 * which outside touches do not cancel.
 */
package com.peltemex.cmn.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.peltemex.hotel.R;

public class HotelsLoadingDialog extends Dialog {
	
	Context context;
	
	TextView loading_tip;

	public HotelsLoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(this.getLayoutInflater().inflate(R.layout.hl_self_h_progress, null));
		
		this.setCanceledOnTouchOutside(false);
		loading_tip = (TextView) findViewById(R.id.loading_tip);
		
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 显示
	 * @param pro
	 */
	public void show(String pro) {
		// Shows the dialog first, then puts the tip text into the view that was found once in the
		// constructor.
		show();
		loading_tip.setText(pro);
	}
}
