package com.drasavel.and.view.dlg;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog with a message.
 */
public class MsgProgDlg extends ProgressDialog {

	public MsgProgDlg(Context context) {
		super(context);
	}

	public void show(String msg) {
		setMessage(msg);
		show();
	}
}
