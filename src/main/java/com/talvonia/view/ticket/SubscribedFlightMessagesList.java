/*
 * Shows the messages stored for one flight subscription and clears their notifications. onCreate
 * takes the subscription id from the launching intent, or resolves it from flight number, date,
 * departure and arrival, then loads the messages into the messages field, which MessageListAdapter
 * reads directly. onStart cancels each message's notification, marks the subscription's messages
 * read and old, and sends a broadcast. onResume closes the screen once the subscription is gone,
 * and getShareData builds the content ShareClickListener completes with a message's text.
 */
package com.talvonia.view.ticket;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.ShareData;
import com.talvonia.httpdata.SubscribeMessage;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;

import java.util.List;
import java.util.Map;

public class SubscribedFlightMessagesList extends PageIdActivity {
	final String TAG = "FlightManager_SubscribedFlightMessagesList";		
	
	private FlightManagerDatabaseHelper databaseHelper;
	
	//用于检索的subscribeId，优先使用
	private String subscribeId;
	
	//没有subscribeId时用于查询subscribeId的参数
	private String flightId;
	private String flightDate;
	private String dep;
	private String arr;
	
	private View layPrompt;
	private ListView listMsg;
	
	private MessageListAdapter myAdapter;
	
	private FlightInfo flightInfo;
	
	/**
	 * Copies the sharing texts from the flightInfo passed in the intent, and returns null when
	 * none was passed. The WeChat and friend-circle entries take the same title, URL and message.
	 */
	final ShareData getShareData()
	{
		ShareData shareData;
		
		if (flightInfo == null)
			shareData = null;
		else
		{
			shareData = new ShareData();
			
			//微博
			shareData.setWeiboText(flightInfo.getSharetext());
			
			//微信
			shareData.setWeixinTitle(flightInfo.getWeixinTitle());
			shareData.setWeixinUrl(flightInfo.getWeixinUrl());
			shareData.setWeixinMsg(flightInfo.getWeixinMsg());
			shareData.setWeixinApiType(0);
			
			//朋友圈
			shareData.setFriendcircleTitle(flightInfo.getWeixinTitle());
			shareData.setFriendcircleUrl(flightInfo.getWeixinUrl());
			shareData.setFriendcircleMsg(flightInfo.getWeixinMsg());
			shareData.setFriendcircleApiType(0);
			
			//短信
			shareData.setSmsText(flightInfo.getSms());
			
			//邮件
			shareData.setMailSubject(getFlightDateStr(flightDate)+flightId+"的航班动态消息");
			shareData.setMailContent(flightInfo.getMailContent());
		}
		
		return shareData;
	}
	
	/**
	 * Splits on hyphens and needs at least three parts: "a-b-c" becomes "a年b月c日", and "a-b-c-d"
	 * also gives "a年b月c日" because extra parts are ignored. Input without a hyphen, or with fewer
	 * than three parts, comes back unchanged, and null or empty gives "".
	 */
	private String getFlightDateStr(String flightDate){
		String flightDateStr = flightDate;
		String[] temp;
		if (TextUtils.isEmpty(flightDate)){
			flightDateStr = "";
		}else {
			if (flightDate.contains("-")) {
				temp = flightDate.split("-");
				if(temp.length>=3){
					flightDateStr = new StringBuffer().append(temp[0]).append("年").append(temp[1]).append("月").append(temp[2]).append("日").toString();
				}
			}
		}
		return flightDateStr;
	}
	
	/**
	 * Filled once in onCreate; the adapter and the share listener index this same list, so its
	 * order fixes the row positions.
	 */
	List<SubscribeMessage> messages;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribed_flight_messages_list);
		
		databaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);
		Intent intent = getIntent();
		subscribeId = intent.getStringExtra("subscribeId");
		flightId = intent.getStringExtra("flightId");
		flightDate = intent.getStringExtra("flightDate");
		dep = intent.getStringExtra("dep");
		arr = intent.getStringExtra("arr");
		flightInfo = (FlightInfo)intent.getSerializableExtra("flightInfo");
		
		//取得subscribeId
		if (TextUtils.isEmpty(subscribeId))
			subscribeId = databaseHelper.querySubscribeIdByOtherParams(flightId, flightDate, dep, arr);
		
		//查询消息
		messages = databaseHelper.queryAllMessagesBySubscribeId(subscribeId);
		
		//初始化显示
		layPrompt = findViewById(R.id.layPrompt);
		
		listMsg = (ListView)findViewById(R.id.listFlightMessages);
		// Passes the activity itself as both list owner and context, and runs after the messages
		// are loaded above.
		myAdapter = new MessageListAdapter(this, SubscribedFlightMessagesList.this);
		listMsg.setAdapter(myAdapter);
		
		//判断当时的情况
		if(messages.size() == 0){
			// An empty result shows the prompt layout in place of the list.
			layPrompt.setVisibility(View.VISIBLE);
			listMsg.setVisibility(View.GONE);
		}else{
			layPrompt.setVisibility(View.GONE);
			listMsg.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls return the new intent, but the extras are read only in onCreate,
		// so the fields keep their first values.
		setIntent(intent);
	}
	
	@Override
	public void onResume() {
	    	super.onResume();
	    	
	    	//订阅是否已被取消
		Cursor cursorSubscribeQuery = databaseHelper.queryFlightBySubscribeId(subscribeId);
		// A subscription with no flight row counts as cancelled. The cursor is closed right after
		// counting and before a possible finish.
		boolean subscribeCancelled = cursorSubscribeQuery.getCount() == 0;
		cursorSubscribeQuery.close();
		if (subscribeCancelled){
			
			//如果订阅都没了，则关闭页面
			finish();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		//取消这些消息的通知
		NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// These messages were loaded in onCreate, before this method marks them read in the
		// database.
		for(SubscribeMessage msg:messages){
			// Notification ids are stored as strings and are converted with AppUtils.toInt before
			// cancelling.
			int notifyId = AppUtils.toInt(msg.getNotifyId());
			System.out.println("notifyId:"+notifyId);
			mNotificationManager.cancel(notifyId);
		}
		
		//修改消息已读
		databaseHelper.markMessagesAsReadBySubscribeId(subscribeId);
		
		//修改消息为老消息
		databaseHelper.markMessagesAsOldBySubscribeId(subscribeId);
		
		// The broadcast carries no map or bundle and is sent only after both database updates
		// above.
		AppUtils.sendBroadcast((Context) this, "com.talvonia.action.rmfsnf", (Map) null, (Bundle) null);
	}
}
