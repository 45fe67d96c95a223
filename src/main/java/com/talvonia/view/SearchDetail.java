/*
 * Shows one flight passed in the launching intent and lets the user refresh it, open weather and
 * contact screens, or share it by SMS. onCreate reads the flight and the request parameters from
 * the intent, fills detailMap with contact rows and calls bindViews to fill the header from
 * flightInfo. Requests go out through RequestSender with this activity as the callback. onResult
 * dispatches on the request id, and a fresh flight reply replaces flightInfo before message 769 is
 * posted to handler. The static lastSearchTime, progressDialog and refreshThread are shared by
 * every instance.
 */
package com.talvonia.view;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.talvonia.view.AboutContent;
import com.talvonia.view.ActivityCallback;
import com.talvonia.view.AddCalendarListener;
import com.talvonia.view.AirportIcons;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DateUtils;
import com.talvonia.view.CollectionListener;
import com.talvonia.view.FlightDetailInfo;
import com.talvonia.view.RefreshCancelListener;
import com.talvonia.view.RefreshListener;
import com.talvonia.view.RefreshThread;
import com.talvonia.view.RequestSender;
import com.talvonia.view.SearchDetailAdapter;
import com.talvonia.view.SearchDetailHandler;
import com.talvonia.view.SearchDetailHelpListener;
import com.talvonia.view.SendDialog;
import com.talvonia.view.WeatherInfo;

/**
 * Shows one flight's status, times and contact rows. As an ActivityCallback it gets request
 * results in onResult and progress text in setMessage; screen updates after a reply are posted to
 * handler rather than done in the callback.
 */
public class SearchDetail extends ListActivity implements ActivityCallback{
	/**
	 * The current flight; it is replaced by every reply in onResult whose id is not 13 or 10, and
	 * the screen methods read it.
	 */
	private FlightDetailInfo flightInfo;
	private ImageView companyImage;
	private TextView flightNumText;
	private TextView flightStatusText;
	private TextView takeoffLeftText;
	private TextView takeoffText;
	private TextView landedLeftText;
	private TextView landedText;
	private TextView scheduledTakeoffText;
	private TextView scheduledLandedText;
	
	private TextView searchTimeText;
	private Button collectionButton;
	private Button helpButton;
	private Button addCalendarButton;
	private Button refreshButton;
	/**
	 * Time of the last request sent by startRefresh, shared across instances because it is static;
	 * it starts when the class loads, not at the first request, so a refresh within 70 seconds of
	 * loading takes the progress-dialog path.
	 */
	private static long lastSearchTime=System.currentTimeMillis();

	/**
	 * Contact rows keyed by their list position as a string ("1", "2", "3"), each a three-element
	 * String array of title, info and phone text; key "0" is never stored because onListItemClick
	 * treats position 0 as the weather row.
	 */
	private Map detailMap = new HashMap();
	/**
	 * Static, so it holds the most recent refresh dialog from any instance; getProgressDialog
	 * hands it to other classes.
	 */
	private static ProgressDialog progressDialog;
	private static Thread refreshThread;
	private boolean refreshing = false;
	private SimpleDateFormat dateFormat;
	
	/**
	 * These static accessors give other classes in the package the private state and methods of a
	 * given instance.
	 */
	public static Map getDetailMap(SearchDetail tc){
		return tc.detailMap;
	}
	public static FlightDetailInfo getFlightInfo(SearchDetail tc){
		return tc.flightInfo;
	}
	
	public static void refreshDetail(SearchDetail sd){
		sd.bindViews();
	}
	public static void checkPermission(SearchDetail sd){
		sd.checkPermission();
	}
	public static ProgressDialog getProgressDialog(){
		return progressDialog;
	}
	
