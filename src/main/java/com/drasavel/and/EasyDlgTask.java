/*
 * Runs an EasyTask behind a progress dialog that shows msg in beforeTask and is dismissed in
 * afterTask or afterCancelled. Cancelling the dialog cancels the task and drops the dialog
 * reference, so the later afterCancelled call skips dismissing it.
 */
package com.drasavel.and;

import android.content.Context;
import android.content.DialogInterface;

import com.drasavel.and.view.dlg.MsgProgDlg;

public abstract class EasyDlgTask<Params, Progress, Result> extends EasyTask<Params, Progress, Result> {

	String msg;
	MsgProgDlg dlg;

	public EasyDlgTask(Context context) {
		this(context, "正在加载...");
	}

	public EasyDlgTask(Context context, String msg) {
		super();
		this.msg = msg;
		dlg = new MsgProgDlg(context);
		dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				EasyDlgTask.this.cancel(true);
				dlg = null;
				EasyDlgTask.this.msg = null;
			}
		});
	}

	public void afterCancelled() {
		if (dlg != null) {
			dlg.dismiss();
		}
	}

	public void afterTask(Result result, Exception e) {
		if (dlg != null) {
			dlg.dismiss();
		}
	}

	public void beforeTask() {
		if (dlg != null) {
			dlg.show(msg);
		}
	}

	public void showMsg(String msg) {
		this.msg = msg;
		if (dlg != null) {
			dlg.show(this.msg);
		}
	}

}
