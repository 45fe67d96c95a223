/*
 * Shows stored message-center messages in a list. onCreate decodes two bitmaps, builds a header
 * row and a click listener, then refreshMessages loads the top message and the other messages from
 * the database and reattaches the adapter; onNewIntent reloads the same way. A click maps the row
 * to a message, logs an analytics event with its URL, and starts an intent built from that
 * message. For action type 5 with a visible row image, a snapshot of that image goes along.
 * onDestroy recycles both decoded bitmaps.
 */
package com.talvonia.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.control.RoundCornerImageView;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.MessageCenterData;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.UrlUtils;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.Method;
import com.talvonia.view.base.PageIdActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgCenterActivity extends PageIdActivity {
	private final int maxLength = 140;
	private MessageCenterAdapter messageAdapter;
	/**
	 * Backs the list and is replaced on every refresh; the click listener indexes into it, so it
	 * must be loaded before any click arrives.
	 */
	List<MessageCenterData.msg> messages;
	private Bitmap headerBitmap;
	private Bitmap arrowBitmap;
	private FlightManagerDatabaseHelper databaseHelper;
	ListView listView;
	/**
	 * Screen width less 20 dp in pixels, recomputed on each refresh.
	 */
	int listWidth;
	private View headerView;
	private RoundCornerImageView avatarImage;
	private TextView titleText, timeText, subtitleText;
	private ImageView iconImage;
	/**
	 * Message returned by getTopMessage; its id is passed to the query for the rest of the list.
	 */
	private MessageCenterData.msg topMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_header_message_center);
		headerBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.pull_to_refresh_flip);
		arrowBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.pull_to_refresh_arrow_common);
		databaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);
		initViews();
		refreshMessages();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycling frees the bitmap's pixel memory, and nulling the field keeps the recycled
		// bitmap from being used again.
		if (null != headerBitmap) {
			headerBitmap.recycle();
			headerBitmap = null;
			Runtime.getRuntime().gc();
		}
		if (null != arrowBitmap) {
			arrowBitmap.recycle();
			arrowBitmap = null;
			Runtime.getRuntime().gc();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to this existing instance reloads the list, so messages stored
		// since it opened are shown.
		refreshMessages();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initViews() {
		this.headerView = LayoutInflater.from(this).inflate(R.layout.layout_sub_listview_message_center_item, null);
		headerView.setBackgroundResource(R.drawable.bg_aboutthis);
		avatarImage = (RoundCornerImageView) headerView.findViewById(R.id.image_user_icon);
		avatarImage.setRound(false);
		titleText = (TextView) headerView.findViewById(R.id.item_title);
		timeText = (TextView) headerView.findViewById(R.id.item_time);
		subtitleText = (TextView) headerView.findViewById(R.id.item_content);
		iconImage = (ImageView) headerView.findViewById(R.id.item_icon);
		listView = (ListView) findViewById(R.id.sub_list);
		messageAdapter = new MessageCenterAdapter(this, this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions count header views first, so with one header a click at position
				// 3 becomes index 2 of messages.
				position = (listView.getHeaderViewsCount() > 0) ? position - listView.getHeaderViewsCount() : position;
				MessageCenterData.msg msg = messages.get(position);
				Map<String, String> params = new HashMap<String, String>();
				if (null != msg) {
					params.put("url", msg.getUrl());
				}
				Analytics.onEvent("android.personal.message.detail.open", params);
				Intent intent = null;
				// When the action type is -1, intent stays null and the click only logs the
				// analytics event.
				if (ActionUtils.getActionType(msg.getUrl()) != -1) {
					if (ActionUtils.getActionType(msg.getUrl()) == 5) {
						// Relies on the row being a LinearLayout whose first child is the image
						// view.
						LinearLayout linearLayout = (LinearLayout) view;
						RoundCornerImageView roundCornerImageView = (RoundCornerImageView) linearLayout.getChildAt(0);
						if (roundCornerImageView.getVisibility() == View.VISIBLE) {
							// The drawing cache captures the image view's current pixels as a
							// Bitmap handed to the intent builder.
							roundCornerImageView.setDrawingCacheEnabled(true);
							Bitmap bitmap = roundCornerImageView.getDrawingCache();
							intent = UrlUtils.getMsgCallIntent(MsgCenterActivity.this, msg, bitmap);
						} else {
							intent = UrlUtils.getMsgCallIntent(MsgCenterActivity.this, msg, null);
						}
					} else {
						intent = UrlUtils.getMsgCallIntent(MsgCenterActivity.this, msg, null);
					}
				}
				if (null != intent) {
					startActivity(intent);
				}
			}
		});
	}

	private void refreshMessages() {
		// Usable width is the screen width minus Method.dip2px(this, 20).
		listWidth = this.getWindowManager().getDefaultDisplay().getWidth() - Method.dip2px(this, 20);
		MessageCenterData messageCenterData = new MessageCenterData();
		// Top message is read first because its id is an argument of the full message query.
		this.topMessage = this.databaseHelper.getTopMessage(messageCenterData);
		this.messages = this.databaseHelper.queryAllTypeMessageCenter(this.topMessage.getId(), 0, "pw");
		// Clearing the adapter and then setting it again makes the list drop its old rows and bind
		// to the newly loaded messages.
		listView.setAdapter(null);
		listView.setAdapter(messageAdapter);
	}
}
