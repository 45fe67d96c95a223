/*
 * Runs a flight search screen that switches between a flight-number field and a pair of city
 * pickers. It builds a parameter map for the current mode and sends it through RequestSender with
 * this activity as the callback. Replies arrive in onResult, which opens a list or detail screen
 * depending on the Response type and then records the query in history. City choices come back
 * from LocationList through onActivityResult, keyed by request code. Mode, cities and typed number
 * are saved in a nested bundle and restored in onCreate before visibility is applied.
 */
package com.talvonia.view;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Vector;

import com.talvonia.view.ActivityCallback;
import com.talvonia.view.AboutContent;
import com.talvonia.view.CityDataProvider;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.EndCityClickListener;
import com.talvonia.view.FlightDetailInfo;
import com.talvonia.view.FlightList;
import com.talvonia.view.HelpClickListener;
import com.talvonia.view.HistoryClickListener;
import com.talvonia.view.RequestBuilder;
import com.talvonia.view.RequestSender;
import com.talvonia.view.Response;
import com.talvonia.view.SearchClickListener;
import com.talvonia.view.SearchHandler;
import com.talvonia.view.SearchLocationListener;
import com.talvonia.view.SearchNumListener;
import com.talvonia.view.StartCityClickListener;

/**
 * Search screen with two modes: flight number (action 101) and route (action 102). Query replies
 * come back through onResult, and status text goes through the handler as message 770.
 */
public class Search extends Activity implements  ActivityCallback {
	/**
	 * Read by applyModeVisibility, openHistory and restoreState. The static setNumberMode changes
	 * it without refreshing the views, so callers must also call applyModeVisibilityOf.
	 */
	private boolean numberMode = true;//为true时:航班号模式/为false时:航线模式	
	/**
	 * Static, so it is shared by every Search instance; each search method sets it to 0 or 1 at
	 * its start.
	 */
	private static int searchMode = 0;//搜索模式0-航班号，1-航线
	private View startLocView;//起始城市输入框
	private View endLocView;//终点城市输入框
	private View flyNumView;//航班号输入框	
	private View startSearchView;//起始城市搜索图标
	private View endSearchView;//终点城市搜索图标
	private View flyNumSearchView;//航班搜索图标
	private ImageView topImage;//顶部程序名称图标
	private Button searchNumButton;//航班号搜索方式按钮
	private Button searchLocationButton;//按航线搜索方式按钮
	private Button historyButton;//历史记录按钮
	private Button helpButton;//帮助按钮
	
	/**
	 * Each listener receives this activity during field initialisation, before onCreate runs;
	 * onCreate is where they are attached to views.
	 */
	private View.OnClickListener searchClickListener = new SearchClickListener( this );
	private View.OnClickListener startCityClickListener = new StartCityClickListener( this );
	private View.OnClickListener endCityClickListener = new EndCityClickListener( this );
	private View.OnClickListener historyClickListener = new HistoryClickListener( this );	
	private View.OnClickListener helpClickListener = new HelpClickListener( this );
	
	/** search标题 */
	private static String searchTitle = "";
	/**
	 * The codes are what the route query sends and what the empty and same-city checks test. The
	 * names are used only for display, titles and history labels.
	 */
	private String startCityCode = "";
	private String endCityCode = "";


	private String startCityName = "";
	private String endCityName = "";

    /**
     * Filled by the search methods just before runQuery and read again in onResult to build the
     * history entry. Handling result 101 or 102 therefore expects the matching map to be set
     * already.
     */
    HashMap flightParams;
    HashMap routeParams;
    public String statusText;
    Handler handler = new SearchHandler(this);
    
    /**
     * Set only by checkAboutAvailable; while it is false, onResult ignores what 10.
     */
    private boolean aboutVisible = false;

