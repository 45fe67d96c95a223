package com.talvonia.utility.method;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the app's dialogs: a window without a system title holding an optional title, the
 * message or content view, and buttons, placed at the top, bottom or center of the screen.
 */
public class DialogHelper {
	/** Where a dialog's window sits. */
	public static final int POSITION_TOP = 1;
	public static final int POSITION_BOTTOM = 2;
	public static final int POSITION_CENTER = 3;

	/**
	 * A message with one button that closes the dialog and then tells listener (may be null).
	 * An empty title or message is left out.
	 */
	public static Dialog createConfirmDialog(Context context, String title, String message, String buttonText,
			View.OnClickListener listener, int position) {
		LinearLayout body = newBody(context, title);
		if (!TextUtils.isEmpty(message)) {
			TextView messageView = new TextView(context);
			messageView.setText(message);
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			messageView.setTextColor(0xFF333333);
			messageView.setGravity(Gravity.CENTER);
			int pad = dp(context, 16);
			messageView.setPadding(pad, pad, pad, pad);
			body.addView(messageView);
		}
		Dialog dialog = newDialog(context, body, position);
		Button button = new Button(context);
		button.setText(buttonText);
		button.setOnClickListener(new DismissClickListener(dialog, listener));
		body.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return dialog;
	}

	/**
	 * createConfirmDialog with a second button below the first (cancelText, telling cancelListener);
	 * onCancel hears back and a touch outside.
	 */
	public static Dialog createConfirmAndCancelDialog(Context context, String title, String message, String confirmText,
			View.OnClickListener confirmListener, String cancelText, View.OnClickListener cancelListener,
			DialogInterface.OnCancelListener onCancel, int position) {
		Dialog dialog = createConfirmDialog(context, title, message, confirmText, confirmListener, position);
		LinearLayout body = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		Button cancel = new Button(context);
		cancel.setText(cancelText);
		cancel.setOnClickListener(new DismissClickListener(dialog, cancelListener));
		body.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setOnCancelListener(onCancel);
		return dialog;
	}

	/**
	 * A dialog around a content view the caller fills (a list, a picker). With showCloseButton a
	 * close button sits at its top right; back and a touch outside close it either way.
	 */
	public static Dialog createContentDialog(Context context, String title, View content, int position,
			boolean showCloseButton) {
		LinearLayout body = newBody(context, title);
		if (content.getParent() instanceof ViewGroup)
			((ViewGroup) content.getParent()).removeView(content);
		body.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (!showCloseButton)
			return newDialog(context, body, position);
		FrameLayout frame = new FrameLayout(context);
		frame.addView(body);
		TextView close = new TextView(context);
		close.setText("\u00d7");
		close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		close.setPadding(dp(context, 12), 0, dp(context, 12), 0);
		frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT));
		Dialog dialog = newDialog(context, frame, position);
		close.setOnClickListener(new DismissClickListener(dialog, null));
		return dialog;
	}

	/** Closes the dialog if it shows and its screen is not finishing. */
	public static void dismiss(boolean finishing, Dialog dialog) {
		if (!finishing && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private final Context context;

	/** For the shown dialogs below, on this screen. */
	public DialogHelper(Context context) {
		this.context = context;
	}

	/** Shows the message under its title with an OK button; onDismiss (may be null) hears it close. */
	public void showMessage(Activity activity, String message, String title, DialogInterface.OnDismissListener onDismiss) {
		Dialog dialog = createConfirmDialog(activity, title, message, "确定", null, POSITION_CENTER);
		dialog.setOnDismissListener(onDismiss);
		dialog.show();
	}

	/** Shows the view in a dialog in the middle of the screen. */
	public Dialog showDialog(View view) {
		return showDialogInWindowCenterNotCloseBtn(view);
	}

	/** Shows the view in a dialog in the middle of its screen, with no close button. */
	public static Dialog showDialogInWindowCenterNotCloseBtn(View view) {
		Dialog dialog = createContentDialog(view.getContext(), null, view, POSITION_CENTER, false);
		dialog.show();
		return dialog;
	}

	/** Shows the view (a list) in a dialog at the bottom of its screen. */
	public static Dialog showFromBottomDialog(View list) {
		Dialog dialog = createContentDialog(list.getContext(), null, list, POSITION_BOTTOM, false);
		dialog.show();
		return dialog;
	}

	/** Shows the message with an OK button that closes it and then tells listener (may be null). */
	public Dialog showErrorDialog(Context context, String message, View.OnClickListener listener) {
		Dialog dialog = createConfirmDialog(context, null, message, "确定", listener, POSITION_CENTER);
		dialog.show();
		return dialog;
	}

	private static LinearLayout newBody(Context context, String title) {
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setBackgroundColor(Color.WHITE);
		if (!TextUtils.isEmpty(title)) {
			TextView titleView = new TextView(context);
			titleView.setText(title);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			titleView.setTextColor(Color.BLACK);
			titleView.setGravity(Gravity.CENTER);
			int pad = dp(context, 12);
			titleView.setPadding(pad, pad, pad, 0);
			body.addView(titleView);
		}
		return body;
	}

	private static Dialog newDialog(Context context, View view, int position) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams lp = window.getAttributes();
			if (position == POSITION_TOP || position == POSITION_BOTTOM) {
				lp.gravity = position == POSITION_TOP ? Gravity.TOP : Gravity.BOTTOM;
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			} else {
				lp.gravity = Gravity.CENTER;
				lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
			}
			window.setAttributes(lp);
		}
		return dialog;
	}

	static int dp(Context context, int value) {
		return Method.dip2px(context, value);
	}

	/** Closes the dialog, then passes the click on. */
	static class DismissClickListener implements View.OnClickListener {
		final Dialog dialog;
		final View.OnClickListener next;

		DismissClickListener(Dialog dialog, View.OnClickListener next) {
			this.dialog = dialog;
			this.next = next;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			if (next != null)
				next.onClick(v);
		}
	}
}
