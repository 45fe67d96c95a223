/*
 * Wraps AsyncTask so subclasses implement inTask for the background work and override the plain
 * hooks beforeTask, afterTask and afterCancelled, which the final AsyncTask callbacks invoke. An
 * exception thrown by inTask is stored and handed to afterTask with a null result, and running
 * stays true from onPreExecute until the task finishes or is cancelled.
 */
package com.drasavel.and;

import android.os.AsyncTask;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public abstract class EasyTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private static final String TAG = EasyTask.class.getSimpleName();

	private boolean running = false;
	private Exception error;

	public void afterCancelled() {

	}

	public void afterTask(Result result, Exception e) {
	}

	public void beforeTask() {
		
	}

	protected abstract Result inTask() throws IOException, InterruptedException, XmlPullParserException;

	public final boolean isRunning() {
		return running;
	}

	@Override
	protected final void onCancelled() {
		Logger.log(TAG, "onCancelled");
		running = false;
		afterCancelled();
	}

	@Override
	protected final void onPostExecute(Result result) {
		// A cancelled AsyncTask gets onCancelled instead of this callback, so afterTask does not
		// run for it.
		running = false;
		afterTask(result, error);
	}

	@Override
	protected final void onPreExecute() {
		running = true;
		beforeTask();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final Result doInBackground(Params... params) {
		Result res = null;
		try {
			Logger.log(TAG, "doInBackground");
			return (res = this.inTask());
		} catch (Exception e) {
			error = e;
			return res;
		}
	}

}
