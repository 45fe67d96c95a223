package com.talvonia.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talvonia.utility.method.Log;

import java.util.concurrent.RejectedExecutionException;

/**
 * An AsyncTask for the screens: with a message it shows a progress dialog with that text while the
 * work runs (closed in onPostExecute and onCancelled; the subclasses call super there) unless
 * showDialog is turned off, and safeExecute starts it on the pool without throwing when the pool is
 * full or the task already ran.
 */
public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private final Context context;
	private final String message;
	private final boolean cancelable;
	private ProgressDialog dialog;
	protected boolean showDialog = true;

	/** Without a screen: no progress dialog. */
	public SafeAsyncTask() {
		this(null, null);
	}

	public SafeAsyncTask(Context context) {
		this(context, null);
	}

	public SafeAsyncTask(Context context, String message) {
		this(context, message, false);
	}

	/** With cancelable, back closes the progress dialog. */
	public SafeAsyncTask(Context context, String message, boolean cancelable) {
		this.context = context;
		this.message = message;
		this.cancelable = cancelable;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	/** Starts the task; logs and does nothing when it could not be started. */
	public void safeExecute(Params... params) {
		try {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} catch (RejectedExecutionException e) {
			Log.e("SafeAsyncTask", "not started: " + e);
		} catch (IllegalStateException e) {
			Log.e("SafeAsyncTask", "not started: " + e);
		}
	}

	@Override
	protected void onPreExecute() {
		if (showDialog && message != null && context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = ProgressDialog.show(context, null, message, true, cancelable);
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		closeDialog();
	}

	@Override
	protected void onCancelled() {
		closeDialog();
	}

	private void closeDialog() {
		if (dialog != null && dialog.isShowing() && !(context instanceof Activity && ((Activity) context).isFinishing())) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