	/**
	 * Looks up the header views and fills them from flightInfo; onCreate calls it, and
	 * refreshDetail runs it again. The views named ...Left get time values and the others get
	 * label strings. addCalendarButton must already be bound, which onCreate does before calling
	 * this, and getStatus must not return null.
	 */
	private void bindViews(){
		companyImage = (ImageView) findViewById(R.id.com_img);
		flightNumText = (TextView) findViewById(R.id.flight_num);
		flightStatusText = (TextView) findViewById(R.id.flight_status);
		takeoffLeftText = (TextView) findViewById(R.id.actual_takeoff);
		takeoffText = (TextView) findViewById(R.id.actual_takeoff_left);
		landedLeftText = (TextView) findViewById(R.id.actual_landed);
		landedText = (TextView) findViewById(R.id.actual_landed_left);
		scheduledTakeoffText = (TextView)findViewById(R.id.scheduled_takeoff);
		scheduledLandedText = (TextView) findViewById(R.id.schenuled_landed);
		
		// Defaults are the expected times with their labels; the status branches below overwrite
		// these, and a status not listed keeps them.
		takeoffLeftText.setText(flightInfo.getExpectedTakeoff());
		landedLeftText.setText(flightInfo.getExpectedLanding());
		takeoffText.setText(getString(R.string.SearchDetail_takeoff3));
		landedText.setText(getString(R.string.SearchDetail_landed3));
		setCompanyLogo(companyImage, this.flightInfo.getFlightNumber());
		flightNumText.setText(this.flightInfo.getCompanyName() + this.flightInfo.getFlightNumber());
		String status = this.flightInfo.getStatus();
		// The add-to-calendar button is shown only for the "计划" status.
		if (status.equals("计划")) {
			addCalendarButton.setVisibility(View.VISIBLE);
		} 
		flightStatusText.setText(status);
		if (status.equals("计划")) {
			takeoffLeftText.setText(flightInfo.getExpectedTakeoff());
			landedLeftText.setText(flightInfo.getExpectedLanding());
			takeoffText.setText(getString(R.string.SearchDetail_takeoff3));
			landedText.setText(getString(R.string.SearchDetail_landed3));
		}else if(status.equals("延误")){
			takeoffLeftText.setText(flightInfo.getExpectedTakeoff());
			landedLeftText.setText(flightInfo.getExpectedLanding());
			takeoffText.setText(getString(R.string.SearchDetail_takeoff3));
			landedText.setText(getString(R.string.SearchDetail_landed3));
		} else if (status.equals("起飞") || status.equals("备降")) {
			takeoffLeftText.setText(flightInfo.getActualTakeoff());
			landedLeftText.setText(flightInfo.getExpectedLanding());
			takeoffText.setText(getString(R.string.SearchDetail_takeoff1));
			landedText.setText(getString(R.string.SearchDetail_landed3));
		} else if (status.equals("到达")) {
			takeoffLeftText.setText(flightInfo.getActualTakeoff());
			landedLeftText.setText(flightInfo.getActualLanding());
			takeoffText.setText(getString(R.string.SearchDetail_takeoff1));
			landedText.setText(getString(R.string.SearchDetail_landed1));
		} else if (status.equals("取消")) {
			takeoffLeftText.setText(getString(R.string.SearchDetail_cancel));
			takeoffLeftText.setGravity(Gravity.CENTER);
			landedLeftText.setVisibility(View.GONE);
			takeoffText.setVisibility(View.GONE);
			landedText.setVisibility(View.GONE);
		}
		// Scheduled times are set for every status, cancelled included.
		scheduledTakeoffText.setText(flightInfo.getScheduledTakeoff());
		scheduledLandedText.setText(flightInfo.getScheduledLanding());
	}
	
	/**
	 * Stays false until checkPermission stores the AppUtils result; while false, onResult drops
	 * about-screen replies (id 10).
	 */
	private boolean permitted = false;
	
	private void checkPermission(){
		permitted = AppUtils.checkPermission(this, this);		
	}
	
	@Override
	public Context getContext(){
		return this;
	}
	
