package com.talvonia.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talvonia.utility.method.Log;

import java.util.concurrent.RejectedExecutionException;

/**
 * An AsyncTask for the screens: with a message it shows a progress dialog with that text while the
 * work runs (closed in onPostExecute and onCancelled; the subclasses call super there), and
 * safeExecute starts it on the pool without throwing when the pool is full or the task already ran.
 */
public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private final Context context;
	private final String message;
	private ProgressDialog dialog;

	/** Without a screen: no progress dialog. */
	public SafeAsyncTask() {
		this(null, null);
	}

	public SafeAsyncTask(Context context) {
		this(context, null);
	}

	public SafeAsyncTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	/** Starts the task; false when it could not be started. */
	public final boolean safeExecute(Params... params) {
		try {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			return true;
		} catch (RejectedExecutionException e) {
			Log.e("SafeAsyncTask", "not started: " + e);
		} catch (IllegalStateException e) {
			Log.e("SafeAsyncTask", "not started: " + e);
		}
		return false;
	}

	@Override
	protected void onPreExecute() {
		if (message != null && context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = ProgressDialog.show(context, null, message, true, false);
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
