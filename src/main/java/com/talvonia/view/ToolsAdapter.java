package com.talvonia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * PracticalTools' rows: each tool's title and subtitle, its icon when BitmapCache holds one, and
 * the "new" mark while it has new things.
 */
class ToolsAdapter extends BaseAdapter {
	private final Context context;
	private final PracticalTools activity;

	ToolsAdapter(Context context, PracticalTools activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return PracticalTools.getToolsManager(activity).getCount();
	}

	@Override
	public Object getItem(int position) {
		return PracticalTools.getToolsManager(activity).getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.tools_item, parent, false);
		ToolItem tool = (ToolItem) getItem(position);
		((TextView) row.findViewById(R.id.titleText)).setText(tool.title);
		((TextView) row.findViewById(R.id.tool_subtitle)).setText(tool.subtitle);
		Bitmap icon = activity.getCachedBitmap(tool.getUrl());
		if (icon != null) {
			((ImageView) row.findViewById(R.id.icon)).setImageBitmap(icon);
		} else {
			((ImageView) row.findViewById(R.id.icon)).setImageDrawable(null);
		}
		row.findViewById(R.id.imgNew).setVisibility(tool.getNewCount() > 0 ? View.VISIBLE : View.INVISIBLE);
		return row;
	}
}
