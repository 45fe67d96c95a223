/*
 * Shows the details of one flight as a list and offers its extra actions: airport and airline
 * pages, weather, a phone popup, adding the flight to the calendar and sharing it as text.
 * onCreate reads the FlightDetail, the date and the city names from the launching intent, builds
 * the phone lists and sets a DetailAdapter on the list. The public static helpers at the end
 * expose the private state (segment count, row positions, benefit and rowDetails) to code outside
 * the class. onListItemClick relies on rowA, rowB, rowC and rowDetails being filled that way
 * before items are tapped. A weather tap sends request 13 through RequestSender, and its reply
 * arrives in onResult, which opens WeatherList.
 */
package com.talvonia.view;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Vector;

import com.talvonia.view.ActivityCallback;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.CalendarClickListener;
import com.talvonia.view.CalendarDialog;
import com.talvonia.view.CancelPhoneListener;
import com.talvonia.view.DetailAdapter;
import com.talvonia.view.DetailHandler;
import com.talvonia.view.FlightDetail;
import com.talvonia.view.FlightStop;
import com.talvonia.view.MyBookingPhoneListener;
import com.talvonia.view.PhoneItemClickListener;
import com.talvonia.view.RequestSender;
import com.talvonia.view.SmsClickListener;
import com.talvonia.view.TelClickListener;
import com.talvonia.view.WeatherInfo;

/**
 * 航班明细主界面列表
 * 
 */

public class ResultDetail extends ListActivity implements ActivityCallback {
	/**
	 * The activity is its own ActivityCallback, so results of RequestSender requests come back
	 * through onResult and status text through setMessage.
	 */
	private FlightDetail flightInfo;
	/**
	 * Flight date from the "d" extra. Its characters 4-5 and 6-7 are read as month and day. It is
	 * passed on to WeatherList and CalendarDialog.
	 */
	private String date;
	private int segmentCount;					// 航段数目
	private String benefit = "";
	/**
	 * True when AppUtils.daysFromToday gives 5 or more for the flight date. While true, tapping
	 * the weather row does nothing.
	 */
	private boolean isFarDate;
	/**
	 * Parallel to phoneNumbers: entry k of each gives the name and number of the same popup
	 * button. Both arrays are rebuilt by each loadPhoneList call.
	 */
	public String[] phoneNames;
	public String[] phoneNumbers;
	/**
	 * Set by showPhonePopup and kept public, so code holding this activity can reach the popup
	 * after it is shown.
	 */
	public PopupWindow phonePopup;
	/**
	 * List positions that open Ariportintro as airport rows, next to position 0 for the airline.
	 * They stay 0 until set through setRowA, setRowB and setRowC.
	 */
	private int rowA;
	private int rowB;
	private int rowC;
	private Button calendarButton;
	private Button smsButton;
	/**
	 * Keyed by the list position as a decimal string. Each value is a String[] that
	 * onListItemClick reads as name, content and phone.
	 */
	private HashMap rowDetails = new HashMap(); 
	public View view; 
	/**
	 * Holds the latest text from setMessage. It is stored before message 770 is posted, so the
	 * handler finds the new value.
	 */
	public String status;
	/**
	 * Created in a field initializer, so it belongs to the thread that builds the activity, the
	 * main thread. Messages sent to it are handled there.
	 */
	Handler handler = new DetailHandler(this);
	// 添加日历监听
	private android.view.View.OnClickListener calendarClickListener = new CalendarClickListener(this);
	// sms监听器
	private android.view.View.OnClickListener smsClickListener = new SmsClickListener(this);

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onResult(int requestId, Object result) {
		Intent intent;
		// Only request 13 is handled, and any other id is ignored. The weather result is forwarded
		// with the date and the "sn"/"en" names taken from this activity's own intent.
		switch (requestId) {
		case 13: // 天气数据
			Log.v("weather", "handle data");
			WeatherInfo wd = (WeatherInfo) result;
			intent = new Intent(this, WeatherList.class);
			intent.putExtra("info", wd);
			intent.putExtra("d", date);
			intent.putExtra("s",this.getIntent().getStringExtra("sn"));
			intent.putExtra("e", this.getIntent().getStringExtra("en"));
			startActivity(intent);
			break;
		}
	}

	@Override
	public void setMessage(String s) {
		this.status = s;
		// Posting through the handler lets the status update run on the main thread whichever
		// thread calls setMessage.
		Message message = new Message();
		message.what = 770; // 状态栏消息
		handler.sendMessage(message);
	}

