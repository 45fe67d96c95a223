package com.talvonia.json.network;

import android.os.AsyncTask;

import com.talvonia.network.task.ResultCallback;
import com.talvonia.network.task.SuccessCallback;

import java.util.Map;

/**
 * An AsyncTask with the callbacks of a request: the success callback gets the result on the
 * background thread right after the work (executeFinishedBackground), the result callback on the
 * main thread afterwards (executeFinished), unless the task was cancelled.
 */
public abstract class AsyncTaskWrapper<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	protected Result _result;
	protected Map<String, Object> _query;
	private SuccessCallback<Result> successCallback;
	private ResultCallback<Result> resultCallback;

	public void setSuccessCallback(SuccessCallback<Result> callback) {
		successCallback = callback;
	}

	public void setResultCallback(ResultCallback<Result> callback) {
		resultCallback = callback;
	}

	/** Runs the task on the pool, so several can run at once. */
	public void start(Params... params) {
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}

	protected void executeFinishedBackground(Result result) {
		if (successCallback != null) {
			successCallback.onSuccess(result);
		}
	}

	protected void executeFinished() {
		if (resultCallback != null && !isCancelled()) {
			resultCallback.onResult(_result);
		}
	}
}
