/*
 * Lists the help entries from help_info_list, and acts on a tapped row by dialling, opening an
 * email, sending request 30 or opening an SMS composer. The reply to request 30 arrives in
 * onResult and errors arrive in setMessage. Both post to HelpMessageHandler: what 0 carries the
 * result object, and what 770 follows storing errorMessage. versionName stays "" if the package
 * lookup fails.
 */
package com.talvonia.view;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Vector;

import com.talvonia.view.ActivityCallback;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.HelpListAdapter;
import com.talvonia.view.HelpMessageHandler;
import com.talvonia.view.RequestBuilder;
import com.talvonia.view.RequestSender;

public class Help extends ListActivity implements ActivityCallback
{
	public String versionName = "";
	public String[] helpInfoList = null;
	Handler messageHandler = new HelpMessageHandler(this);
	public Vector menuItems;
	public String errorMessage;

	@Override
	public Context getContext()
	{
		return this;
	}

	@Override
	public void onResult(int paramInt, Object paramObject)
	{
		// Only request code 30, which list row 3 sends, is forwarded; other codes are dropped.
		if (paramInt == 30)
		{
			Message localMessage = new Message();
			localMessage.what = 0;
			localMessage.obj = paramObject;
			messageHandler.sendMessage(localMessage);
		}
	}

	@Override
	public void setMessage(String paramString)
	{
		this.errorMessage = paramString;
		Message localMessage = new Message();
		localMessage.what = 770;
		messageHandler.sendMessage(localMessage);
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.help);
		setTitle(R.string.title_about);
		helpInfoList = getResources().getStringArray(R.array.help_info_list);
		getSystemService("phone");
		PackageManager localPackageManager = getPackageManager();
		try
		{
			PackageInfo localPackageInfo = localPackageManager
					.getPackageInfo(getPackageName(), 0);
			versionName = localPackageInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException localNameNotFoundException)
		{
		}
		setListAdapter(new HelpListAdapter(this, this));
	}

	@Override
	protected void onListItemClick(ListView paramListView, View paramView,
			int paramInt, long paramLong)
	{
		switch (paramInt)
		{
		default:
			break;
		case 1:
			// Row p reads entry p+1 and keeps the text after the full-width colon, then strips
			// hyphens before dialling. An entry without that colon gives indexOf -1, so the whole
			// entry is used.
			AppUtils.dial(this, helpInfoList[(paramInt + 1)].substring(1 + helpInfoList[(paramInt + 1)]
					.indexOf("：")).replace("-", ""));
			break;
		case 2:
			String helpEntry = helpInfoList[(paramInt + 1)];
			// Same parsing as the phone row, applied to entry 3, with the result prefixed by
			// "mailto:". A failure to start the email activity is only printed.
			String str = helpEntry.substring(1 + helpEntry.indexOf("："));
			try
			{
				startActivity(new Intent(
						"android.intent.action.SENDTO", Uri.parse("mailto:" + str)));
			}
			catch (Exception localException)
			{
				localException.printStackTrace();
			}
			break;
		case 3:
			// Sends an empty parameter map. This activity is passed as both context and callback,
			// so the reply returns through onResult with code 30.
			RequestSender.send(30, RequestBuilder.build(30,
					new HashMap()), this, this);
			break;
		case 4:
			// "smsto:" with no recipient opens a composer where the user picks the recipient, with
			// the recommendation text prefilled.
			Uri smsUri = Uri.parse("smsto:");
			Intent localIntent1 = new Intent("android.intent.action.SENDTO", smsUri);
			localIntent1.putExtra("sms_body", getString(R.string.recommendmsg));
			startActivity(localIntent1);
			break;
		}
		super.onListItemClick(paramListView, paramView, paramInt, paramLong);
	}
}