	@Override
	public void onResult(int urlId, Object response) {
		switch (urlId) {
		case 13:
			Log.v("weather", "handle data");
			WeatherInfo wi = (WeatherInfo) response;
			// Opens WeatherList with the weather data, this flight's date, and the "s" and "e"
			// extras passed on unchanged from the intent that started this activity.
			Intent i = new Intent(SearchDetail.this, WeatherList.class);
			i.putExtra("info", wi);
			i.putExtra("d", flightInfo.getDate());
			i.putExtra("s", this.getIntent().getStringExtra("s"));
			i.putExtra("e", this.getIntent().getStringExtra("e"));
			startActivity(i);
			break;
		case 10:
			if(permitted){
				i = new Intent(this, AboutActivity.class);
				i.putExtra("aboutcontent", (AboutContent) response);
				startActivity(i);
			}
			break;
		default:
			// Only the data is swapped here; the views change after handler receives message 769,
			// not inside this callback.
			flightInfo = (FlightDetailInfo) response;
			handler.sendEmptyMessage(769);
			break;

		}
	}

	/**
	 * Picks the logo from the parallel arrays AirportIcons.codes and AirportIcons.icons, where the
	 * first code found anywhere in the flight number wins. For example, flight number "XY123" with
	 * "XY" at codes[2] shows icons[2]. A null or empty number hides the image, and a number with
	 * no matching code leaves the image as the layout set it.
	 */
	void setCompanyLogo(ImageView companyImage, String flightNum) {
		if (flightNum == null || flightNum.length() <= 0) {
			companyImage.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < AirportIcons.codes.length; i++) {
				int ret = flightNum.indexOf(AirportIcons.codes[i]);
				if (ret >= 0) {
					companyImage.setBackgroundDrawable(getResources()
							.getDrawable(AirportIcons.icons[i]));
					break;
				}
			}
		}
	}
	/**
	 * Next key for detailMap; it starts at 1 so that key n matches list position n, and it rises
	 * only when a row is added, which keeps the keys contiguous. It is never reset, and onCreate
	 * calls buildContactList once.
	 */
	int itemIndex = 1;
	/**
	 * Adds up to three rows in a fixed order: airline, departure airport, arrival airport. A row
	 * is added only when it has content, so with no company name but both airports filled, the
	 * departure airport gets key "1" and the arrival airport "2". The phone text is the phone
	 * label plus the number, which onListItemClick later splits apart.
	 */
	public void buildContactList(){
		if (flightInfo.getCompanyName().length() > 0) {
			String com = getString(R.string.SearchDetailCom) + flightInfo.getCompanyName();
			String man = flightInfo.getCompanyInfo();
			String contact = getString(R.string.ButtonPhonenum)
					+ flightInfo.getCompanyPhone();
			String[] strs = new String[3];
			strs[0] = com;
			strs[1] = man;
			strs[2] = contact;
			detailMap.put("" + itemIndex, strs);
			itemIndex++;
		}
		// An airport row needs either info or a phone, not both; the getters must not return null
		// here.
		if (flightInfo.getStartAirportInfo().length() > 0 || flightInfo.getStartAirportPhone().length() > 0) {
			String sifCom = getString(R.string.SearchDetailSifCom)
					+ flightInfo.getStartAirport();
			String sifPer = flightInfo.getStartAirportInfo();
			String sifPhone = getString(R.string.ButtonPhonenum)
					+ flightInfo.getStartAirportPhone();
			String[] strs = new String[3];
			strs[0] = sifCom;
			strs[1] = sifPer;
			strs[2] = sifPhone;
			detailMap.put("" + itemIndex, strs);
			itemIndex++;
		}
		if (flightInfo.getEndAirportInfo().length() > 0 || flightInfo.getEndAirportPhone().length() > 0) {
			String eifCom = getString(R.string.SearchDetailEifCom)
					+ flightInfo.getEndAirport();
			String eifPer = flightInfo.getEndAirportInfo();
			String eifPhone = getString(R.string.ButtonPhonenum)
					+ flightInfo.getEndAirportPhone();
			String[] strs = new String[3];
			strs[0] = eifCom;
			strs[1] = eifPer;
			strs[2] = eifPhone;
			detailMap.put("" + itemIndex, strs);
			itemIndex++;
		}
	}

	/**
	 * Passes the scheduled times as the views currently show them, so bindViews must have run
	 * first.
	 */
	public void showSmsDialog(){
		String time = scheduledTakeoffText.getText().toString();
		String time2 = scheduledLandedText.getText().toString();
		SendDialog sd = new SendDialog(time,time2,flightInfo,getContext());
		sd.show();
	}

	/**
	 * Sends at most one real request per 70 seconds across all instances. Inside that window it
	 * only shows a cancelable progress dialog and starts a RefreshThread; otherwise it sends the
	 * flight request with the parameters from the launching intent and records the time. For
	 * example, with the last send at 0 s, a tap at 50 s gives 50000 < 70000 and takes the dialog
	 * path, while a tap at 80 s sends and sets lastSearchTime to 80 s. Both paths stamp the
	 * refresh time text.
	 */
	public void startRefresh(){
		long startSearchTime=System.currentTimeMillis();
		if(startSearchTime-lastSearchTime<70*1000){//70s类不能重复搜索
			progressDialog = new ProgressDialog(SearchDetail.this,R.style.ThemeCustomDialog);
    		progressDialog.setCancelable(true);
    		// The dialog is shown first so the custom layout set afterwards replaces the content
    		// ProgressDialog builds when it is first shown.
    		progressDialog.show();  
    		View v = LayoutInflater.from(SearchDetail.this).inflate(R.layout.self_h_progress, null);
    		progressDialog.setContentView(v);
    		TextView loading_msg1 = (TextView)v.findViewById(R.id.message1);
    		loading_msg1.setText(R.string.Flightdetail);
    		progressDialog.setOnCancelListener(new RefreshCancelListener(this));
    		refreshThread = new RefreshThread(this);
    		refreshThread.start();
    		searchTimeText.setText(getString(R.string.SearchDetail_searchtime)+dateFormat.format(new Date()));
		}else{
			// flyid is always put, cf only when it is present, and part only when it is non-empty.
			HashMap map = new HashMap();
			map.put("flyid", flyId);
			if(cf!=null)
				map.put("cf", cf);
			if (part!=null && !part.equals(""))
			{
				map.put("part", part);
			}
			// With no urlId extra (-1) nothing is sent, yet the time is still recorded and the
			// timestamp is updated.
			if(urlId!=-1)
				RequestSender.send(urlId, map, SearchDetail.this, SearchDetail.this);
			lastSearchTime=startSearchTime;
			searchTimeText.setText(getString(R.string.SearchDetail_searchtime)+dateFormat.format(new Date()));
		}
		
	}
	
	/**
	 * Builds a four-line text of flight number, date, status and times, and opens the SMS composer
	 * with no recipient through an smsto: URI and the sms_body extra.
	 */
	public void sendSms(){
		String msg=flightInfo.getFlightNumber()+"\n";
		
		// The date is the flight's own date, flightInfo.getDate() (yyyyMMdd), written yyyy-MM-dd.
		msg+="起飞日期:"+DateUtils.formatDate(DateUtils.parseDate(flightInfo.getDate(), "yyyyMMdd"))+"\n";
		msg+="航班状态:"+flightInfo.getStatus()+"\n";
		// A cancelled flight gets placeholder times; otherwise the times come from the views that
		// bindViews filled for the current status.
		if(flightInfo.getStatus().equals("取消"))
			msg+="起飞时间:--:-- 降落:--:--";
		else
			msg+="起飞时间:"+takeoffLeftText.getText().toString()+" 降落:"+landedLeftText.getText().toString();
		Uri uri = Uri.parse("smsto:");
    	Intent it = new Intent(Intent.ACTION_SENDTO, uri);
    	it.putExtra("sms_body", msg);
    	startActivity(it);
	}
	private View.OnClickListener addCalendarListener = new AddCalendarListener(this);
	private View.OnClickListener refreshListener=new RefreshListener(this);
	private View.OnClickListener collectionListener=new CollectionListener(this);
	private View.OnClickListener helpListener=new SearchDetailHelpListener(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_detail_main);
		Intent i = getIntent();
		setTitle(R.string.title_dynamic);
		// urlId defaults to -1, "info" must hold a FlightDetailInfo, and flyid, cf and part may be
		// null.
		urlId=i.getIntExtra("urlId", -1);
		flightInfo = (FlightDetailInfo) i.getSerializableExtra("info");
		flyId=i.getStringExtra("flyid");
		cf=i.getStringExtra("cf");
		part=i.getStringExtra("part");
		// detailMap is filled before the list adapter is attached.
		buildContactList();
		setListAdapter(new SearchDetailAdapter(this, this));
		TextView topview=(TextView)findViewById(R.id.ContentTopText);
		topview.setText(flightInfo.getFlightNumber()+getString(R.string.title_dynamic));

		addCalendarButton=(Button)findViewById(R.id.ibtn_add_calender);
		addCalendarButton.setOnClickListener(addCalendarListener);
		refreshButton=(Button)findViewById(R.id.ibtn_refresh);
		refreshButton.setOnClickListener(refreshListener);
		collectionButton=(Button)findViewById(R.id.ibtn_collection);
		collectionButton.setOnClickListener(collectionListener);
		helpButton=(Button)findViewById(R.id.ibtn_help);
		helpButton.setOnClickListener(helpListener);
		searchTimeText=(TextView)findViewById(R.id.refresh);
		dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		searchTimeText.setText(getString(R.string.SearchDetail_searchtime)+dateFormat.format(new Date()));
		// bindViews runs after addCalendarButton is bound because it may make that button visible.
		bindViews();
		if(!AppUtils.isCollectionEnabled(this)){
			collectionButton.setVisibility(View.GONE);
		}
		
	}

	String part;
	String flyId;
	String cf;
	/**
	 * Holds -1 when the intent gave no urlId, and startRefresh then sends nothing.
	 */
	private int urlId;
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Position 0 requests weather for the flight's start and end cities on its date; the reply
		// comes back to onResult as id 13.
		if (position == 0) {
			HashMap map = new HashMap();
			map.put("scty", flightInfo.getStartCity());
			map.put("ecty", flightInfo.getEndCity());
			map.put("fdate", flightInfo.getDate());
			RequestSender.send(13, map, this.getContext(), SearchDetail.this);
		} else {
			Intent i = new Intent(this, Ariportintro.class);
			// Position 1 is the airline row only when a company name exists, which matches how
			// buildContactList assigned the keys.
			if (position == 1 && flightInfo.getCompanyName().length() > 0)
			{	i.putExtra("isAirLine", true);
			}
			else
				i.putExtra("isAirLine", false);				
			String[] infos = ((String[]) detailMap.get("" + (position)));
			// Rows with empty info text open nothing. Title and phone are split on the full-width
			// colon "：", so their labels must contain it, and the part after it is kept. The phone
			// split uses limit -1 to keep a trailing empty piece: "Tel：" gives ["Tel", ""], so an
			// empty number yields "" instead of an index error.
			if(infos[0]!=null&&infos[1].length()>0){
				String name = infos[0].split("：")[1];
				// Each literal "null" in the info text becomes a full-width space.
				String content = infos[1].replace("null", "　");
				String phone = infos[2].split("：", -1)[1];
				i.putExtra("name", name);
				i.putExtra("content", content);
				i.putExtra("phone", phone);
				startActivity(i);
	    	}
		}
	}
	
	/**
	 * Public so other classes can read the text that setMessage stores.
	 */
	public String status;
	Handler handler = new SearchDetailHandler(this);
	
	@Override
	public void setMessage(String message){
		this.status=message;
		Message msg=new Message();
		msg.what=770;
		handler.sendMessage(msg);
		return;
		
	}
}
