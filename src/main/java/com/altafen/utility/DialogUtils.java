package com.altafen.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The train pages' dialogs. */
public class DialogUtils {

	/** A message with an OK button. */
	public static AlertDialog showMessage(Context context, String message) {
		return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
	}

	/**
	 * A titled message with up to two buttons (a null or empty text leaves a button out). The
	 * listener hears firstButtonCode for the first button and firstButtonCode + 1 for the second.
	 * cancelListener (or null) hears a cancel by the back key, allowed when cancelable; closeOnFirst
	 * and closeOnSecond say whether each button also closes the dialog.
	 */
	public static AlertDialog showDialog(Context context, String title, String message, String firstButton, String secondButton,
			final DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
			final boolean closeOnFirst, final boolean closeOnSecond, final int firstButtonCode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setOnCancelListener(cancelListener);
		if (firstButton != null && firstButton.length() > 0) {
			builder.setNegativeButton(firstButton, null);
		}
		if (secondButton != null && secondButton.length() > 0) {
			builder.setPositiveButton(secondButton, null);
		}
		final AlertDialog dialog = builder.show();
		for (final int which : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			if (dialog.getButton(which) == null) {
				continue;
			}
			dialog.getButton(which).setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(android.view.View v) {
					boolean first = which == DialogInterface.BUTTON_NEGATIVE;
					if (listener != null) {
						listener.onClick(dialog, first ? firstButtonCode : firstButtonCode + 1);
					}
					if (first ? closeOnFirst : closeOnSecond) {
						dialog.dismiss();
					}
				}
			});
		}
		return dialog;
	}
}
