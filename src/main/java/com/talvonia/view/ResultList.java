/*
 * Lists the flight search results for one route and day, with previous-day and next-day paging and
 * a choice of sort order. onCreate takes the first FlightSearchResult and the search criteria from
 * the launching intent. Paging calls queryFlights, which sends request 20 with the same criteria
 * and a new date. Replies come back through onResult: request 20 replaces flightList and posts
 * message 769 to ListHandler2 to refresh, while request 21, sent when a row is tapped, opens
 * ResultDetail with the FlightDetail. The loading flag is set when a detail request starts and
 * cleared when a new search starts.
 */
package com.talvonia.view;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;

import com.talvonia.view.ActivityCallback;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.BitmapCache;
import com.talvonia.view.FlightDetail;
import com.talvonia.view.FlightListAdapter;
import com.talvonia.view.FlightSearchResult;
import com.talvonia.view.ListHandler2;
import com.talvonia.view.NextDayListener;
import com.talvonia.view.PrevDayListener;
import com.talvonia.view.RequestSender;
import com.talvonia.view.SortClickListener;
import com.talvonia.view.SortItemClickListener;

/**
 * 航班查询结果列表
 * 
 */
public class ResultList extends ListActivity implements ActivityCallback {

	private Button prevDayButton;
	private Button nextDayButton;
	private Button sortButton;

	String departureCity;
	String arrivalCity;
	/**
	 * baseDate is the searched date from "d1", and currentDate starts equal to it and then moves
	 * with paging. Both are parsed as integers for the comparisons with today.
	 */
	public String baseDate;
	public String currentDate;
	String returnDate;
	String airline;
	String departureTime;
	public String departureName;
	public String arrivalName;
	public String statusMessage;
	String benefit;

	/**
	 * Exposed through isLoading. It is true after a row tap sends a detail request and false again
	 * once queryFlights starts a new search.
	 */
	private boolean loading = false;

	// 功能监听句柄
	private android.view.View.OnClickListener prevDayListener = new PrevDayListener(this);
	private android.view.View.OnClickListener nextDayListener = new NextDayListener(this);
	private android.view.View.OnClickListener sortListener = new SortClickListener(this);

	/**
	 * Index in sort_description_list that the sort dialog shows as checked, unless defaultSort is
	 * true, in which case item 0 is checked.
	 */
	public int sortIndex = 0;
	private Boolean defaultSort = false;

	/**
	 * 航班结果数据结构
	 */
	private FlightSearchResult flightList;
	/**
	 * Created on the main thread, so the list refresh (769) and status messages (770) are handled
	 * there.
	 */
	Handler handler = new ListHandler2(this);	
	
	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onResult(int requestId, Object result) {
		Message message;
		// Request ids not matched below are ignored.
		switch (requestId) {
		case 20: // 航班查询结果
			this.flightList = (FlightSearchResult) result;
			message = new Message();
			message.what = 769; // 刷新列表
			handler.sendMessage(message);
			break;
		case 21: // 航班明细
			FlightDetail flightDetail = (FlightDetail) result;
			Intent intent = new Intent(this, ResultDetail.class);
			intent.putExtra("info", flightDetail);
			intent.putExtra("s", this.getIntent().getStringExtra("s"));
			intent.putExtra("e", this.getIntent().getStringExtra("e"));
			intent.putExtra("sn", this.getIntent().getStringExtra("sn"));
			intent.putExtra("en", this.getIntent().getStringExtra("en"));
			// The listed day is passed as "d", and ResultDetail slices month and day out of it.
			intent.putExtra("d", this.currentDate);
			this.startActivity(intent);
			break;
		}
	}

	@Override
	public void setMessage(String s) {
		// The status text is stored first, so the handler can read it when message 770 arrives.
		this.statusMessage = s;
		Message message = new Message();
		message.what = 770; // 状态栏消息
		handler.sendMessage(message);
	}

	public Bitmap getBitmap(String airlineCode) {
		// Returns null when the shared cache map has not been created or has no entry for this
		// code.
		if (BitmapCache.bitmaps == null)
			return null;
		if (!BitmapCache.bitmaps.containsKey(airlineCode)) {
			return null;
		} else {
			return BitmapCache.bitmaps.get(airlineCode);
		}

	}

