package com.talvonia.view.assistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvonia.view.R;

/** The rows of AssistantSettingActivity.settingItems. */
class SettingAdapter extends BaseAdapter {

	private final AssistantSettingActivity activity;

	SettingAdapter(AssistantSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.settingItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.settingItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.activity_assistant_setting_item, parent, false);
		SettingItem item = activity.settingItems.get(position);
		((TextView) view.findViewById(R.id.setting_item_title)).setText(item.title);
		CheckBox check = (CheckBox) view.findViewById(R.id.setting_item_check);
		check.setVisibility(item.checkable ? View.VISIBLE : View.GONE);
		check.setChecked(item.checked);
		view.findViewById(R.id.setting_item_arrow).setVisibility(item.navigable ? View.VISIBLE : View.GONE);
		return view;
	}
}
