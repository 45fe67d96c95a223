/*
 * Click handler for Register's main button; it only forwards to startVerifyCodeTask, which
 * validates the fields.
 */
package com.talvonia.view;

import android.view.View;

class VerifyCodeClickListener implements View.OnClickListener {
	
	final Register register;
	
	VerifyCodeClickListener(Register register) {
		this.register = register;
	}

	public void onClick(View view) {
		register.startVerifyCodeTask();
	}
}
