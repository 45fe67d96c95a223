/*
 * Shows a list of flight search results passed in through the launching intent, and opens a detail
 * screen for whichever row is tapped. A tap starts FlyIdSearchTask, which searches that single
 * flight again in the background. If the flight can be subscribed and is not yet marked
 * subscribed, the task also subscribes it. On success the task logs analytics, stores or updates
 * the flight in the local database, notifies the application-wide observable, starts the
 * subscription services and starts Search_Dyna_Detail. Leaving through the back key or the header
 * back button broadcasts a request to reload followed flights, and a logged-out broadcast closes
 * the screen.
 */
package com.talvonia.view.ticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.DynamicSearchResult;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.service.CheckSubscribeMessageService;
import com.talvonia.service.RefreshSubscribeFlightService;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DateUtils;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.MultiRefreshObservable;
import com.talvonia.utility.method.RefreshAction;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdListActivity;
import com.talvonia.view.dynamic.Search_Dyna_Detail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class SearchList extends PageIdListActivity {
	
	/**
	 * Tag for the debug timing logs written during onCreate.
	 */
	final String TAG = "FlightManager_SearchList";
	
	private View btn_back;
	
	/**
	 * Set in FlyIdSearchTask's constructor on the tap, while EndTime is set once the result
	 * arrives; their interval becomes the analytics "time" value.
	 */
	Date StartTime;
	Date EndTime;

	/**
	 * Deserialized from the "dynamicSearchResultList" extra in onCreate; every list position used
	 * by the adapter and the click handler indexes into its getDynamicFlights().
	 */
	DynamicSearchResult list;
	
	/**
	 * Expected as three dash-separated parts (year, month, day) by initTitle; also sent with each
	 * detail search and copied onto the opened flight.
	 */
	String myDate;
	
	/**
	 * Stays empty unless the intent carries "localytics_statussource"; it is forwarded to the
	 * attention analytics event and to the detail screen.
	 */
	String attentionSource = "";
	
	/**
	 * Shared observable taken from the application in onCreate; a successful subscription
	 * publishes UpdateAttention through it.
	 */
	MultiRefreshObservable mMultiRefreshObservable;
	
	/**
	 * Assigned at the end of onCreate and used only when a subscribed flight is saved in
	 * onPostExecute.
	 */
	FlightManagerDatabaseHelper databaseHelper;
	
	/**
	 * 刷新通知监听器
	 */
	private UpdateObserver mUpdateObserver;
	
	/**
	 * 判断是可点击按钮是否被点击
	 */
	private HashMap<String, Boolean> isSelected;
		
	private class UpdateObserver implements Observer{

		@Override
		public void update(Observable observable, Object data) {
			MultiRefreshObservable updater = (MultiRefreshObservable) observable;
			RefreshAction action = updater.getAction();
			switch(action)
			{
			case UpdateCancelAttention:
				String []attention = ((String)data).split(",");
				int pos = getPos(attention[0], attention[1], attention[2], attention[3]);
				if(pos >= 0)
				{
					list.getDynamicFlights().get(pos).setShowSubscribedImg(false);
					((BaseAdapter)getListAdapter()).notifyDataSetChanged();
				}
				break;
			}
		}
		
	}
	
	/**
	 * Registered in onCreate for the LOGGED_OUT action and unregistered in onDestroy; any delivery
	 * simply closes this screen.
	 */
	private BroadcastReceiver mLoggedOutReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
		
	};
	
	/**
	 * 切换与参数匹配的航班的订阅图标
	 */
	private BroadcastReceiver refreshSubscribeIconReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String param = intent.getStringExtra("param");
			if (!TextUtils.isEmpty(param)) {
				for (FlightInfo flightInfo : list.getDynamicFlights()) {
					String subscribeParam = flightInfo.getSubscribeParam();
					if (!TextUtils.isEmpty(subscribeParam) && param.contains(subscribeParam)) {
						flightInfo.setShowSubscribedImg(!flightInfo.isShowSubscribedImg());
						break;
					}
				}
				((EfficientAdapter) getListAdapter()).notifyDataSetChanged();
			}
		}
		
	};
	
	private List<ParamsObj> myParamsList;
	
	/**
	 * 数据请求对象
	 */
	private class ParamsObj {
		String cf;
		String flyid;
		String part;
		String beginplantime;
		String isTrue;
		String []myCode;
	}
	
	/**
	 * 按时间大小排序
	 */
	private class DepTimeComparator implements Comparator<ParamsObj> {
		public int compare(ParamsObj obj1, ParamsObj obj2) {
			int flag = 0;
			if (obj1.beginplantime.compareTo(obj2.beginplantime) < 0)
				flag = -1;
			else if (obj1.beginplantime.compareTo(obj2.beginplantime) == 0)
				flag = 0;
			else if (obj1.beginplantime.compareTo(obj2.beginplantime) > 0)
				flag = 1;
			return flag;
		}
	}
	private void deleteList(String flyid, String cf, String part){
		int i = 0;
		for(ParamsObj paramsobj : myParamsList){
			if(paramsobj.flyid.equals(flyid) && paramsobj.myCode[0].equals(cf) && paramsobj.myCode[1].equals(part))
				break;
			else
				i++;
		}
		if(i < myParamsList.size())
			myParamsList.remove(i);
	}
	
	final int getPos(String flyid, String cf, String part, String myCode){
		int i = 0;
		for(FlightInfo flightinfo : list.getDynamicFlights()){
			String []myCodeList = (flightinfo.getSubscribeParam()).split(",");
			if(flightinfo.getFlightNum().equals(flyid) && myCodeList[2].equals(cf) && myCodeList[0].equals(part) && myCodeList[1].equals(myCode)){
				break;
			}else
				i++;
		}
		if(i >= list.getDynamicFlights().size())
			i = -1;
		return i;
	}
	
	/**
	 * Returns early when there are no results, leaving isSelected and myParamsList null. Otherwise
	 * each flight gets a false entry keyed by flight number plus departure and arrival airport
	 * codes, e.g. "XY100", "AAA", "BBB" give the key "XY100AAABBB". Flights that share all three
	 * values map to one key.
	 */
	private void init() {
		if (list == null || list.getDynamicFlights().size() <=0){
			return;
		}
		isSelected = new HashMap<String, Boolean>();

		myParamsList = new ArrayList<ParamsObj>();
		// 初始化所有选择状态
		for (int i = 0; i < list.getDynamicFlights().size(); i++) {
			String flyCode = list.getDynamicFlights().get(i).getFlightNum();

			String beginCode = list.getDynamicFlights().get(i).getDepAirport()
					.getAirportCode();
			String endCode = list.getDynamicFlights().get(i).getArrAirport()
					.getAirportCode();

			isSelected.put(new StringBuilder(String.valueOf(flyCode)).append(
					beginCode).append(endCode).toString(), false);

		}
	}
	/**
	 * Splits myDate on "-" and passes the parsed year, then the month minus one, then the day to
	 * getDateTitle for the header text.
	 */
	private void initTitle(){
		TextView titleStr = (TextView) findViewById(R.id.search_dynamic_flight_result_header_title);
		String []date = myDate.split("-");
		titleStr.setText(AppUtils.getDateTitle(AppUtils.parseInt(date[0]), AppUtils.parseInt(date[1])-1, AppUtils.parseInt(date[2])));
	}

	private boolean isSelect() {
		if (isSelected != null) {
			for (Iterator localIterator = isSelected.entrySet().iterator(); localIterator
					.hasNext();) {
				Map.Entry localEntry = (Map.Entry) localIterator.next();
				if (Boolean.valueOf(localEntry.getValue().toString())
						.booleanValue()) {
					return true;
				}
			}
		}

		return false;
	}

	
	/**
	 * Called from doInBackground, so the subscribe request runs off the UI thread; true only when
	 * a response comes back with code 1, and false for a null response or any other code.
	 */
	final boolean processAttentionTask(FlightInfo flight, String parammCodeposedStr){
		BaseData data = FlightDataApi.subscribeFlight(this, parammCodeposedStr);
		if(data != null && data.getCode() == 1)
			return true;
		else
			return false;
	}

	/**
	 * Starts the two subscription services after a successful subscribe, once the flight has been
	 * saved and observers have been told.
	 */
	final void subscribeFlight()
	{
		startService(new Intent(this, RefreshSubscribeFlightService.class));
		startService(new Intent(this, CheckSubscribeMessageService.class));
	}
	
	/**
	 * The order matters: the content view must be set before any findViewById, and list and myDate
	 * must be read before initTitle, init and the adapter use them.
	 */
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		LogUtil.debug(TAG, "begin onCreate at:" + (System.currentTimeMillis() % 100000));
		setContentView(R.layout.dynamicflightresultlayout);
		mMultiRefreshObservable = ((FlightManagerApplication)this.getApplication()).getMultiRefreshObservable();
		registerReceiver(mLoggedOutReceiver, new IntentFilter("com.talvonia.action.LOGGED_OUT"));
		if(getIntent().hasExtra("localytics_statussource"))
			attentionSource = getIntent().getStringExtra("localytics_statussource");
		Intent i = getIntent();
		list = (DynamicSearchResult) i.getSerializableExtra("dynamicSearchResultList");
		if(i.hasExtra("myDate"))
			myDate = i.getStringExtra("myDate");
		btn_back = findViewById(R.id.search_dynamic_header_btn_back);
		LogUtil.debug(TAG, "2 at:" + (System.currentTimeMillis() % 100000));
		
		initTitle();
		LogUtil.debug(TAG, "3 at:" + (System.currentTimeMillis() % 100000));
		LogUtil.debug(TAG, "4 at:" + (System.currentTimeMillis() % 100000));
		init();
		// The activity is passed twice, once as the owner of the result list the adapter reads and
		// once as the context for the layout inflater.
		setListAdapter(new EfficientAdapter(this, this));
		databaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);
		LogUtil.debug(TAG, "end onCreate at:" + (System.currentTimeMillis() % 100000));
	}
	
	/**
	 * Expects six string parameters in this order: flight number, cf, part, match, departure code,
	 * arrival code. The parsed values are kept in fields for the life of the task.
	 */
	private class FlyIdSearchTask extends SafeAsyncTask<String, Void, DynamicSearchResult> {
		
		private String flyid = "";
		private String cf = "";
		private String part = "";
		private String match = "";
		private String begincode = "";
		private String endcode = "";
		private boolean isAttention = false;
		
		public FlyIdSearchTask(Context context, String errorMessage) {
			super(context, errorMessage);
			// Records the tap time on the UI thread, before the background search starts.
			StartTime = new Date();
		}

		@Override
		protected DynamicSearchResult doInBackground(String... parameters) {
			flyid = parameters[0];
			cf = parameters[1];
			part = parameters[2];
			match = parameters[3];
			begincode = parameters[4];
			endcode = parameters[5];
			// This local result hides the activity's list field; it holds only the flight that was
			// searched again.
			DynamicSearchResult list = FlightDataApi.searchDynamicFlight(SearchList.this, flyid, cf, part, match, begincode, endcode, myDate);
			if( list != null && list.getCode() == 1)
			{
				// Only the first returned flight is considered, and subscription is attempted only
				// when it can be subscribed and is not already shown as subscribed.
				FlightInfo flight = list.getDynamicFlights().get(0);
				if( flight.isCanBeSubscribed() && !flight.isShowSubscribedImg())
				{
					String device = AppUtil.getClientToken(SearchList.this);
			        // An empty client token is replaced by "android" so the second field is never
			        // blank, e.g. device id "D1" and an empty token give "D1,android," followed by
			        // the flight's subscribe parameter.
			        if(device.equals(""))
			        {
			        	device = "android";
			        }
					String parammCodeposedStr = String.valueOf(AppUtils.getDeviceId()) + "," + device + "," + flight.getSubscribeParam();
					isAttention = processAttentionTask(flight, parammCodeposedStr);
				}
			}
			return list;
		}

		@Override
		protected void onPostExecute(DynamicSearchResult result) {
			// Code 1 is the success path; any other code shows the server's desc message and opens
			// nothing.
			if (result.code == 1) {
				//打点统计
				Map<String,String> parammCodes1 = new HashMap<String, String>();
				parammCodes1.put("from", "查询");
				if(result.getDynamicFlights() != null && result.getDynamicFlights().size() > 0) {
					parammCodes1.put("isattention", result.getDynamicFlights().get(0).isShowSubscribedImg()? "已订阅" : "未订阅");
				
					// The click time is measured from the time that fits the flight state:
					// expected departure for 计划, actual departure for 起飞, actual arrival for 到达.
					// Any other state leaves "clicktime" out.
					if(result.getDynamicFlights().get(0).getFlightState().trim().equals("计划")){
						parammCodes1.put("clicktime", AppUtil.getClickTime(result.getDynamicFlights().get(0).getFlightDate() + " " +result.getDynamicFlights().get(0).getDepTimeExpected(), "计划"));
					}else if(result.getDynamicFlights().get(0).getFlightState().trim().equals("起飞")){
						parammCodes1.put("clicktime", AppUtil.getClickTime(result.getDynamicFlights().get(0).getFlightDate() + " " +result.getDynamicFlights().get(0).getDepTimeActual(), "起飞"));
					}else if(result.getDynamicFlights().get(0).getFlightState().trim().equals("到达")){
						parammCodes1.put("clicktime", AppUtil.getClickTime(result.getDynamicFlights().get(0).getFlightDate() + " " +result.getDynamicFlights().get(0).getArrTimeActual(), "到达"));
					}
					
					parammCodes1.put("airline", result.getDynamicFlights().get(0).getAirlineName());
					parammCodes1.put("fromto", result.getDynamicFlights().get(0).getDepAirport().getCityName() + " - " + result.getDynamicFlights().get(0).getArrAirport().getCityName());
					parammCodes1.put("apfrom", result.getDynamicFlights().get(0).getDepAirport().getAirportName());
					parammCodes1.put("to", result.getDynamicFlights().get(0).getArrAirport().getAirportName());
					parammCodes1.put("date",DateUtils.formatDate(DateUtils.parseDate(result.getDynamicFlights().get(0).getFlightDate(), DateUtils.getDefaultPattern())));
					EndTime = new Date();
					// Duration from the tap (StartTime) to this callback (EndTime), formatted for
					// the event.
					parammCodes1.put("time", Analytics.formatDuration(SearchList.this, DateUtils.getInterval(StartTime,EndTime)));
				}
				Analytics.onEvent("android.status.detail.open",parammCodes1);
				//打点统计结束
				result.getDynamicFlights().get(0).setMyDate(myDate);
				result.getDynamicFlights().get(0)
				.setUpdateDateTime(AppUtils.getCurrentDateTime());
				FlightInfo flightInfo = result.getDynamicFlights().get(0);
				// isAttention is true only if doInBackground made a subscribe call and it returned
				// code 1.
				if(isAttention)
				{
					Map<String, String> parammCodes = new HashMap<String,String>();
					parammCodes.put("action", "关注");
					parammCodes.put("airline", flightInfo.getAirlineName());
					parammCodes.put("from", flightInfo.getDepAirport().getAirportName());
					parammCodes.put("to", flightInfo.getArrAirport().getAirportName());
					parammCodes.put("statussource", attentionSource);
					// Same state-to-time choice as the open event, stored here as "attentiontime".
					if(flightInfo.getFlightState().trim().equals("计划"))
					{
						parammCodes.put("attentiontime",  AppUtil.getClickTime(flightInfo.getFlightDate() + " " +flightInfo.getDepTimeExpected(), "计划"));
					}else if(flightInfo.getFlightState().trim().equals("起飞"))
					{
						parammCodes.put("attentiontime",  AppUtil.getClickTime(flightInfo.getFlightDate() + " " +flightInfo.getDepTimeActual(), "起飞"));
					}else if(flightInfo.getFlightState().trim().equals("到达"))
					{
						parammCodes.put("attentiontime",  AppUtil.getClickTime(flightInfo.getFlightDate() + " " +flightInfo.getArrTimeActual(), "到达"));
					}
					Analytics.onEvent("android.status.detail.attention.click", parammCodes);
					
					// Marks the flight as subscribed before saving it, so the stored record and
					// the detail screen both show the new state.
					flightInfo.setShowSubscribedImg(true);
					// Saving is skipped when the state or either airport code is empty. A
					// FlightDetailIsExist result of 0 inserts a new record, and any other value
					// updates the existing one.
					if(!flightInfo.getFlightState().equals("") && !flightInfo.getDepAirport().getAirportCode().equals("") && !flightInfo.getArrAirport().getAirportCode().equals("")){
						if (databaseHelper.FlightDetailIsExist(flightInfo.getFlightNum(), flightInfo.getMyDate(), flightInfo.getDepAirport().getAirportCode(), flightInfo.getArrAirport().getAirportCode()) == 0){
							databaseHelper.insertFlightDetail(flightInfo);
						}else{
							databaseHelper.updataFlightDetail(flightInfo);
						}
					}
					// The action must be set before notifying, because observers read it back with
					// getAction. The payload is "flightNum,myDate,depCode,arrCode", e.g.
					// "XY100,<date>,AAA,BBB".
					mMultiRefreshObservable.setRefreshAction(RefreshAction.UpdateAttention);
					mMultiRefreshObservable.notifyObservers(new StringBuilder(String.valueOf(flightInfo.getFlightNum()))
					.append(",")
					.append(flightInfo.getMyDate())
					.append(",")
					.append(flightInfo.getDepAirport().getAirportCode())
					.append(",")
					.append(flightInfo.getArrAirport().getAirportCode())
					.toString());
					subscribeFlight();
				}
				Analytics.logEvent("android.status.list.detail.click");
				// The detail screen receives the possibly updated flight, the analytics source and
				// a title built from the two city names.
				Intent localIntent1 = new Intent(SearchList.this,Search_Dyna_Detail.class);
				localIntent1.putExtra("localytics_statussource", attentionSource);
				localIntent1.putExtra("SearchFlightDetail", flightInfo);
				localIntent1.putExtra("TitleStr", new StringBuilder(String.valueOf(flightInfo.getDepAirport().getCityName()))
				.append(" ? ")
				.append(flightInfo.getArrAirport().getCityName()).toString());
				startActivity(localIntent1);
			} else {
				AppUtils.showMessage(result.desc, SearchList.this);
			}
			// Called last, after the success or failure branch has run.
			super.onPostExecute(result);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(this.mLoggedOutReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts (repeat count 0), so holding the key does not send the
		// broadcast again. The press still goes to super, which handles the normal back behavior.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
	        AppUtils.sendBroadcast(this, "com.talvonia.view.Search_Dynamic.GET_ATTENTION_FLIGHT", null, null);
		}
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * The flight's subscribe parameter is split on commas, and its first two fields become the
	 * departure and arrival codes for the detail search. match is always "true" and the task's
	 * error message is empty.
	 */
	@Override
	protected void onListItemClick(ListView lv ,View view, int position,
			long id) {
		FlightInfo flightinfo = list.getDynamicFlights().get(position);
		String flyid = flightinfo.getFlightNum();
		String cf = flightinfo.getCf();
		String part = flightinfo.getPart();
		String [] myCodeposedStr = (flightinfo.getSubscribeParam()).split(",");
		String match = "true";
		new FlyIdSearchTask(this, "").safeExecute(new String []{flyid,cf,part,match,myCodeposedStr[0],myCodeposedStr[1]});//跳转详情页面
	}
	
	/**
	 * Binds one row per result flight; getItem and getItemId both return the position itself
	 * rather than the flight.
	 */
	private class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		
		final SearchList searchList;
		
		public EfficientAdapter(final SearchList searchList, Context context) {
			super();
			this.searchList = searchList;
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return searchList.list.getDynamicFlights().size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
	    	// Rows are inflated only when none can be reused. The looked-up child views are cached
	    	// in a ViewHolder stored as the view's tag, so recycled rows skip findViewById.
	    	if (convertView == null) {
	    		convertView = mInflater.inflate(R.layout.dynamicsearchresultitemlayout, null);
	    		
				viewHolder = new ViewHolder(this);
	    		viewHolder.imgFlight = (ImageView)convertView.findViewById(R.id.dynamic_flight_img);
	    		viewHolder.txtFlightName = (TextView)convertView.findViewById(R.id.search_dyna_start_flight_name);
	    		viewHolder.txtFlightNo = (TextView)convertView.findViewById(R.id.search_dyna_start_flight_no);
	    		viewHolder.txtFlightState = (TextView)convertView.findViewById(R.id.search_dyna_start_flight_state);
	    		viewHolder.txtFlightTime = (TextView)convertView.findViewById(R.id.search_dynamic_flight_time);
	    		viewHolder.txtFlightSubState = (TextView)convertView.findViewById(R.id.search_dyna_start_flight_sub_state);
	    		viewHolder.txtBeginTime = (TextView)convertView.findViewById(R.id.search_dyna_plan_depature_time);
	    		viewHolder.txtBeginAirport = (TextView)convertView.findViewById(R.id.search_dyna_frompath_endsite_addr);
	    		viewHolder.txtBeginTerminal = (TextView)convertView.findViewById(R.id.search_dynamic_flight_begin_terminal);
	    		viewHolder.txtEndTime = (TextView)convertView.findViewById(R.id.search_dyna_plan_arrival_time);
	    		viewHolder.txtCurDate = (TextView)convertView.findViewById(R.id.search_dynamic_cur_date);
	    		viewHolder.txtEndAirport = (TextView)convertView.findViewById(R.id.search_dyna_archpath_endsite_addr);
	    		viewHolder.txtEndTerminal = (TextView)convertView.findViewById(R.id.search_dynamic_flight_end_terminal);
	    		convertView.setTag(viewHolder);
	    	} else {
	    		viewHolder = (ViewHolder)convertView.getTag();
	    	}
	    		    		
	    	FlightInfo flightInfo = searchList.list.getDynamicFlights().get(position);
	    	//图片
	    	Bitmap bitmap = AppUtils.getAirlineLogo(searchList, flightInfo.getFlightNum().substring(0, 2));
			if (bitmap != null) {
				viewHolder.imgFlight.setImageBitmap(bitmap);
			} else {
				viewHolder.imgFlight.setImageBitmap(null);
			}
			//航空公司
	    	viewHolder.txtFlightName.setText(flightInfo.getFour());
			//航班号
	    	viewHolder.txtFlightNo.setText(flightInfo.getFlightNum());
	    	//状态
	    	if (!TextUtils.isEmpty(flightInfo.getFlightState())){
				viewHolder.txtFlightState.setText(flightInfo.getFlightState());
				// The states 到达, 起飞 and 计划 are shown in gray, and any other non-empty state in
				// red. An empty state only clears the text and keeps whatever color the reused row
				// had.
				if(flightInfo.getFlightState().equals("到达") ||
						flightInfo.getFlightState().equals("起飞") ||
						flightInfo.getFlightState().equals("计划")
						){
					viewHolder.txtFlightState.setTextColor(searchList.getResources().getColor(R.color.gray));
				}else{
					viewHolder.txtFlightState.setTextColor(searchList.getResources().getColor(R.color.red));
				}
	    	}else {
				viewHolder.txtFlightState.setText("");
			}
	    	
	    	// The extra date line is shown only for a non-empty Etd and set to GONE otherwise, so
	    	// reused rows do not show a stale value.
	    	if(!TextUtils.isEmpty(flightInfo.getEtd())){
	    		viewHolder.txtCurDate.setVisibility(View.VISIBLE);
	    		viewHolder.txtCurDate.setText(flightInfo.getEtd());
	    	}else {
				viewHolder.txtCurDate.setVisibility(View.GONE);
			}
			viewHolder.txtFlightTime.setText(flightInfo.getT());
			viewHolder.txtFlightSubState.setText(flightInfo.getSs());
			//计划起飞时间
			viewHolder.txtBeginTime.setText(flightInfo.getDepTimePlan());
			//起飞机场
			viewHolder.txtBeginAirport.setText(flightInfo.getDepAirport() == null?"" : flightInfo.getDepAirport().getAirportName());
			viewHolder.txtBeginTerminal.setText(flightInfo.getShz());
			//计划到达时间
			viewHolder.txtEndTime.setText(flightInfo.getArrTimePlan());
			//到达机场
			viewHolder.txtEndAirport.setText(flightInfo.getArrAirport() == null ? "" : flightInfo.getArrAirport().getAirportName());
			viewHolder.txtEndTerminal.setText(flightInfo.getEhz());
			
			return convertView;
		}
		
	}

	/**
	 * Cache of one row's child views, filled once when the row is inflated.
	 */
	static class ViewHolder {
		final EfficientAdapter adapter;
		ImageView imgFlight;
		TextView txtFlightName;
		TextView txtFlightNo;
		TextView txtFlightState;
		TextView txtFlightTime;
		TextView txtFlightSubState;
		TextView txtBeginTime;
		TextView txtBeginAirport;
		TextView txtBeginTerminal;
		TextView txtCurDate;
		TextView txtEndTime;
		TextView txtEndAirport;
		TextView txtEndTerminal;
		
		ViewHolder(EfficientAdapter adapter){
			this.adapter = adapter;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is set again on every resume. It sends the same followed-flight broadcast
		// as the back key and then closes the screen.
		if (btn_back != null) {
			btn_back.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
			        AppUtils.sendBroadcast(SearchList.this, "com.talvonia.view.Search_Dynamic.GET_ATTENTION_FLIGHT", null, null);
					finish();
				}
				
			});
		}
	}

}
