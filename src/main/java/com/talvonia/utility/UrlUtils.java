package com.talvonia.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.talvonia.httpdata.MessageCenterData;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.MsgCenterWebActivity;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * What the in-app web pages make of a link: whether it is a page of the app's own server (which gets
 * the app's parameters and the user's authorization), or of another site (opened in a page of its
 * own, with the back/forward toolbar); and the screen a message of the message center opens.
 */
public class UrlUtils {

	/** A page of the flight-data server (same scheme, host and port as FlightDataApi.baseUrl). */
	public static boolean isInternalUrl(String url) {
		try {
			URI page = new URI(url), server = new URI(FlightDataApi.baseUrl);
			return server.getScheme().equalsIgnoreCase(page.getScheme()) && server.getHost().equalsIgnoreCase(page.getHost())
					&& server.getPort() == page.getPort();
		} catch (Exception e) {
			return false;
		}
	}

	/** The headers for loading this page: the screen's (the user's authorization) for the app's server, none for another site. */
	public static Map<String, String> headersFor(String url, Map<String, String> headers) {
		return isInternalUrl(url) ? headers : new HashMap<String, String>();
	}

	/** A web page of another site than the app's server. */
	public static boolean isAdUrl(String url) {
		return ActionUtils.getActionType(url) == 5 && !isInternalUrl(url);
	}

	/** Other sites' pages have no navigation of the app's: they get the back/forward toolbar. */
	public static boolean shouldShowWebControl(String url) {
		return isAdUrl(url);
	}

	/**
	 * The screen a tapped message opens: its page in MsgCenterWebActivity (with the picture of its row,
	 * when given, for sharing) for a web link, else the screen of its link; null when there is none.
	 */
	public static Intent getMsgCallIntent(Context context, MessageCenterData.msg msg, Bitmap picture) {
		if (ActionUtils.getActionType(msg.getUrl()) != 5)
			return ActionUtils.resolveIntent(context, msg.getUrl(), msg.getTitle(), msg.getContent());
		Intent intent = new Intent(context, MsgCenterWebActivity.class).putExtra("webmsg", msg);
		if (picture != null)
			intent.putExtra("imgbytearray", AppUtils.bitmapToBytes(picture));
		return intent;
	}
}
