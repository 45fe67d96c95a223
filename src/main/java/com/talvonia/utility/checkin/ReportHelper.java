package com.talvonia.utility.checkin;

import android.content.Context;
import android.text.TextUtils;

import com.talvonia.database.CheckinDatabaseHelper;
import com.talvonia.httpdata.checkin.CheckinSubmitInfo;
import com.talvonia.net.CheckinService;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.UserUtils;
import com.talvonia.view.FlightManagerApplication;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Sends the check-in's reports to the server: messages about a step that went wrong and the result
 * of each check-in. A report that can't be sent waits in the check-in message queue
 * (CheckinDatabaseHelper) of its user and goes out before the next report; one that failed three
 * times is dropped.
 */
public class ReportHelper {

	/** A message about a check-in step (level 1 info, 2 error) with the check-in's data. */
	public static void reportMessage(String message, int level, Map<String, Object> data) {
		send(content("message", message, data).put("level", level));
	}

	/** The result of a check-in, with the server's message (may be null) and the check-in's data. */
	public static void reportResult(String message, boolean success, Map<String, Object> data) {
		send(content("result", message, data).put("success", success));
	}

	private static Content content(String type, String message, Map<String, Object> data) {
		return new Content().put("type", type).put("message", message == null ? "" : message)
				.put("data", data == null ? new JSONObject() : new JSONObject(data));
	}

	private static void send(final Content content) {
		final Context context = FlightManagerApplication.getInstance();
		String user = UserUtils.getUserId(context);
		final String userId = TextUtils.isEmpty(user) ? AppUtils.getDeviceId() : user;
		content.put("user", userId);
		new Thread(new Runnable() {
			public void run() {
				flush(context, userId, content.json.toString());
			}
		}, "checkin-report").start();
	}

	/** Sends the user's queued reports, then this one; what fails is queued (again). */
	static synchronized void flush(Context context, String userId, String report) {
		CheckinDatabaseHelper queue = new CheckinDatabaseHelper(context);
		List<CheckinSubmitInfo> waiting = queue.getMessageList(userId);
		for (int i = 0; waiting != null && i < waiting.size(); i++) {
			CheckinSubmitInfo info = waiting.get(i);
			if (CheckinService.report(info.getMessage()))
				queue.deleteMessageByid(info.getId());
			else
				queue.updateMessageRetryTime(info.getRetry() + 1, info.getId());
		}
		queue.deleteMessageByRetryTime();
		if (!CheckinService.report(report)) {
			CheckinSubmitInfo info = new CheckinSubmitInfo();
			info.setUserid(userId);
			info.setMessage(report);
			info.setCreateDate(AppUtils.getCurrentDateTime());
			queue.insertMessageInfo(info);
		}
	}

	/** A report being built (JSONObject.put without the checked exception). */
	private static class Content {
		final JSONObject json = new JSONObject();

		Content put(String name, Object value) {
			try {
				json.put(name, value);
			} catch (org.json.JSONException e) {
				throw new IllegalArgumentException(e);
			}
			return this;
		}
	}
}