	/**
	 * 加载机场、航空公司电话列表
	 */
	public void loadPhoneList() {
		// The phones come as a single comma-separated string of alternating names and numbers.
		String[] phoneNumberPairs = flightInfo.getPhones().split(",");
		// A booking phone saved in the private "bookingphone" preferences goes first. An empty
		// "bookingname" means that none is saved.
		SharedPreferences bookingInfo = getSharedPreferences("bookingphone",
				Context.MODE_PRIVATE);
		String bookingName = bookingInfo.getString("bookingname", "");
		String bookingNumber = bookingInfo.getString("bookingnum", "");
		// Holds one slot per pair plus one. For "A,1,B,2" that is 4/2+1 = 3 slots. With a booking
		// phone, slot 0 takes it and the pairs fill 1..2. Without one, the pairs fill 0..1 and the
		// last slot stays null. With an odd item count, the last name has no number and is left out.
		this.phoneNames = new String[phoneNumberPairs.length / 2 + 1];
		this.phoneNumbers = new String[phoneNumberPairs.length / 2 + 1];

		int listIndexName = 0;
		int listIndexNum = 0;

		if (bookingName.equals(""))	// the beginning index is 1 when booking phone number exists
		{
			listIndexName = 0;
			listIndexNum = 0;
		}
		else
		{
			listIndexName = 1;
			listIndexNum = 1;
		}
		// The bound n/2*2 rounds down to an even count, so only whole name/number pairs are
		// copied. Even indexes go to names and odd ones to numbers, each into its own running
		// index.
		for (int i = 0; i < phoneNumberPairs.length / 2 * 2; i++) {
			if ((i % 2 == 0)) {
				this.phoneNames[listIndexName] = phoneNumberPairs[i];
				listIndexName++;
			} else {
				this.phoneNumbers[listIndexNum] = phoneNumberPairs[i];
				listIndexNum++;
			}
		}

		// put the booking phone number at the top
		if (!bookingName.equals("")) {
			phoneNames[0] = bookingName;
			phoneNumbers[0] = bookingNumber;
		}
	}

