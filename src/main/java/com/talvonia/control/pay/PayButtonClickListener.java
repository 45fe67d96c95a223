package com.talvonia.control.pay;

import android.view.View;

/** A tap on a pay button. */
public interface PayButtonClickListener {
	void OnBtnClick(View button);
}
