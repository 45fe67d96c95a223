/*
 * Shows a list of tools held by a ToolsManager, with a footer row that opens AddBookPhone.
 * onResume reloads the manager from CityDataProvider and either refreshes the list, builds the
 * adapter, or, when there are no items, shows the progress view and sends request 16 with this
 * activity as the callback. onResult and setMessage store their data on the activity and then post
 * a message to ToolsHandler, which reads that data back through the static getters and the public
 * message field. Clicking a tool opens WebShow with its url and clears its new mark in the
 * "toolsstatus" preferences.
 */
package com.talvonia.view;

import android.app.ListActivity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import com.talvonia.view.ActivityCallback;
import com.talvonia.view.BitmapCache;
import com.talvonia.view.CityDataProvider;
import com.talvonia.view.FooterClickListener;
import com.talvonia.view.RequestBuilder;
import com.talvonia.view.RequestSender;
import com.talvonia.view.ToolItem;
import com.talvonia.view.ToolsAdapter;
import com.talvonia.view.ToolsHandler;
import com.talvonia.view.ToolsManager;

public class PracticalTools extends ListActivity implements ActivityCallback {

	/**
	 * Replaced on every onResume and by each onResult; the list click handlers assume it is set.
	 */
	private ToolsManager toolsManager;

	private FrameLayout progressView;
	private TextView recommendView;

	Handler handler = new ToolsHandler(this);

	/**
	 * Written by setMessage just before message 770 is posted, so the handler can read it.
	 */
	public String message = "";

	public static ToolsManager getToolsManager(PracticalTools tools) {
		return tools.toolsManager;
	}

	public static FrameLayout getProgressView(PracticalTools tools) {
		return tools.progressView;
	}

	public static TextView getRecommendView(PracticalTools tools) {
		return tools.recommendView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools);
		setTitle(R.string.tab4);
		progressView = (FrameLayout) findViewById(R.id.progress);
		progressView.setVisibility(View.GONE);
		recommendView = (TextView) findViewById(R.id.tuijian);
		View footer = getLayoutInflater().inflate(R.layout.tools_list, null);
		getListView().addFooterView(footer);
		ImageView titleImg = (ImageView) footer.findViewById(R.id.titleImg);
		TextView titleText = (TextView) footer.findViewById(R.id.titleText);

		String topSetTitle = this.getResources().getString(R.string.myphone);
		titleText.setText(topSetTitle);
		titleImg.setImageResource(R.drawable.booking);
		footer.setOnClickListener(new FooterClickListener(this));

		footer.setBackgroundResource(android.R.drawable.list_selector_background);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			((TabActivity) this.getParent()).getTabHost().setCurrentTab(0);
			consume = true;
		} else
			consume = super.onKeyDown(keyCode, event);
		return consume;
	}

	@Override
	public void onResult(int operateCode, Object object) {
		Message msg = new Message();
		msg.what = 771;
		// The manager is stored before the message is sent so the handler sees the new value.
		toolsManager = (ToolsManager) object;
		handler.sendMessage(msg);
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
		Message msg = new Message();
		msg.what = 770;
		handler.sendMessage(msg);
	}

	/**
	 * Returns null when the shared cache is missing, lacks the key, or maps the key to null.
	 */
	public Bitmap getCachedBitmap(String key) {
		Bitmap cacheBitmap = null;
		if (BitmapCache.cache != null && BitmapCache.cache.containsKey(key))
			if (BitmapCache.cache.get(key) != null)
				cacheBitmap = BitmapCache.cache.get(key);
		return cacheBitmap;
	}

	@Override
	public Context getContext() {
		return PracticalTools.this;
	}

	/**
	 * Sets the "hasnew" flag from the sum of new counts over all items, then clears the stored
	 * image url and count for the given index. With counts 1 and 0 and index 0 clicked, the caller
	 * has already zeroed item 0, so the sum is 0 and "hasnew" becomes false.
	 */
	public void resetNewMark(int index) {
		int totalNew = 0;
		for (int i = 0; i < toolsManager.getCount(); i++)
				totalNew += toolsManager.getItem(i).getNewCount();

		if (totalNew > 0) {
			SharedPreferences share = getSharedPreferences(
					"toolsstatus", Context.MODE_PRIVATE);
			share.edit().putBoolean("hasnew", true)
					.commit();
		} else {
			SharedPreferences share = getSharedPreferences(
					"toolsstatus", Context.MODE_PRIVATE);
			share.edit().putBoolean("hasnew", false)
					.commit();
		}

		// Per-item keys are built by appending the list index, so "ImgUrl3" and "C3" belong to
		// item 3.
		SharedPreferences pre = getSharedPreferences(
				"toolsstatus", Context.MODE_PRIVATE);
		pre.edit()
				.putString("ImgUrl" + index, null)
				.commit();
		pre.edit().putInt("C" + index, 0).commit();
	}

	@Override
	protected void onResume() {
		toolsManager = CityDataProvider.getToolsManager(this);
		// A non-empty manager with an adapter only needs a refresh; the first time items exist,
		// the adapter is built and the recommend title is shown only if it is non-empty.
		if (toolsManager.getItems().size() > 0 && getListAdapter() != null)
			((ToolsAdapter) getListAdapter()).notifyDataSetChanged();
		else if (toolsManager.getItems().size() > 0 && getListAdapter() == null) {
			progressView.setVisibility(View.GONE);
			ToolsAdapter adapter = new ToolsAdapter(this, this);
			this.setListAdapter(adapter);
			if (toolsManager.getTitle() != null && !toolsManager.getTitle().equals("")) {
				recommendView.setVisibility(View.VISIBLE);
				recommendView.setText(toolsManager.getTitle());
			} else
				recommendView.setVisibility(View.GONE);
		}
		// With no items yet, the list stays unbuilt and the request's result arrives later through
		// onResult.
		if (toolsManager.getItems().size() == 0) {
			HashMap<String, Object> parameterMap = new HashMap<String, Object>();
			progressView.setVisibility(View.VISIBLE);
			RequestSender.send(16, RequestBuilder.build(
					16, parameterMap), this, this);
		}
		super.onResume();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String url;
		// the footer row sits right after the last tool
		if(position != toolsManager.getCount())
			url = toolsManager.getItems().get(position).getUrl();
		else {
			Intent intent = new Intent(this, AddBookPhone.class);
			startActivity(intent);
			return;
		}
			
		// Tool rows use their position directly as the item index; with 5 tools, positions 0 to 4
		// are tools and 5 is the footer.
		Intent intent = new Intent(this, WebShow.class);
		intent.putExtra("url", url);
		View imgNew = v.findViewById(R.id.imgNew);
		imgNew.setVisibility(View.INVISIBLE);
		// The item's count is zeroed before resetNewMark so that the "hasnew" sum leaves this item
		// out.
		toolsManager.getItem(position).setNewCount(0);
		resetNewMark(position);
		startActivity(intent);
	}

}
