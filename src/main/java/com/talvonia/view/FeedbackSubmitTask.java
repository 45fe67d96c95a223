package com.talvonia.view;

import android.os.Message;

import com.talvonia.net.FlightDataApi;

import org.json.JSONObject;

/**
 * Sends FreeBack's text and contact to the server (POST feedback); the reply's text (or why it
 * failed) goes to the form's handler, what 1 when it was received, 0 when not.
 */
class FeedbackSubmitTask implements Runnable {
	private final FreeBack activity;

	FeedbackSubmitTask(FreeBack activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		try {
			JSONObject reply = FlightDataApi.request("feedback?contact=" + FlightDataApi.enc(FreeBack.getContactText(activity).getText()
					.toString()), FreeBack.getFeedbackText(activity).getText().toString());
			msg.what = reply.optInt("code");
			msg.obj = reply.optString("desc");
		} catch (Exception e) {
			msg.what = 0;
			msg.obj = activity.getString(R.string.request_failed) + e.getMessage();
		}
		activity.feedbackHandler.sendMessage(msg);
	}
}