	/**
	 * type also serves as the request code, so onActivityResult case 0 updates the start city and
	 * case 1 the end city. The current names and codes for both sides go along to the picker.
	 */
	private void openLocationList( int type ){
		Intent i = new Intent( Search.this, LocationList.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type", type );
		
		bundle.putString("sn", startCityName );
		bundle.putString("en", endCityName );
		bundle.putString("sc", startCityCode );
		bundle.putString("ec", endCityCode );
		
		i.putExtras(bundle);
		startActivityForResult( i, type );
	}
	
	@Override
	public Context getContext(){
		return this;
	}
	
	/**
	 * Returns "dif" for different codes and null for equal ones. Passed to checkNotEmpty, this
	 * raises the Comparecity alert exactly when both codes match: equal codes give null, and
	 * checkNotEmpty shows the alert and returns true.
	 */
	public String compareCities(String c1, String c2){
		if (!c1.equals(c2)){
			return "dif";
		} 
		return null;
	}
	
	private void runQuery( int action, HashMap<String, String> map ){
		
		// This activity is passed twice. onResult's cases 101 and 102 match the action numbers
		// sent from here.
		RequestSender.send(action, map, this, this);
	}
	
	
	
	
	@Override
	public void onResult(int what, Object obj){

		switch ( what ) {
			

			case 10:
				// The about screen opens only if checkAboutAvailable granted it; obj must then be
				// an AboutContent.
				if (this.aboutVisible){
					Intent i_about = new Intent(this, AboutActivity.class);
					i_about.putExtra("aboutcontent", (AboutContent) obj);
					startActivity(i_about);
				}
				
				break;

			case 101:

				Log.v("view", "search view");

				// obj must be a Response and also a FlightList when type is "list", or a
				// FlightDetailInfo otherwise; a mismatch throws ClassCastException.
				Response r = (Response) obj;

				if ( r.type.equals("list") ) {					
					Intent intent2 = new Intent(this, SearchList.class);
					intent2.putExtra("info", (FlightList) obj );
					intent2.putExtra("urlId", what );
					intent2.putExtra("topTitle", searchTitle);
					startActivity(intent2);											
					
				}else {
					Intent intent3 = new Intent(this, SearchDetail.class);
					intent3.putExtra("info", (FlightDetailInfo) obj);
					intent3.putExtra("urlId", what);
					// The detail screen gets the flight number exactly as typed, not URL-encoded.
					intent3.putExtra("flyid", ((EditText)flyNumView).getText().toString());
					startActivity(intent3);										
				}

				// Saved after the next screen is started, using flightParams from the search that
				// was sent. The label joins the HistroyCompany string with the typed number.
				String info=RequestBuilder.build(101,flightParams);
				CityDataProvider.saveHistory(Search.this, 101, getString(R.string.HistroyCompany)+"  "+((EditText)flyNumView).getText().toString(), info, "");

				break;				
				
				
			case 102:
				

				if (((Response)obj).type.equals("list") ) {
					Intent intent2 = new Intent(this, SearchList.class);
					
					intent2.putExtra("info", (FlightList) obj );
					intent2.putExtra("urlId", what );
					intent2.putExtra("topTitle", searchTitle);
					startActivity(intent2);											
					
				} else {
					Intent intent3 = new Intent(this, SearchDetail.class);
					
					
					intent3.putExtra("info", (FlightDetailInfo) obj);
					intent3.putExtra("urlId", what);
					startActivity(intent3);										
				}
				
				// 存历史记录
				String info2=RequestBuilder.build(102,routeParams);
				// Pads short start names so history labels line up: a two-character name gets
				// eight spaces and a three-character name four; other lengths stay as they are.
				String StartCity=startCityName;
				if (StartCity.length()==2) {
					StartCity=StartCity+"        ";
				}else if (StartCity.length()==3) {
					StartCity=StartCity+"    ";
				}				
				CityDataProvider.saveHistory(Search.this, 102, getString(R.string.HistroyRoute)+"  "+StartCity+"  "+getString(R.string.SearchDetailTo)+"  "+endCityName, info2, "");				
				break;
		}
	}
	
	@Override
	public void setMessage(String message){
		// The text is carried in statusText; message 770 only signals that it changed.
		this.statusText=message;
		Message m = new Message();
		m.what = 770;
		handler.sendMessage(m);		
	}
	
	
	/** 进入历史记录模块*/
	public void openHistory(){
		// numberMode chooses both the History type extra and the history list to check: "101" for
		// flight numbers, "102" for routes. An empty list shows a message instead of opening
		// History.
		Intent i = new Intent( Search.this, History.class);
		Vector v;
		if (numberMode) {//根据查询方式的不同跳转
			i.putExtra("type", "101");
			 v = CityDataProvider.loadHistory(Search.this,"101");
		}else {
			i.putExtra("type", "102");
			 v = CityDataProvider.loadHistory(Search.this,"102");
		}


    	//判断是否有历史记录可显示
    	if (v.size()==0) {
    		AppUtils.showMessage("暂无历史记录",this);
    	}else {
    		startActivity( i);
		}   		
	}
	
	
	/** 判断是否需要显示关于信息 */
	public void checkAboutAvailable(){
		// Stores the result read by onResult case 10.
		this.aboutVisible = AppUtils.checkPermission(this, this);		
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		//改变city
		if( resultCode == RESULT_OK ){
			// Only RESULT_OK replies change anything. changeCity 0 sets one side from sim and
			// city, chosen by request code, and request codes other than 0 and 1 are ignored. Any
			// other changeCity value sets both sides from ssim/scity and esim/ecity.
			Bundle bundle = data.getExtras();
			
			int changeCity = bundle.getInt("changeCity");//0-只改一个城市，其他-同时改起止城市 
			if (changeCity==0) {//只改一个城市时
				String code = bundle.getString("sim");
				String name = bundle.getString("city");
				switch(requestCode){
					case 0:
						startCityCode = code;
						startCityName = name;
						((Button)startLocView).setText( startCityName );
						break;				
					case 1:
						endCityCode = code;
						endCityName = name;
						((Button)endLocView).setText( endCityName );
						break;
					default:
						break;
				}

				
			}else {//同时改起止城市时
				startCityCode=bundle.getString("ssim");
				startCityName=bundle.getString("scity");
				((Button)startLocView).setText( startCityName);
				endCityCode=bundle.getString("esim");
				endCityName=bundle.getString("ecity");
				((Button)endLocView).setText( endCityName);

			}
		}
	}
	
	/**
	 * These static wrappers let the listener classes call private methods and read fields of a
	 * given Search.
	 */
	public static void openLocationListOf(Search search, int type) {
		search.openLocationList(type);		
	}

	/** 获取模式 */
	public static boolean getNumberMode(Search search) {
		return search.numberMode;
	}
	
	/** 设置模式 */
	public static boolean setNumberMode(Search search,boolean model) {
		 // Sets the field and returns the same value; no views are updated here.
		 search.numberMode=model;
		 return model;
	}
	
	/**
	 * 判断字符串是否为空，为空时提示
	 */
	private boolean checkNotEmpty( String code , int strId ){
		// Returns true when the value is null or empty, after showing the message for strId, so
		// callers stop when it returns true.
		if( code == null || code.length() < 1 ){
			AppUtils.showMessage( getString( strId ), this );
			return true;
		}
		return false;
	}
	
	/** 模式按钮 */
	public static Button getSearchNumButton(Search search) {
		return search.searchNumButton;
	}	
	public static Button getSearchLocationButton(Search search) {
		return search.searchLocationButton;
	}	
	/**
	 * 根据模式显示搜索框
	 */
	private void applyModeVisibility(){
		// Shows every field first, then hides the other mode's views, so the result depends only
		// on numberMode and not on what was visible before.
		this.startLocView.setVisibility(View.VISIBLE);
		this.endLocView.setVisibility(View.VISIBLE);
		this.flyNumView.setVisibility(View.VISIBLE);
		this.startSearchView.setVisibility(View.VISIBLE);
		this.endSearchView.setVisibility(View.VISIBLE);
		this.flyNumSearchView.setVisibility(View.VISIBLE);	
		
		if ( numberMode ) {
			this.startLocView.setVisibility( View.GONE );			
			this.endLocView.setVisibility(View.GONE);
			this.startSearchView.setVisibility(View.GONE);
			this.endSearchView.setVisibility(View.GONE);
		} else {
			this.flyNumView.setVisibility(View.GONE);
			this.flyNumSearchView.setVisibility(View.GONE);
		}

	}
	public static void applyModeVisibilityOf(Search search) {
		search.applyModeVisibility();
	}
	
	/**
	 * 按航班号搜索
	 */
	private void searchByFlightNumber(){
		searchMode = 0;
		String txt = ((EditText)flyNumView).getText().toString();
		// Encoding runs before the empty check, and an empty field stays empty, so it is still
		// rejected. Spaces become "+", e.g. "CA 123" becomes "CA+123", which is also what appears
		// in the title.
		txt = URLEncoder.encode(txt);
		if( checkNotEmpty( txt, R.string.alert_flyid_null))
			return;
		flightParams = new HashMap<String, String>();
		flightParams.put("flyid", txt);
		
		searchTitle="航班号包含"+txt+"的航班";

		runQuery(101, flightParams );			  			
	}
	public static void searchByFlightNumberOf(Search search) {
		search.searchByFlightNumber();
		
	}
	
	private void searchByRoute(){
		searchMode = 1;
		
		// The checks short-circuit in order: missing start code, missing end code, then same
		// codes. compareCities therefore never gets an empty start code, and only the first
		// failing check shows its alert.
		if( checkNotEmpty( startCityCode, R.string.alert_scty_null ) || checkNotEmpty( endCityCode, R.string.alert_ecty_null ) || checkNotEmpty( compareCities( startCityCode, endCityCode ), R.string.Comparecity )  )
					return;
		
		routeParams = new HashMap<String, String>();
		routeParams.put("scty", startCityCode);
		routeParams.put("ecty", endCityCode);
		searchTitle = "从" + startCityName + "飞往" + endCityName + "的航班";
		
		// fcom and ftime are always sent as empty strings.
		routeParams.put("fcom", "");
		routeParams.put("ftime", "");
			
		runQuery(102, routeParams );					

	}

	public static void searchByRouteOf(Search search) {
		search.searchByRoute();
	}

	/** 保存用户当前选择项目*/
	private Bundle saveState(){
		// The saved text is URL-encoded and restoreState decodes it, so the field comes back as
		// typed.
		String txt = ((EditText)flyNumView).getText().toString();
		txt = URLEncoder.encode(txt);
 
		Bundle bundle = new Bundle();
		bundle.putBoolean("mTableState", numberMode );
		bundle.putString("mStartCityName", startCityName );
		bundle.putString("mEndCityName", endCityName );
		bundle.putString("mStartCity", startCityCode);
		bundle.putString("mEndCity", endCityCode );
		bundle.putString("txt", txt );
		
		return bundle;
	}

	public void restoreState( Bundle bundle){
		// Fills only fields, button text and button styles; onCreate calls applyModeVisibility
		// afterwards to show the right inputs.
		this.numberMode = bundle.getBoolean("mTableState");
		
		startCityName = bundle.getString("mStartCityName");
		endCityName = bundle.getString("mEndCityName");
		startCityCode = bundle.getString("mStartCity");
		endCityCode = bundle.getString("mEndCity");
		
		((Button)startLocView).setText( startCityName );
		((Button)endLocView).setText( endCityName  );
		((EditText)flyNumView).setText( URLDecoder.decode(bundle.getString("txt")) );
		
		// Number mode uses the same color and background pairs onCreate sets; route mode swaps
		// them.
		if ( numberMode ) {
			searchNumButton.setTextColor(Color.WHITE);
			searchLocationButton.setTextColor(0xffcddade);  
			searchLocationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box3_true));
			searchNumButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box4));
		} else {
			searchNumButton.setTextColor(0xffcddade);
			searchLocationButton.setTextColor(Color.WHITE);  
			searchLocationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box3));
			searchNumButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box4_true));
		}
	}
	
	
	
	
        @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);


		startLocView = findViewById( R.id.EditLoc1 );
		endLocView = findViewById(R.id.EditLoc2);
		flyNumView = findViewById(R.id.EditNum);
		startSearchView = findViewById(R.id.SearchLoc1);
		endSearchView = findViewById(R.id.SearchLoc2);
		flyNumSearchView = findViewById(R.id.SearchNum);
        

		//顶部图片
		topImage =(ImageView)findViewById(R.id.TopImage);
		topImage.setImageDrawable(getResources().getDrawable(R.drawable.app));

		// 模式选择器

		searchNumButton = (Button)findViewById(R.id.ButtonSearchNum);
		searchLocationButton= (Button)findViewById(R.id.ButtonSearchLocation);
		searchNumButton.setText(R.string.ButtonSearchNum);
		searchNumButton.setTextColor(Color.WHITE);
		searchNumButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box4));
		searchLocationButton.setText(R.string.ButtonSearchLocation);
		searchLocationButton.setTextColor(0xffcddade);
		searchLocationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.filled_box3_true));
		// Number mode is the default; restoreState below may switch it.
		numberMode=true;
		
		searchNumButton.setOnClickListener(new SearchNumListener(this));
		searchLocationButton.setOnClickListener(new SearchLocationListener(this));

		//搜索图片点击查询


		((Button)findViewById(R.id.ButtonSearch)).setOnClickListener(searchClickListener);
		this.startLocView.setOnClickListener(startCityClickListener);
		this.endLocView.setOnClickListener(endCityClickListener);

		//历史记录帮助功能
		historyButton=(Button)findViewById(R.id.ibtn_his);
		historyButton.setOnClickListener(historyClickListener);
		helpButton=(Button)findViewById(R.id.ibtn_help);
		helpButton.setOnClickListener(helpClickListener);
		
		// Restoring must follow the findViewById calls because restoreState writes into those
		// views. A missing nested bundle leaves the defaults.
		if (savedInstanceState != null) {
			Bundle bundle = savedInstanceState.getBundle("saveSearchBundle");
			if (bundle!= null) {
				restoreState(bundle);
			}
		} 
		applyModeVisibility();
	    		      
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
	    boolean ret = false;

	    switch (keyCode) {
				case KeyEvent.KEYCODE_BACK: 
					((TabActivity) getParent()).getTabHost().setCurrentTab(0 );
	                ret = true; 
	                break;
	           
	        default:
	        		ret = super.onKeyDown(keyCode, event);
	        		break;
	    }

	    return ret;
	}

	@Override
	public boolean onKeyUp( int keyCode,KeyEvent event){
	    boolean ret = false;

	    switch (keyCode) {
	       
	        case KeyEvent.KEYCODE_ENTER:
					InputMethodManager imm =
	            (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        // Hides the keyboard only when some view has focus, then runs the flight-number search
	        // whatever the current mode.
	        if (getCurrentFocus() != null)
	        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
	                   InputMethodManager.HIDE_NOT_ALWAYS);
	        searchByFlightNumber();
	        	ret = true;
	            break;
	        default:
	        		ret = super.onKeyUp(keyCode, event);
	        		break;
	    }

	    return ret;
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Stored under saveSearchBundle, the key onCreate looks for on restore.
		savedInstanceState.putBundle("saveSearchBundle", saveState());
		super.onSaveInstanceState(savedInstanceState);
	}


}