	/**
	 * 显示排序选择
	 */
	public void showSortDialog() {		
		// A ProgressDialog in a custom style serves as the container. Its content is replaced by
		// the alertdialog_list layout at 9/10 of the screen width, for example 432 pixels on a
		// 480-wide screen.
		final ProgressDialog infoDialog = new ProgressDialog(this, R.style.MyOpaqueActivity);
		infoDialog.setCancelable(true);
		infoDialog.show();
		
		View inflaterST = LayoutInflater.from(this).inflate(
				R.layout.alertdialog_list, null);
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();// 获取屏幕宽度
		infoDialog.setContentView(inflaterST, new ViewGroup.LayoutParams(width * 9 / 10,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView titleTextView = (TextView) inflaterST
				.findViewById(R.id.add_title);
		titleTextView.setText(getResources().getString(
				R.string.result_menu_sort));

		ListView lv = (ListView) inflaterST.findViewById(R.id.list1);

		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.es,
				getResources().getStringArray(R.array.sort_description_list));
		lv.setAdapter(adapter);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		if (!this.defaultSort) {
			lv.setItemChecked(this.sortIndex, true);
		} else {
			lv.setItemChecked(0, true);
		}
		// The listener receives the dialog as well as this activity, so it can act on both once an
		// item is chosen.
		lv.setOnItemClickListener(new SortItemClickListener(this, infoDialog));	
	}

	/**
	 * 显示上一天航班
	 */
	public void loadPreviousDay() {
		Calendar c = Calendar.getInstance();
		int toDay = Integer.parseInt(AppUtils.formatDate(c.get(Calendar.YEAR), c
				.get(Calendar.MONTH), c.get(Calendar.DATE)));
		// Both dates are compared as integers. Going back is allowed only while the day on screen is
		// after today, so queries never go earlier than today.
		int searchTime = Integer.parseInt(this.currentDate);
		if (toDay < searchTime) {
			this.currentDate = AppUtils.addDays(this.currentDate, -1);
			queryFlights(this.currentDate);
		}
	}

	/**
	 * 显示下一天航班
	 * 
	 */
	public void loadNextDay() {
		// Unlike loadPreviousDay, no limit is checked here; each tap moves one day ahead and
		// searches again.
		currentDate = AppUtils.addDays(this.currentDate, 1);
		queryFlights(this.currentDate);
	}

	private void queryFlights(String date) {
		// Sends the criteria stored in onCreate, and only fdate changes between calls. The reply
		// comes back as request 20 in onResult.
		this.loading = false;
		HashMap para = new HashMap();
		para.put("scty", departureCity);
		para.put("ecty", arrivalCity);
		para.put("fdate", date);	
		para.put("fcom", airline);
		para.put("ftime", departureTime);
		para.put("fben",  benefit);
		RequestSender.send(20, para, this, this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		setTitle(R.string.title_result_list_tab1);

		Intent intent = this.getIntent();

		flightList = (FlightSearchResult) intent.getSerializableExtra("info");

		// Without an "info" extra nothing below runs. No adapter or listeners are set, and the
		// criteria fields stay null.
		if (flightList != null) {

			// 加载列表
			setListAdapter(new FlightListAdapter(this, this));
			// 列表顶部日期起降地
			this.departureCity = intent.getStringExtra("s");
			this.arrivalCity = intent.getStringExtra("e");
			this.baseDate = intent.getStringExtra("d1");
			this.currentDate = this.baseDate;
			this.returnDate = intent.getStringExtra("d2");
			this.airline = intent.getStringExtra("c");
			this.departureTime = intent.getStringExtra("t");
			this.benefit = intent.getStringExtra("b");
			this.departureName = intent.getStringExtra("sn");
			this.arrivalName = intent.getStringExtra("en");

			// baseDate must have at least 8 characters. Characters 4-5 and 6-7 are shown as month
			// and day.
			String displayDate = baseDate.substring(4, 6) + "月"
					+ baseDate.substring(6, 8) + "日";

			// 设置顶部航线信息
			((TextView) findViewById(R.id.ContentTopText)).setText(displayDate
					+ "  " + departureName + " 至 " + arrivalName);

			// 排序按钮
			ArrayAdapter adapter = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item, getResources()
							.getStringArray(R.array.sort_description_list));
			adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			prevDayButton = (Button) findViewById(R.id.ibtn_prevday);
			prevDayButton.setOnClickListener(prevDayListener);
			nextDayButton = (Button) findViewById(R.id.ibtn_nextday);
			nextDayButton.setOnClickListener(nextDayListener);
			sortButton = (Button) findViewById(R.id.ibtn_sort);
			sortButton.setOnClickListener(sortListener);

			Calendar c = Calendar.getInstance();
			int toDay = Integer.parseInt(AppUtils.formatDate(c.get(Calendar.YEAR), c
					.get(Calendar.MONTH), c.get(Calendar.DATE)));
			// The previous-day button state is set once here from baseDate. Later paging relies on
			// the check inside loadPreviousDay instead.
			int searchTime = Integer.parseInt(this.baseDate);

			// 设置上一天按钮可/不可用
			if (toDay >= searchTime) {
				prevDayButton.setTextColor(Color.rgb(153, 153, 153));
				prevDayButton.setEnabled(false);

				prevDayButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.qianyitianhui, 0, 0);
			} else {
				prevDayButton.setTextColor(Color.rgb(205, 218, 222));
				prevDayButton.setEnabled(true);

				prevDayButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.qianyitian, 0, 0);
			}
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Marks a detail request as pending before it is sent.
		loading = true;

		// The tapped row's flight[0] is sent as para2, with the result's request key as para1. The
		// reply arrives as request 21 in onResult.
		String[] flight = flightList.getFlights().elementAt(position);
		HashMap para = new HashMap();
		para.put("para1", flightList.getRequestKey());
		para.put("para2", flight[0]);
		RequestSender.send(21, para, this, this);

	}

	/**
	 * The static helpers read or write private state on the given activity. setDefaultSort returns
	 * the value it stores.
	 */
	public static boolean isLoading(ResultList activity) {
		return activity.loading;
	}

	public static FlightSearchResult getFlightList(ResultList activity) {
		return activity.flightList;
	}

	public static Button getPrevDayButton(ResultList activity) {
		return activity.prevDayButton;
	}

	public static Button getSortButton(ResultList activity) {
		return activity.sortButton;
	}

	public static Boolean setDefaultSort(ResultList activity, Boolean value) {
		activity.defaultSort = value;
		return value;
	}

}
