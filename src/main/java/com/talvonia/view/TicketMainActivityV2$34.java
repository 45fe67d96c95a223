/*
 * Receives a broadcast carrying a WebAdvertising extra and shows it in the activity's ad view.
 * Link text takes precedence over a link URL. When the activity is in the foreground, showing
 * either one logs an ad-show event and sets the first ad report flag on the parent Main activity.
 * A broadcast without the extra hides the ad view.
 */
package com.talvonia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.httpdata.WebAdvertising;
import com.talvonia.utility.StatisticsTracker;

class TicketMainActivityV2$34 extends BroadcastReceiver {
	final TicketMainActivityV2 activity;

	TicketMainActivityV2$34(TicketMainActivityV2 activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle data = intent.getExtras();

		if (data != null
				&& data.containsKey("about_advertise")) {
			WebAdvertising webad = (WebAdvertising) data
					.get("about_advertise");
			String shareIconUrl = webad.getShareIconUrl();
			activity.adLinkUrl = webad.getLinkUrl();
			activity.adLinkText = webad.getLinkText();
			// When both the text and the URL are empty, the ad view keeps its current visibility.
			if (!TextUtils.isEmpty(activity.adLinkText)) {
				activity.adWebView.setVisibility(View.VISIBLE);
				activity.adWebView.loadAdText(activity.adLinkText, webad.getShareTitle(),
						webad.getShareContent(), webad.getShareUrl());
				activity.adWebView.setShareIconUrl(shareIconUrl);
				// isForeground gates the tracking, so an ad loaded in the background is not
				// counted as shown.
				if (activity.isForeground) {
					StatisticsTracker.onEvent("android.ticket.ad.show");
					((Main) activity.getParent()).adReportFlags[0] = true;
				}
			} else if (!TextUtils.isEmpty(activity.adLinkUrl)) {
				activity.adWebView.setVisibility(View.VISIBLE);
				activity.adWebView.loadAdUrl(activity.adLinkUrl,
						webad.getShareTitle(), webad.getShareContent(),
						webad.getShareUrl());
				activity.adWebView.setShareIconUrl(shareIconUrl);
				if (activity.isForeground) {
					StatisticsTracker.onEvent("android.ticket.ad.show");
					((Main) activity.getParent()).adReportFlags[0] = true;
				}
			}
		} else {
			activity.adWebView.setVisibility(View.GONE);
		}
	}
}
