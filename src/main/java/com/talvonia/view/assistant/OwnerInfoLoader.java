package com.talvonia.view.assistant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lets the signed-in user say which passenger of his trips he is: a menu of the names on the stored
 * trips; the chosen one becomes the assistant's owner name, and AssistantSettingActivity hears of it
 * (ACTION_OPERATION_FLAG "1").
 */
class OwnerInfoLoader {

	private final Activity activity;
	private final Context context;
	private Dialog dialog;

	OwnerInfoLoader(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	void load() {
		Set<String> names = new LinkedHashSet<String>();
		for (AssistantObj trip : FlightManagerDatabaseHelper.getDatebaseHelper(context).getAssistantData()) {
			if (!TextUtils.isEmpty(trip.getPassengerNames())) {
				for (String name : trip.getPassengerNames().split(",")) {
					names.add(name);
				}
			}
		}
		if (names.isEmpty()) {
			Method.showAlertDialog("您的行程中还没有乘客姓名", activity);
			return;
		}
		List<TextView> items = new ArrayList<TextView>();
		for (final String name : names) {
			TextView item = new TextView(activity);
			item.setText(name);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Method3.setAssistantName(context, name);
					Map<String, String> flag = new HashMap<String, String>();
					flag.put("AssistantSet_Operation_Flag", "1");
					AppUtils.sendBroadcast(context, "com.talvonia.view.AssistantSettingActivity.ACTION_OPERATION_FLAG", flag, null);
				}
			});
			items.add(item);
		}
		TextView header = new TextView(activity);
		header.setText("哪一位是您本人？");
		dialog = Method.popDialogMenu(activity, items, header, "");
	}
}