	/**
	 * popwindow
	 * 
	 */
	public void showPhonePopup() {

		
		// Read again here because its emptiness decides whether the last row becomes the button
		// for setting a booking phone.
		String bookingName = this.getSharedPreferences("bookingphone", Context.MODE_PRIVATE).getString("bookingname", "");
		
		AbsoluteLayout ll = new AbsoluteLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		ll.setLayoutParams(params);
		ll.setBackgroundResource(R.drawable.phonewindow_background);
		ll.setPadding(20, 20, 20, 20);

		// Row 0 is the title and row 1 is cancel; row i from 2 on shows phone slot i-2. Example:
		// with 2 pairs and no booking phone there are 3 slots, so rowsCount is 5. Rows 2 and 3
		// show the pairs, and row 4, whose slot is null, becomes the booking phone button.
		int rowsCount = phoneNames.length + 2;
		int rowHeight = 55;
		
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		int height = this.getWindowManager().getDefaultDisplay().getHeight();
		
		// The default row height is 55 pixels. Screens at least 480 wide and over 640 tall get 75,
		// exactly 480x640 gets 68 and 240x320 gets 38.
		if(width>=480 && height>640) {
			rowHeight = 75;
		}else if(width == 480 && height == 640) {
			rowHeight = 68;
		}else if(width == 240 && height == 320) {
			rowHeight = 38;
		}
		
		for (int i = 0; i < rowsCount; i++) {

			// Each row sits at y = i*rowHeight and is 10 pixels shorter than its slot, which
			// leaves a gap between buttons.
			AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
					AbsoluteLayout.LayoutParams.WRAP_CONTENT, rowHeight - 10, 0,
					i * rowHeight);

			if (i == 0) {
				// The title row uses a fixed height of 45 and y = i*55. At i = 0 that is always y
				// = 0, whatever rowHeight is.
				AbsoluteLayout.LayoutParams layoutParams2 = new AbsoluteLayout.LayoutParams(
						AbsoluteLayout.LayoutParams.FILL_PARENT,
						45, 0, i * 55);
				TextView btn = new TextView(this);
				btn.setText(R.string.ButtonTel);
				btn.setBackgroundColor(0x00FFFFFF); // transparent white
				btn.setGravity(Gravity.CENTER);
				if(width == 480 && height == 640)
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20.0f);
				else if(width == 240 && height == 320)
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16.0f);
				else
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22.0f);
				btn.setTextColor(Color.WHITE);
				ll.addView(btn, layoutParams2);
			} else if (i == 1) {
				// 取消按钮
				Button btn = new Button(this);
				btn.setOnClickListener(new CancelPhoneListener(this));
				btn.setBackgroundResource(R.drawable.phone_button);
				btn.setText(R.string.Phone_cancel);
				btn.setTextColor(Color.BLACK);
				btn.setGravity(Gravity.CENTER);
				if(width == 480 && height == 640)
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16.0f);
				else if(width == 240 && height == 320)
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14.0f);
				else
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18.0f); 
				ll.addView(btn, layoutParams);
			} else if (i == rowsCount - 1 && bookingName.equals("")) {
				Button btn = new Button(this);
				btn
						.setOnClickListener(new MyBookingPhoneListener(
								this));
				btn.setBackgroundResource(R.drawable.phone_button);
				btn.setText("我的订票电话");
				btn.setTextColor(Color.BLACK);
				btn.setGravity(Gravity.CENTER);
				if(width == 480 && height ==640)
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16.0f);
				else if(width == 240 && height == 320)
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14.0f);
				else
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20.0f); 
				ll.addView(btn, layoutParams);
			} else {
				Button btn = new Button(this);
				// The number travels as the button's tag, so a single PhoneItemClickListener class
				// can serve every phone row.
				btn.setTag(this.phoneNumbers[i - 2]);
				btn.setOnClickListener(new PhoneItemClickListener(this));
				btn.setBackgroundResource(R.drawable.phone_button);
				btn.setText(this.phoneNames[i - 2]);
				btn.setTextColor(Color.BLACK);
				btn.setGravity(Gravity.CENTER);
				if(width == 480 && height ==640)
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16.0f);
				else if(width == 240 && height == 320)
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14.0f);
				else
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20.0f); 
				ll.addView(btn, layoutParams);
			}
		}
		// Height is the row count times rowHeight plus 40 for the 20-pixel top and bottom padding.
		// For example, 5 rows at 55 give 315.
		phonePopup = new PopupWindow(ll, width, (rowsCount * rowHeight +40));	
		phonePopup.setFocusable(true);
		phonePopup.setAnimationStyle(android.R.style.Animation_Dialog);
		phonePopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.trans));
		// Anchored at the bottom right of detailContent. Being focusable, the popup takes key
		// events while it is shown.
		phonePopup.showAtLocation((View) this.findViewById(R.id.detailContent),
				Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 加入日历
	 * 
	 */
	public void addToCalendar() {
		// After the dialog is shown, the activity window is set to resize when the soft keyboard
		// opens.
		CalendarDialog calDialog = new CalendarDialog(this.flightInfo, this
				.getContext(), date);
		calDialog.show();	
		getWindow().setSoftInputMode (
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	/***
	 * 打开信息预览页面
	 * */
	public void shareFlightInfo() {
		// The text is the summary, then stop 0, then stops 2 up to segmentCount-1, each as label
		// plus text, so stop 1 is left out. segmentCount must not exceed the number of stops, or
		// elementAt throws.
		StringBuilder infoBuilder = new StringBuilder();
		Vector segmentsVec = flightInfo.getStops();
		infoBuilder.append(flightInfo.getSummary() + "\n");
		infoBuilder.append(((FlightStop)segmentsVec.elementAt(0)).label + ((FlightStop)segmentsVec.elementAt(0)).text + "\n");
		for(int i = 2; i < segmentCount;i++) {
			infoBuilder.append(((FlightStop)segmentsVec.elementAt(i)).label + ((FlightStop)segmentsVec.elementAt(i)).text + "\n");
		}
		AppUtils.shareText(this, infoBuilder.toString());	
	}


	/**
	 * 列表页面初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);

		Intent intent = this.getIntent();
		setTitle(R.string.title_result_detail);

		flightInfo = (FlightDetail) intent.getSerializableExtra("info");
		date = intent.getStringExtra("d");
		// date must have at least 8 characters, or substring throws.
		String displayDate = date.substring(4, 6) + "月" + date.substring(6, 8) + "日";

		// 设置顶部航线信息
		((TextView) findViewById(R.id.ContentTopText)).setText(displayDate + "   "
				+ this.getIntent().getStringExtra("sn") + " 至 "
				+ this.getIntent().getStringExtra("en"));

		// 计算日期跨度
		if (AppUtils.daysFromToday(date) >= 5) {
			isFarDate = true;
		} else {
			isFarDate = false;
		}

		// 取得机场、航空公司电话列表
		loadPhoneList();

		// 加载列表
		setListAdapter(new DetailAdapter(this, this));
		
		// The phone lists are loaded above, so they exist before this button can open the popup.
		// When AppUtils.isPhoneAvailable is false, the phone and SMS buttons are hidden below.
		Button tel = (Button) findViewById(R.id.ButtonTel);
		tel.setOnClickListener(new TelClickListener(this));
		
		this.calendarButton = (Button) findViewById(R.id.ibtn_addcalendar);
		calendarButton.setOnClickListener(calendarClickListener);
		
		smsButton = (Button) findViewById(R.id.ibtn_addsms);
		smsButton.setOnClickListener(smsClickListener);
        
		if(!AppUtils.isPhoneAvailable(this))
		{			
	        tel.setVisibility(View.GONE);
			smsButton.setVisibility(View.GONE);		
		}
	}

	/**
	 * 列表选中动作
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// 天气
		if (position == 1) {

			// The weather request reuses the "s", "e" and "d" extras, and its reply comes back as
			// request 13 in onResult.
			if (!isFarDate) {
				HashMap para = new HashMap();
				para.put("scty", this.getIntent().getStringExtra("s"));
				para.put("ecty", this.getIntent().getStringExtra("e"));
				para.put("fdate", this.getIntent().getStringExtra("d"));
				RequestSender.send(13,
						para, this.getContext(), this);
			}
		}
		// Until the row fields are set they are 0, so they match only the airline row at position
		// 0.
		if (position == 0 || position == this.rowA || position == this.rowB
				|| position == this.rowC) { // click for airports or airline
			Intent intent = new Intent(this, Ariportintro.class);
			if (position == 0 ){
				intent.putExtra("isAirLine", true);
			} else {
				intent.putExtra("isAirLine", false);
			}				
			// info[1] holds the page content. When it is null or empty, no screen opens. Any
			// literal "null" text inside it is shown as a full-width space.
			String[] info = (String[]) this.rowDetails.get("" + position);
			if (info[1] != null && !info[1].equals("")) {
				String content = info[1].replace("null", "　");
				intent.putExtra("name", info[0]);
				intent.putExtra("content", content);
				intent.putExtra("phone", info[2]);
				this.startActivity(intent);
			}

		}
	}
	
	@Override
	protected void onResume() {
		// The lists are rebuilt on every resume, so changes to the bookingphone preferences show
		// up in the next popup.
		loadPhoneList();
		super.onResume();
	}

	/**
	 * The static setters store the value on the given activity and return it unchanged.
	 */
	public static int setSegmentCount(ResultDetail activity, int count) {
		activity.segmentCount = count;
		return count;
	}

	public static FlightDetail getFlightInfo(ResultDetail activity) {
		return activity.flightInfo;
	}

	public static String setBenefit(ResultDetail activity, String value) {
		activity.benefit = value;
		return value;
	}

	// returns the count before it is decremented
	public static int decrementSegmentCount(ResultDetail activity) {
		// Example: with 4 segments it returns 4 and leaves 3.
		return activity.segmentCount--;
	}

	public static int setRowA(ResultDetail activity, int row) {
		activity.rowA = row;
		return row;
	}

	public static int setRowB(ResultDetail activity, int row) {
		activity.rowB = row;
		return row;
	}

	public static boolean isFarDate(ResultDetail activity) {
		return activity.isFarDate;
	}

	public static int getSegmentCount(ResultDetail activity) {
		return activity.segmentCount;
	}

	public static int setRowC(ResultDetail activity, int row) {
		activity.rowC = row;
		return row;
	}

	public static int getRowA(ResultDetail activity) {
		return activity.rowA;
	}

	public static int getRowB(ResultDetail activity) {
		return activity.rowB;
	}

	public static int getRowC(ResultDetail activity) {
		return activity.rowC;
	}

	public static HashMap getRowDetails(ResultDetail activity) {
		return activity.rowDetails;
	}

	public static String getBenefit(ResultDetail activity) {
		return activity.benefit;
	}
}
