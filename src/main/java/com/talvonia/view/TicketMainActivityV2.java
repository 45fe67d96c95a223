/*
 * Runs the flight-ticket search home screen. It has a one-way and round-trip panel, a multi-trip
 * panel of up to four legs, a fourth tab page and a list of favorites and recent searches. The
 * current search lives in fields: city codes and names, dates as ints and dash strings, cabin keys
 * and passenger strings. initData restores them from shared preferences, and picker activities
 * update them through result callbacks. performSearch or a history row passes them to a result
 * list. tripType is 0, 1, 2 or 3, and it selects which panel's views and which cabin and passenger
 * fields a method uses. Each multi-trip leg keeps its state as a JSON string in its row view's
 * tag. The get*Param builders read those tags back into comma lists. The receivers registered in
 * onCreate refresh the unread badge, the located city, the ad report and the date-price prefetch,
 * and onDestroy unregisters them.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvonia.control.AdWebView;
import com.talvonia.control.BadgeView;
import com.talvonia.control.PageLifecycleHelper;
import com.talvonia.control.PullToRefreshBase;
import com.talvonia.control.PullToRefreshListView;
import com.talvonia.database.FavoriteDatabase;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.Airport;
import com.talvonia.httpdata.TicketMallAd;
import com.talvonia.httpdata.User;
import com.talvonia.httpdata.elucidate.FavoriteList;
import com.talvonia.httpdata.elucidate.KeyValuePair;
import com.talvonia.utility.AppConfig;
import com.talvonia.utility.FavoriteHistoryManager;
import com.talvonia.utility.HeightSlideAnimation;
import com.talvonia.utility.ImageLoaderFactory;
import com.talvonia.utility.StatisticsTracker;
import com.talvonia.utility.TicketTagParser;
import com.talvonia.utility.ViewEffectHelper;
import com.talvonia.utility.VisibilityAnimator;
import com.talvonia.utility.method.DateHelper;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.Log;
import com.talvonia.utility.method.LunarCalendar;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method2;
import com.talvonia.utility.method.Method3;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.utility.notify.PageNotifyListener;
import com.talvonia.view.base.ActivityCommonUtils;
import com.talvonia.view.base.PageIdActivity;
import com.talvonia.view.base.StartActivityForResultCallback;
import com.talvonia.view.ticket.DatePickerActivity;
import com.talvonia.view.ticket.InternationalTicketList;
import com.talvonia.view.ticket.ResultList;
import com.talvonia.view.ticket.SearchCityActivity;
import com.talvonia.view.ticket.TicketDetailActivity;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registered with the application as its MallAdListener in bindListeners, so mall ad updates
 * arrive through onMallAdChanged.
 */
public class TicketMainActivityV2 extends PageIdActivity implements View.OnClickListener, MallAdListener {
	BadgeView messageBadge;
	BadgeView mallBadge;
	ScrollView scrollView;
	private View contentView;
	PageLifecycleHelper lifecycleHelper;
	/**
	 * Built in the field initializer around this activity. sync is called in four places: from
	 * onCreate when the user is logged in, from the login broadcast, and from the history list's
	 * pull-to-refresh.
	 */
	TicketSyncHelper ticketSyncHelper = new TicketSyncHelper(this);
	View singleTripPanel;
	Date cachedDate = null;
	String pendingSearchKey = "";
	FlightManagerApplication application;
	FlightManagerDatabaseHelper databaseHelper;
	/**
	 * The route of the one-way and round-trip panels. loadLastSearch, openSearchCity, the locating
	 * receiver and the external launch intent fill these fields, and swapDepArr exchanges them. An
	 * empty code means no city is chosen, and validateSearch rejects that. The extend and alias
	 * names only change how a label is drawn.
	 */
	String depCityCode = "", arrCityCode = "", depCityName = "", depNameExtend = "", depAliasName = "", arrCityName = "", arrNameExtend = "", arrAliasName = "";
	private String flightNumber = "";
	/**
	 * departDate and returnDate are built from the int fields below by
	 * Method.getDateStringWithDash. restoreDates, openDatePicker and saveSearchHistory compare
	 * them with String.compareTo, so both must keep one fixed-width format for the order to hold.
	 * passengerInfo has the form "adult:N|child:M", as built by the passenger dialog.
	 */
	String departDate = "", returnDate = "", cabinKey = "", passengerInfo = "";
	/**
	 * The cabin key and passenger string of the multi-trip panel, used only while tripType is 2.
	 * selectCabinOption, refreshPassengerCounts and saveSearchHistory choose between these and the
	 * single-trip fields by tripType.
	 */
	String multiCabinKey = "", multiPassengerInfo = "";
	/**
	 * Months are Calendar months, counted from 0. A year or day of 0, or a month of -1, means
	 * unset. restoreDates, switchTab and the date pickers test for exactly these values before
	 * they build a date string.
	 */
	int departYear = 0, departMonth = -1, departDay = 0, returnYear = 0, returnMonth = -1, returnDay = 0;
	/**
	 * 0 is one-way, 1 is round trip, 2 is multi-trip, and 3 shows pageContainerB. It also indexes
	 * tabButtonIds and tabIndicatorIds.
	 */
	int tripType = 0;
	View multiTripPanel;
	AdWebView adWebView;
	/**
	 * Filled by aboutAdReceiver. reportAdShown counts an ad view only when at least one of the two
	 * is non-empty.
	 */
	String adLinkUrl = "", adLinkText = "";

	/**
	 * The defaults of these two fields are replaced by AppConfig values in initData.
	 */
	int configDaysLimit = 30;
	long updateIntervalMs = 5 * 60 * 1000;

	/**
	 * Starts from the application's stored choice. The one-way and round-trip tab clicks change
	 * it, and it is sent with date-price requests, the date picker intent and the query
	 * statistics.
	 */
	boolean isSingleTrip = true;
	/**
	 * Set true in onResume and false in onPause. The connectivity prefetch and the ad-shown report
	 * run only while it is true.
	 */
	boolean isForeground = false;
	/**
	 * These two flags let refreshBadgeIfReady wait until both the help center and the message
	 * center broadcasts have arrived, and they are reset together once the badge is refreshed.
	 */
	boolean helpCenterRefreshed = false;
	boolean messageRefreshed = false;
	/**
	 * True for 1000 ms after the first back press. A second press within that time exits the app.
	 */
	boolean exitPending = false;

	/**
	 * Parallel arrays indexed by tripType: entry i holds tab i's button and its indicator. The
	 * button ids are the ones onClick switches on, and animateTabSwitch and the layout listener
	 * look up both views by the same index.
	 */
	private static final int[] tabButtonIds = new int[] { 2131429684, 2131429686, 2131429713, 2131429714 };
	private static final int[] tabIndicatorIds = new int[] { 2131429715, 2131429716, 2131429717, 2131429718 };

	/**
	 * Created with the activity, so it posts to the looper of the thread that builds the activity.
	 * It runs the switch hint, the back-press reset and the delayed cleanup in exitApp.
	 */
	private Handler uiHandler = new Handler();
	/**
	 * Created in initData, started in bindListeners and stopped in onDestroy.
	 */
	private PageDataLoader pageStateHelper = null;

	/**
	 * The cabin choices that loadCabinOptions parses. Each one's select flag is kept by
	 * selectCabinOption. The cabin dialog turns a clicked row position into an index in this list,
	 * so the rows of its adapter must stay in the same order.
	 */
	List<KeyValuePair> cabinOptions = new ArrayList<>();

	/**
	 * One ad view shared by both pages. attachAdView moves it into pageContainerA or
	 * pageContainerB, depending on the tab.
	 */
	private View adContainerView;
	private View historyHeaderView;

	PullToRefreshListView historyListView;
	FavoriteDatabase historyDatabase;

	/**
	 * roundTripHistoryLayout holds the favorite rows, and refreshRoundHistory shows or hides it
	 * through oneWayHistoryLayout. roundTripHistoryGroup holds the recent-search rows, shown or
	 * hidden through oneWayHistoryGroup. noHistoryText shows when both are hidden.
	 */
	private LinearLayout oneWayHistoryLayout;
	private LinearLayout oneWayHistoryGroup;
	private LinearLayout roundTripHistoryLayout;
	private LinearLayout roundTripHistoryGroup;
	private TextView noHistoryText;

	LinearLayout pageContainerB;
	private LinearLayout pageContainerA;

	/**
	 * tipDialog keeps the passenger dialog so that its confirm button can dismiss it.
	 * favoriteMenuDialog keeps the delete menu that showDeleteDialog opens.
	 */
	Dialog tipDialog;
	Dialog exitDialog;
	Dialog favoriteMenuDialog;

	/**
	 * The all-help-center and all-message-center actions each set their own flag and then go
	 * through refreshBadgeIfReady, which waits for both. The other two actions registered in
	 * registerHelpReceiver refresh the badge at once.
	 */
	private BroadcastReceiver helpCenterReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
			String action = paramAnonymousIntent.getAction();
			if ("com.talvonia.action.allhelpcenter".equals(action)) {
				TicketMainActivityV2.this.helpCenterRefreshed = true;
				TicketMainActivityV2.this.refreshBadgeIfReady(action);
			} else if ("com.talvonia.action.allmessagecenter".equals(action)) {
				TicketMainActivityV2.this.messageRefreshed = true;
				TicketMainActivityV2.this.refreshBadgeIfReady(action);
			} else {
				TicketMainActivityV2.this.refreshBadgeCount(action);
			}
		}
	};
	/**
	 * After a wake-up broadcast, handles a pending launch request and moves past dates to today,
	 * just as onResume does.
	 */
	private BroadcastReceiver wakeUpReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
			if ("com.talvonia.action.wakeuprefresh".equals(paramAnonymousIntent.getAction())) {
				TicketMainActivityV2.this.handleExternalTicketIntent();
				TicketMainActivityV2.this.refreshExpiredDates();
			}
		}
	};
	private BroadcastReceiver locatingReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
			// Only fill in the located airport when the user has no previous search
			if (!TextUtils.isEmpty(SharedPreferencesHelper.getLastTicketSearchDepcityName(TicketMainActivityV2.this))) {
				return;
			}
			// The located airport becomes the departure city, and the old extend and alias names
			// are cleared, so the departure label shows only the plain city name.
			Airport localAirport = SharedPreferencesHelper.getPosFlight(TicketMainActivityV2.this);
			if (localAirport != null && !TextUtils.isEmpty(localAirport.getCityName())) {
				TicketMainActivityV2.this.depCityName = localAirport.getCityName();
				TicketMainActivityV2.this.depCityCode = localAirport.getCityCode();
				TicketMainActivityV2.this.depNameExtend = "";
				TicketMainActivityV2.this.depAliasName = "";
				((TextView) TicketMainActivityV2.this.singleTripPanel.findViewById(2131430877))
						.setText(TicketMainActivityV2.this.depCityName);
			}
		}
	};
	/**
	 * Delegates first to the TicketMainActivityV2$34 receiver, then keeps the ad link and text.
	 * Either extra may be missing, and reportAdShown treats a missing or empty value the same way.
	 */
	private BroadcastReceiver aboutAdReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
			new TicketMainActivityV2$34(TicketMainActivityV2.this).onReceive(paramAnonymousContext, paramAnonymousIntent);
			TicketMainActivityV2.this.adLinkUrl = paramAnonymousIntent.getStringExtra("url");
			TicketMainActivityV2.this.adLinkText = paramAnonymousIntent.getStringExtra("text");
			if (TicketMainActivityV2.this.isForeground) {
				TicketMainActivityV2.this.reportAdShown();
			}
		}
	};
	/**
	 * When a network connection comes up while the screen is in front, it prefetches date prices
	 * for the current route. The date argument is empty, and the trip kind comes from
	 * isSingleTrip.
	 */
	private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
			ConnectivityManager localConnectivityManager = (ConnectivityManager) paramAnonymousContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getSystemService can return null, so the code checks for it and treats that case as
			// "not connected".
			NetworkInfo info = localConnectivityManager != null ? localConnectivityManager.getActiveNetworkInfo() : null;
			if (info != null && info.isConnected() && TicketMainActivityV2.this.isForeground) {
				Method2.startRequestTicketDatePriceTask(depCityCode, arrCityCode, "",
						isInternationalRoute(depCityCode, arrCityCode), isSingleTrip);
			}
		}
	};
	/**
	 * On login, history is synced and the badge recounted. On logout, the history header is
	 * rebuilt, which hides favorites when the user is no longer logged in, and the badge is
	 * recounted.
	 */
	private BroadcastReceiver loginStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
			if ("com.talvonia.action.login".equals(paramAnonymousIntent.getAction())) {
				TicketMainActivityV2.this.ticketSyncHelper.sync();
				TicketMainActivityV2.this.refreshBadgeCount("login");
			} else if ("com.talvonia.action.logout".equals(paramAnonymousIntent.getAction())) {
				TicketMainActivityV2.this.refreshHistoryVisibility();
				TicketMainActivityV2.this.refreshBadgeCount("logout");
			}
		}
	};

	/**
	 * Lookups search the view kept by the setContentView overrides. Views inflated into that tree
	 * can therefore be found by id, and the call falls back to the window only before any content
	 * is set.
	 */
	@Override
	public View findViewById(int paramInt) {
		if (this.contentView != null) {
			return this.contentView.findViewById(paramInt);
		}
		return super.findViewById(paramInt);
	}

	/**
	 * Any page notification recounts the unread badge.
	 */
	@Override
	public PageNotifyListener generatePageNotifyListener() {
		return new PageNotifyListener() {
			@Override
			public void onNotify() {
				TicketMainActivityV2.this.refreshBadgeCount("notify_listener");
			}
		};
	}

	/**
	 * Restarts the date-price prefetch on return to the foreground. A departure date is passed
	 * only for an international round trip, and every other route sends an empty date.
	 */
	@Override
	protected void onBackToForeGround() {
		super.onBackToForeGround();
		Method2.startRequestTicketDatePriceTask(this.depCityCode, this.arrCityCode,
				(isInternationalRoute(this.depCityCode, this.arrCityCode)) && (!isSingleTrip) ? this.departDate : "",
				isInternationalRoute(this.depCityCode, this.arrCityCode), isSingleTrip);
	}

	/**
	 * A click on the tab that is already selected does nothing. Tabs 0 and 1 go through switchTab,
	 * which also shows or hides the return-date row. Tabs 2 and 3 animate here and swap panels in
	 * the animation-end callback. tripType is changed before the animation starts, so code that
	 * runs during the 250 ms already sees the new type while the old panel is still visible.
	 */
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case 2131429684:
			if (this.tripType != 0) {
				int i = this.tripType;
				this.tripType = 0;
				this.isSingleTrip = true;
				switchTab(i, this.tripType);
			}
			break;
		case 2131429686:
			if (this.tripType != 1) {
				int i = this.tripType;
				this.tripType = 1;
				this.isSingleTrip = false;
				switchTab(i, this.tripType);
			}
			break;
		case 2131429713:
			if (this.tripType != 2) {
				int i = this.tripType;
				this.tripType = 2;
				// At the end of the animation the multi-trip panel is shown. initMultiTripItems
				// builds its rows on the first visit, and the ad view is moved to pageContainerA.
				animateTabSwitch(i, this.tripType, new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						TicketMainActivityV2.this.singleTripPanel.setVisibility(View.GONE);
						TicketMainActivityV2.this.pageContainerB.setVisibility(View.GONE);
						TicketMainActivityV2.this.multiTripPanel.setVisibility(View.VISIBLE);
						TicketMainActivityV2.this.initMultiTripItems();
						TicketMainActivityV2.this.attachAdView();
					}
				});
			}
			break;
		case 2131429714:
			if (this.tripType != 3) {
				int i = this.tripType;
				this.tripType = 3;
				// Tab 3 hides both search panels and shows pageContainerB, and attachAdView moves
				// the ad view into it.
				animateTabSwitch(i, this.tripType, new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						TicketMainActivityV2.this.singleTripPanel.setVisibility(View.GONE);
						TicketMainActivityV2.this.multiTripPanel.setVisibility(View.GONE);
						TicketMainActivityV2.this.pageContainerB.setVisibility(View.VISIBLE);
						TicketMainActivityV2.this.attachAdView();
					}
				});
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The order matters. initData must run before initViews, because the panel setup reads the
	 * restored route, dates and cabinOptions. The receivers are registered only after the views
	 * exist, since the locating receiver writes into singleTripPanel. The switch hint is posted,
	 * so it runs after onCreate has returned.
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(2130903560);
		initData();
		initViews();
		registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		registerReceiver(this.locatingReceiver, new IntentFilter("com.talvonia.action.locating.success"));
		registerReceiver(this.wakeUpReceiver, new IntentFilter("com.talvonia.action.wakeuprefresh"));
		registerReceiver(this.aboutAdReceiver, new IntentFilter("com.talvonia.action.about.ad"));
		registerHelpReceiver();
		registerLoginReceiver();
		if (this.application.isLoggedIn()) {
			this.ticketSyncHelper.sync();
		}
		this.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				TicketMainActivityV2.this.showSwitchHint();
			}
		});
	}

	/**
	 * Unregisters all six receivers that onCreate registered, stops the page loader and the
	 * lifecycle helper, and tells the application that this screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.helpCenterReceiver);
		unregisterReceiver(this.wakeUpReceiver);
		unregisterReceiver(this.locatingReceiver);
		unregisterReceiver(this.aboutAdReceiver);
		unregisterReceiver(this.connectivityReceiver);
		unregisterReceiver(this.loginStateReceiver);
		this.pageStateHelper.stop();
		this.lifecycleHelper.destroy();
		this.application.setTicketMainDestroyed(true);
	}

	/**
	 * For the back key it always returns true, so the system never closes the activity by itself.
	 * Only exitApp closes it, on a second press within 1000 ms. Any other key goes to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = true;
		// A second press of back within 1000 ms exits; the first press only shows the
		// prompt.
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			if (!this.exitPending) {
				Method.showAlertDialog("再按一次退出航班管家", this);
				this.exitPending = true;
				// Clears the pending flag after 1000 ms, so a press after that shows the prompt
				// again.
				this.uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						exitPending = false;
					}
				}, 1000L);
			} else {
				exitApp();
			}
		} else {
			bool = super.onKeyDown(paramInt, paramKeyEvent);
		}
		return bool;
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.isForeground = false;
		this.lifecycleHelper.pause();
	}

	/**
	 * On each resume: mark the screen as in front, recount the badge, report the ad if one is
	 * known, move past dates to today, and handle a pending launch request. Then the lifecycle
	 * helper resumes, and the application records this instance's toString() as the current ticket
	 * screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.isForeground = true;
		refreshBadgeCount("resume");
		reportAdShown();
		refreshExpiredDates();
		handleExternalTicketIntent();
		this.lifecycleHelper.resume();
		this.application.setTicketMainTag(toString());
	}

	/**
	 * Shows the passenger-count tip once, when the window gains focus. The stored flag is cleared
	 * before the popup opens, so the tip does not show again. For tabs 0 and 1 the route must be
	 * international. For tab 2, at least one leg must be international.
	 */
	@Override
	public void onWindowFocusChanged(boolean paramBoolean) {
		super.onWindowFocusChanged(paramBoolean);
		if (paramBoolean) {
			boolean bool = SharedPreferencesHelper.getPassengerNumTips(getSelfContext());
			if ((this.tripType == 0) || (this.tripType == 1)) {
				if ((bool) && (isInternationalRoute(this.depCityCode, this.arrCityCode))) {
					SharedPreferencesHelper.setPassengerNumTips(getSelfContext(), false);
					showPassengerTip(this.singleTripPanel.findViewById(2131429784));
				}
			} else if ((this.tripType == 2) && (bool) && (hasInternationalTrip())) {
				SharedPreferencesHelper.setPassengerNumTips(getSelfContext(), false);
				showPassengerTip(this.multiTripPanel.findViewById(2131429784));
			}
		}
	}

	/**
	 * Inflates the layout without a parent and sends it through the View overload. contentView is
	 * therefore set before any lookup, and findViewById searches it.
	 */
	@Override
	public void setContentView(int paramInt) {
		this.contentView = LayoutInflater.from(getSelfContext()).inflate(paramInt, null);
		setContentView(this.contentView);
	}

	/**
	 * Both View overloads record the view, so findViewById keeps searching whatever is currently
	 * shown.
	 */
	@Override
	public void setContentView(View paramView) {
		super.setContentView(paramView);
		this.contentView = paramView;
	}

	@Override
	public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
		super.setContentView(paramView, paramLayoutParams);
		this.contentView = paramView;
	}

	/**
	 * Returns false after it shows the first problem it finds. On the single-trip panel it checks
	 * the cities: both missing, one missing, or the same city twice. Multi-trip uses three passes,
	 * described below. Other tab types pass without any check.
	 */
	private boolean validateSearch() {
		if ((this.tripType == 0) || (this.tripType == 1)) {
			if ((TextUtils.isEmpty(this.depCityCode)) && (TextUtils.isEmpty(this.arrCityCode))) {
				Method.showAlertDialog("请补充出发和到达的城市", getSelfContext());
				return false;
			}
			if (TextUtils.isEmpty(this.depCityCode)) {
				Method.showAlertDialog("请补充出发的城市", getSelfContext());
				return false;
			}
			if (TextUtils.isEmpty(this.arrCityCode)) {
				Method.showAlertDialog("请补充到达的城市", getSelfContext());
				return false;
			}
			if (this.depCityCode.equalsIgnoreCase(this.arrCityCode)) {
				// Uses a confirm dialog instead of the short alert. If the helper returns no
				// dialog, nothing is shown, but the search is still refused.
				Dialog localDialog = DialogHelper.createConfirmDialog(getSelfContext(), "出发和到达城市不可以相同哦", "",
						"知道了", null, 3);
				if (localDialog != null) {
					localDialog.show();
				}
				return false;
			}
		} else if (this.tripType == 2) {
			// Multi-trip, first pass: count the legs that are complete, meaning both codes and a
			// date are present and the two codes differ. Rows with no tag are skipped.
			LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
			int i = localLinearLayout.getChildCount();
			int j = 0;
			for (int k = 0; k < i; k++) {
				View localView2 = localLinearLayout.getChildAt(k);
				if (localView2.getTag() == null) {
					continue;
				}
				String str4 = (String) localView2.getTag();
				String str1 = TicketTagParser.getValue(str4, "s_code");
				String str2 = TicketTagParser.getValue(str4, "e_code");
				String str3 = TicketTagParser.getValue(str4, "date");
				if ((TextUtils.isEmpty(str1)) || (TextUtils.isEmpty(str2)) || (TextUtils.isEmpty(str3)) || (str1.equalsIgnoreCase(str2))) {
					continue;
				}
				j++;
			}
			// With no complete leg, the second pass names the first missing field, counting legs
			// from 1 by child position. Because no leg is complete, any row that has all three
			// values must repeat a city, so the same-city dialog catches it. If every row lacks a
			// tag, nothing is shown and validation still fails.
			if (j == 0) {
				for (int k = 0; k < i; k++) {
					View localView2 = localLinearLayout.getChildAt(k);
					if (localView2.getTag() == null) {
						continue;
					}
					String str4 = (String) localView2.getTag();
					String str1 = TicketTagParser.getValue(str4, "s_code");
					String str2 = TicketTagParser.getValue(str4, "e_code");
					String str3 = TicketTagParser.getValue(str4, "date");
					if (TextUtils.isEmpty(str1)) {
						Method.showAlertDialog(String.format("请补充第%d程的出发城市", new Object[] { Integer.valueOf(k + 1) }),
								getSelfContext());
						return false;
					}
					if (TextUtils.isEmpty(str2)) {
						Method.showAlertDialog(String.format("请选择第%d程的到达城市", new Object[] { Integer.valueOf(k + 1) }),
								getSelfContext());
						return false;
					}
					if (TextUtils.isEmpty(str3)) {
						Method.showAlertDialog(String.format("请补充第%d程的出发日期", new Object[] { Integer.valueOf(k + 1) }),
								getSelfContext());
						return false;
					}
					if ((TextUtils.isEmpty(str1)) || (TextUtils.isEmpty(str2)) || (!str1.equalsIgnoreCase(str2))) {
						continue;
					}
					String str5 = String.format("第%d程出发和到达城市不可以相同哦", new Object[] { Integer.valueOf(k + 1) });
					Dialog localDialog = DialogHelper.createConfirmDialog(getSelfContext(), str5, "",
							"知道了", null, 3);
					if (localDialog != null) {
						localDialog.show();
					}
					return false;
				}

				return false;
			}

			// With at least one complete leg, only same-city legs fail. Incomplete legs are
			// allowed and simply dropped by the get*Param filters. Example: rows PEK→SHA with a
			// date and SHA→(empty) with a date give j = 1. The second row is skipped here, so
			// validation passes and the search uses only the first leg.
			for (int k = 0; k < i; k++) {
				View localView2 = localLinearLayout.getChildAt(k);
				if (localView2.getTag() == null) {
					continue;
				}
				String str4 = (String) localView2.getTag();
				String str1 = TicketTagParser.getValue(str4, "s_code");
				String str2 = TicketTagParser.getValue(str4, "e_code");
				if ((TextUtils.isEmpty(str1)) || (TextUtils.isEmpty(str2)) || (!str1.equalsIgnoreCase(str2))) {
					continue;
				}
				String str6 = String.format("第%d程出发和到达城市不可以相同哦", new Object[] { Integer.valueOf(k + 1) });
				Dialog localDialog = DialogHelper.createConfirmDialog(getSelfContext(), str6, "",
						"知道了", null, 3);
				if (localDialog != null) {
					localDialog.show();
				}
				return false;
			}
		}

		return true;
	}

	/**
	 * Records a query event with the trip kind, both city names, and days as Method.getDays
	 * between the departure date and today. The two branches differ only in the goflag value.
	 */
	private void trackTicketQuery() {
		Map<String, String> localHashMap = new HashMap<>();
		if (!isSingleTrip) {
			localHashMap.put("goflag", "round");
			localHashMap.put("departure", this.depCityName);
			localHashMap.put("destination", this.arrCityName);
			localHashMap.put("days", String.valueOf(Method.getDays(this.departDate, DateHelper.getTodayWithDash())));
		} else {
			localHashMap.put("goflag", "oneway");
			localHashMap.put("departure", this.depCityName);
			localHashMap.put("destination", this.arrCityName);
			localHashMap.put("days", String.valueOf(Method.getDays(this.departDate, DateHelper.getTodayWithDash())));
		}
		StatisticsTracker.onEventWithParams("android.ticket.query", localHashMap);
	}

	/**
	 * Search is reached only from tabs 0 to 2. On one-way and round trip it records the search
	 * time in the application, logs statistics, opens the result list and saves history.
	 * Multi-trip joins the legs into comma lists, opens the results, and saves both the history
	 * entry and the raw rows for the next visit.
	 */
	final void performSearch() {
		if (this.tripType == 0 || this.tripType == 1) {
			if (validateSearch()) {
				this.application.setLastTicketSearchTime(System.currentTimeMillis());
				this.application.setTicketSearched(true);
				trackTicketQuery();
				startTicketList(this.depCityCode, this.arrCityCode, this.depCityName, this.arrCityName, this.depNameExtend,
						this.arrNameExtend, this.depAliasName, this.arrAliasName, this.departDate, this.returnDate,
						this.cabinKey, this.passengerInfo, this.isSingleTrip);
				saveSearchHistory();
			}
		} else {
			if (this.tripType == 2) {
				if (validateSearch()) {
					startMultiTripResult(getDepCodeParam(), getArrCodeParam(), getDepNameParam(), getArrNameParam(),
							getDateParam(), this.multiCabinKey, this.multiPassengerInfo);
					saveSearchHistory();
					saveMultiTripCondition();
				}
			}
		}
	}

	/**
	 * Joins every tagged row's JSON with ";". initMultiTripItems splits on ";" to rebuild the
	 * rows. If the last child has no tag, a trailing ";" is left behind, and String.split drops
	 * the empty piece that follows it.
	 */
	private void saveMultiTripCondition() {
		LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		int i = localLinearLayout.getChildCount();
		String str = "";
		for (int j = 0; j < i; j++) {
			View localView = localLinearLayout.getChildAt(j);
			if (localView.getTag() == null) {
				continue;
			}
			str += (String) localView.getTag();
			if (j != i - 1) {
				str = str + ";";
			}
		}
		SharedPreferencesHelper.saveMultiTripSearchCondition(getSelfContext(), str);
	}

	/**
	 * Builds one history entry: route key, type code OW, RT or MP, cabin, passengers and trips. On
	 * one-way and round trip, cabin and passengers are kept only for international routes.
	 * Multi-trip always keeps passengers, and keeps the cabin only when some leg is international.
	 * Saving ends with refreshHistoryVisibility so that the list shows the new entry.
	 */
	private void saveSearchHistory() {
		String str1 = "";
		String str2 = "";
		String str3 = "";
		List<FavoriteList.Trip> localList = null;
		String str4 = "";
		boolean bool = false;
		if (this.tripType == 0) {
			str1 = "OW";

			bool = isInternationalRoute(this.depCityCode, this.arrCityCode);
			str4 = FavoriteHistoryManager.buildRouteKey(this.depCityCode, this.arrCityCode, this.departDate, "");
			if (bool) {
				str2 = this.cabinKey;
			} else {
				str2 = "";
			}

			if (bool) {
				str3 = this.passengerInfo;
			} else {
				str3 = "";
			}

			localList = new ArrayList<>();
			FavoriteList.Trip localTrip = FavoriteHistoryManager.createTrip(this.depCityCode, this.depCityName, this.depNameExtend,
					this.depAliasName, this.arrCityCode, this.arrCityName, this.arrNameExtend, this.arrAliasName,
					this.departDate, "");
			if (localTrip != null) {
				localList.add(localTrip);
			}
		} else {
			if (this.tripType == 1) {
				str1 = "RT";

				bool = isInternationalRoute(this.depCityCode, this.arrCityCode);
				str4 = FavoriteHistoryManager.buildRouteKey(this.depCityCode, this.arrCityCode, this.departDate, this.returnDate);
				if (bool) {
					str2 = this.cabinKey;
				} else {
					str2 = "";
				}

				if (bool) {
					str3 = this.passengerInfo;
				} else {
					str3 = "";
				}

				localList = new ArrayList<>();
				FavoriteList.Trip localTrip = FavoriteHistoryManager.createTrip(this.depCityCode, this.depCityName, this.depNameExtend,
						this.depAliasName, this.arrCityCode, this.arrCityName, this.arrNameExtend, this.arrAliasName,
						this.departDate, this.returnDate);
				if (localTrip != null) {
					localList.add(localTrip);
				}
			} else {
				if (this.tripType == 2) {
					if (hasInternationalTrip()) {
						str2 = this.multiCabinKey;
					} else {
						str2 = "";
					}

					str3 = this.multiPassengerInfo;

					// The parameter lists are index-aligned because every builder uses the same
					// row filter. A "$" entry marks an empty name and is turned back into "". A
					// comma inside a name would shift every later index. If anything throws, the
					// trips collected so far and the key (empty if it was never built) still go to
					// createHistory.
					try {
						str1 = "MP";
						String[] arrayOfString1 = getDepCodeParam().split(",");
						String[] arrayOfString2 = getDepNameParam().split(",");
						String[] arrayOfString3 = getDepExtendParam().split(",");
						String[] arrayOfString4 = getDepAliasParam().split(",");
						String[] arrayOfString5 = getArrCodeParam().split(",");
						String[] arrayOfString6 = getArrNameParam().split(",");
						String[] arrayOfString7 = getArrExtendParam().split(",");
						String[] arrayOfString8 = getArrAliasParam().split(",");
						String[] arrayOfString9 = getDateParam().split(",");
						localList = new ArrayList<>();
						int i = arrayOfString1.length;

						for (int m = 0; m < i; m++) {
							FavoriteList.Trip localTrip = FavoriteHistoryManager.createTrip(arrayOfString1[m],
									"$".equals(arrayOfString2[m]) ? "" : arrayOfString2[m], 
									"$".equals(arrayOfString3[m]) ? "" : arrayOfString3[m],
									"$".equals(arrayOfString4[m]) ? "" : arrayOfString4[m], 
									arrayOfString5[m],
									"$".equals(arrayOfString6[m]) ? "" : arrayOfString6[m], 
									"$".equals(arrayOfString7[m]) ? "" : arrayOfString7[m],
									"$".equals(arrayOfString8[m]) ? "" : arrayOfString8[m], 
									arrayOfString9[m],
									"");
							if (localTrip != null) {
								localList.add(localTrip);
							}
						}
						str4 = FavoriteHistoryManager.buildMultiRouteKey(arrayOfString1, arrayOfString5, arrayOfString9);
					} catch (Exception localException) {
						localException.printStackTrace();
					}
				}
			}
		}

		FavoriteList.FavoriteHistory localFavoriteHistory = FavoriteHistoryManager.createHistory(str4, str1, str2, str3, localList);
		if (localFavoriteHistory != null)
			FavoriteHistoryManager.saveHistory(this, localFavoriteHistory, false);
		refreshHistoryVisibility();
	}

	/**
	 * Every get*Param builder walks the same rows and keeps only rows that have s_code, e_code and
	 * date. The comma lists they return therefore line up index by index, and saveSearchHistory
	 * and startMultiTripResult rely on that. A new builder has to use the same filter.
	 */
	private String getDepAliasParam() {
		// The result is one entry per complete leg: the departure alias, or "$" when the alias is
		// empty, joined by commas.
		String str1 = "";
		LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		int i = localLinearLayout.getChildCount();
		for (int i1 = 0; i1 < i; i1++) {
			View localView = localLinearLayout.getChildAt(i1);
			if (localView.getTag() == null) {
				continue;
			}
			String str3 = (String) localView.getTag();
			String str2 = TicketTagParser.getValue(str3, "s_alias_name");
			String str4 = TicketTagParser.getValue(str3, "s_code");
			String str5 = TicketTagParser.getValue(str3, "e_code");

			if (!TextUtils.isEmpty(str4) && !TextUtils.isEmpty(str5) && !TextUtils.isEmpty(TicketTagParser.getValue(str3, "date"))) {
				// Writing "$" instead of nothing keeps each entry non-empty. String.split drops
				// trailing empty strings, so an empty last alias would otherwise make this array
				// shorter than the code array.
				str1 += (TextUtils.isEmpty(str2) ? "$" : str2) + ",";
			}
		}

		// With no complete leg the result stays "". Otherwise only the single trailing comma is
		// cut, so "a,b," becomes "a,b".
		if ((!TextUtils.isEmpty(str1)) && (str1.endsWith(","))) {
			str1 = str1.substring(0, str1.length() - 1);
		}
		return str1;
	}

	/**
	 * Same filter and "$" rule as the alias list, applied to the departure extend names.
	 */
	private String getDepExtendParam() {
		String str1 = "";

		LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		int i = localLinearLayout.getChildCount();
		for (int i1 = 0; i1 < i; i1++) {
			View localView = localLinearLayout.getChildAt(i1);
			if (localView.getTag() == null) {
				continue;
			}
			String str3 = (String) localView.getTag();
			String str2 = TicketTagParser.getValue(str3, "s_name_extend_info");
			String str4 = TicketTagParser.getValue(str3, "s_code");
			String str5 = TicketTagParser.getValue(str3, "e_code");

			if (!TextUtils.isEmpty(str4) && !TextUtils.isEmpty(str5) && !TextUtils.isEmpty(TicketTagParser.getValue(str3, "date"))) {
				str1 += (TextUtils.isEmpty(str2) ? "$" : str2) + ",";
			}
		}

		if ((!TextUtils.isEmpty(str1)) && (str1.endsWith(","))) {
			str1 = str1.substring(0, str1.length() - 1);
		}
		return str1;
	}

	/**
	 * Departure names, one per complete leg, with "$" for an empty name.
	 */
	private String getDepNameParam() {
		String str1 = "";
		LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		int i = localLinearLayout.getChildCount();
		for (int i1 = 0; i1 < i; i1++) {
			View localView = localLinearLayout.getChildAt(i1);
			if (localView.getTag() == null) {
				continue;
			}
			String str4 = (String) localView.getTag();
			String str2 = TicketTagParser.getValue(str4, "s_code");
			String str5 = TicketTagParser.getValue(str4, "e_code");
			String str6 = TicketTagParser.getValue(str4, "s_name");
			if ((TextUtils.isEmpty(str2)) || (TextUtils.isEmpty(str5)) || (TextUtils.isEmpty(TicketTagParser.getValue(str4, "date")))) {
				continue;
			}
			str1 = str1 + (TextUtils.isEmpty(str6) ? "$" : str6) + ",";
		}

		String str3 = str1;
		if ((!TextUtils.isEmpty(str3)) && (str3.endsWith(","))) {
			str3 = str3.substring(0, str3.length() - 1);
		}

		return str3;
	}

	/**
	 * Departure codes. They need no "$", because the filter already requires a non-empty code.
	 */
	private String getDepCodeParam() {
		String str1 = "";
		LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		int i = localLinearLayout.getChildCount();
		for (int i1 = 0; i1 < i; i1++) {
			View localView = localLinearLayout.getChildAt(i1);
			if (localView.getTag() == null) {
				continue;
			}
			String str2 = (String) localView.getTag();
			String str4 = TicketTagParser.getValue(str2, "s_code");
			String str5 = TicketTagParser.getValue(str2, "e_code");
			if ((TextUtils.isEmpty(str4)) || (TextUtils.isEmpty(str5)) || (TextUtils.isEmpty(TicketTagParser.getValue(str2, "date")))) {
				continue;
			}
			str1 = str1 + str4 + ",";
		}

		String str3 = str1;
		if ((!TextUtils.isEmpty(str3)) && (str3.endsWith(","))) {
			str3 = str3.substring(0, str3.length() - 1);
		}

		return str3;
	}

	/**
	 * Arrival aliases, one per complete leg, with "$" for an empty alias.
	 */
	private String getArrAliasParam() {
		String str1 = "";
		LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		int i = localLinearLayout.getChildCount();
		for (int i1 = 0; i1 < i; i1++) {
			View localView = localLinearLayout.getChildAt(i1);
			if (localView.getTag() == null) {
				continue;
			}
			String str3 = (String) localView.getTag();
			String str2 = TicketTagParser.getValue(str3, "e_alias_name");
			String str4 = TicketTagParser.getValue(str3, "s_code");
			String str5 = TicketTagParser.getValue(str3, "e_code");

			if (!TextUtils.isEmpty(str4) && !TextUtils.isEmpty(str5) && !TextUtils.isEmpty(TicketTagParser.getValue(str3, "date"))) {
				str1 += (TextUtils.isEmpty(str2) ? "$" : str2) + ",";
			}
		}

		if ((!TextUtils.isEmpty(str1)) && (str1.endsWith(","))) {
			str1 = str1.substring(0, str1.length() - 1);
		}
		return str1;
	}

	/**
	 * Arrival extend names, one per complete leg, with "$" for an empty value.
	 */
	private String getArrExtendParam() {
		String str1 = "";
		LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		int i = localLinearLayout.getChildCount();
		for (int i1 = 0; i1 < i; i1++) {
			View localView = localLinearLayout.getChildAt(i1);
			if (localView.getTag() == null) {
				continue;
			}
			String str3 = (String) localView.getTag();
			String str2 = TicketTagParser.getValue(str3, "e_name_extend_info");
			String str4 = TicketTagParser.getValue(str3, "s_code");
			String str5 = TicketTagParser.getValue(str3, "e_code");

			if (!TextUtils.isEmpty(str4) && !TextUtils.isEmpty(str5) && !TextUtils.isEmpty(TicketTagParser.getValue(str3, "date"))) {
				str1 += (TextUtils.isEmpty(str2) ? "$" : str2) + ",";
			}
		}

		if ((!TextUtils.isEmpty(str1)) && (str1.endsWith(","))) {
			str1 = str1.substring(0, str1.length() - 1);
		}
		return str1;
	}

	/**
	 * Arrival names, one per complete leg, with "$" for an empty name.
	 */
	private String getArrNameParam() {
		String str1 = "";
		LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		int i = localLinearLayout.getChildCount();
		for (int i1 = 0; i1 < i; i1++) {
			View localView = localLinearLayout.getChildAt(i1);
			if (localView.getTag() == null) {
				continue;
			}
			String str3 = (String) localView.getTag();
			String str2 = TicketTagParser.getValue(str3, "s_code");
			String str4 = TicketTagParser.getValue(str3, "e_code");
			String str5 = TicketTagParser.getValue(str3, "e_name");
			if ((TextUtils.isEmpty(str2)) || (TextUtils.isEmpty(str4)) || (TextUtils.isEmpty(TicketTagParser.getValue(str3, "date")))) {
				continue;
			}
			str1 = str1 + (TextUtils.isEmpty(str5) ? "$" : str5) + ",";
		}
		String str3 = str1;
		if ((!TextUtils.isEmpty(str3)) && (str3.endsWith(","))) {
			str3 = str3.substring(0, str3.length() - 1);
		}
		return str3;
	}

	/**
	 * Arrival codes. They are non-empty because of the filter.
	 */
	private String getArrCodeParam() {
		String str1 = "";
		LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		int i = localLinearLayout.getChildCount();
		for (int i1 = 0; i1 < i; i1++) {
			View localView = localLinearLayout.getChildAt(i1);
			if (localView.getTag() == null) {
				continue;
			}
			String str2 = (String) localView.getTag();
			String str3 = TicketTagParser.getValue(str2, "s_code");
			String str4 = TicketTagParser.getValue(str2, "e_code");
			if ((TextUtils.isEmpty(str3)) || (TextUtils.isEmpty(str4)) || (TextUtils.isEmpty(TicketTagParser.getValue(str2, "date")))) {
				continue;
			}
			str1 = str1 + str4 + ",";
		}
		String str3 = str1;
		if ((!TextUtils.isEmpty(str3)) && (str3.endsWith(","))) {
			str3 = str3.substring(0, str3.length() - 1);
		}
		return str3;
	}

	/**
	 * Departure dates as stored in the tags. The filter requires them to be non-empty.
	 */
	private String getDateParam() {
		String str1 = "";
		LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		int i = localLinearLayout.getChildCount();
		for (int i1 = 0; i1 < i; i1++) {
			View localView = localLinearLayout.getChildAt(i1);
			if (localView.getTag() == null) {
				continue;
			}
			String str4 = (String) localView.getTag();
			String str2 = TicketTagParser.getValue(str4, "s_code");
			String str3 = TicketTagParser.getValue(str4, "e_code");
			String str5 = TicketTagParser.getValue(str4, "date");
			if ((TextUtils.isEmpty(str2)) || (TextUtils.isEmpty(str3)) || (TextUtils.isEmpty(str5))) {
				continue;
			}
			str1 = str1 + str5 + ",";
		}
		String str4 = str1;
		if ((!TextUtils.isEmpty(str4)) && (str4.endsWith(","))) {
			str4 = str4.substring(0, str4.length() - 1);
		}
		return str4;
	}

	/**
	 * True as soon as one leg with both codes has an international city at either end. Unlike the
	 * parameter builders, it does not require a date. An exception on one row is logged, and the
	 * loop moves on to the next row.
	 */
	final boolean hasInternationalTrip() {
		boolean bool = false;
		LinearLayout localLinearLayout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		int i = localLinearLayout.getChildCount();
		for (int j = 0; j < i; j++) {
			try {
				View localView = localLinearLayout.getChildAt(j);
				if (localView.getTag() == null)
					continue;
				String str1 = (String) localView.getTag();
				String str2 = TicketTagParser.getValue(str1, "s_code");
				String str3 = TicketTagParser.getValue(str1, "e_code");
				if ((TextUtils.isEmpty(str2)) || (TextUtils.isEmpty(str3)) || (!isInternationalRoute(str2, str3)))
					continue;
				bool = true;
				break;
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
		return bool;
	}

	/**
	 * True only on the one-way tab, and only when either city passes
	 * isCityInternatioinalExceptGangAoTai. That is a different database check from the one
	 * isInternationalRoute uses.
	 */
	final boolean isSingleInternational() {
		boolean bool1 = true;
		boolean bool2 = true;
		if ((!this.databaseHelper.isCityInternatioinalExceptGangAoTai(this.depCityCode))
				&& (!this.databaseHelper.isCityInternatioinalExceptGangAoTai(this.arrCityCode))) {
			bool2 = false;
		}
		if ((this.tripType != 0) || (!bool2))
			bool1 = false;
		return bool1;
	}

	/**
	 * Counts whole days from today's midnight to the given date's midnight. The month counts from
	 * 0. Example: a date three days ahead gives 3, today gives 0, and yesterday gives -1. If the
	 * calculation throws, the result is 0.
	 */
	private int daysFromToday(int paramInt1, int paramInt2, int paramInt3) {
		int i = 0;
		try {
			Calendar localCalendar1 = Calendar.getInstance();
			localCalendar1.set(paramInt1, paramInt2, paramInt3);
			localCalendar1.set(Calendar.HOUR_OF_DAY, 0);
			localCalendar1.set(Calendar.MINUTE, 0);
			localCalendar1.set(Calendar.SECOND, 0);
			localCalendar1.set(Calendar.MILLISECOND, 0);
			Calendar localCalendar2 = Calendar.getInstance();
			localCalendar2.set(Calendar.HOUR_OF_DAY, 0);
			localCalendar2.set(Calendar.MINUTE, 0);
			localCalendar2.set(Calendar.SECOND, 0);
			localCalendar2.set(Calendar.MILLISECOND, 0);
			i = (int) ((localCalendar1.getTime().getTime() - localCalendar2.getTime().getTime()) / 86400000L);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return i;
	}

	/**
	 * Builds the text "name(alias) extend", or "name extend" when there is no alias. Only the
	 * extend part is styled, with a normal typeface, a size of paramInt dip and a fixed colour.
	 * Example: name "A", alias "B" and extend "C" give "A(B) C", with the span on indexes 5 to 6.
	 * indexOf finds the first match, so the span goes on the earliest place the extend text
	 * appears.
	 */
	final SpannableString buildStyledCityLabel(String paramString1, String paramString2, String paramString3, int paramInt) {
		String str1 = paramString1;
		if (!TextUtils.isEmpty(paramString3)) {
			str1 = String.format("%s(%s)", new Object[] { paramString1, paramString3 });
		}
		String str2 = str1 + " " + paramString2;
		SpannableString localSpannableString = new SpannableString(str2);
		int i = str2.indexOf(paramString2);
		int j = i + paramString2.length();
		localSpannableString.setSpan(
				new TextAppearanceSpan(null, Typeface.NORMAL, Method.dip2px(getSelfContext(), paramInt),
						ColorStateList.valueOf(-6776423), null), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return localSpannableString;
	}

	/**
	 * Only indexes 0 to 3 build a row, so the multi-trip list holds at most four legs. Any other
	 * index returns null, and callers check for that. The tag string is the row's whole state. The
	 * pickers merge their results into it, and the get*Param methods, validation and saving read
	 * it back.
	 */
	private View createTripRow(int paramInt, String paramString) {
		if ((paramInt > 3) || (paramInt < 0)) {
			return null;
		}

		final View localView = LayoutInflater.from(getSelfContext()).inflate(2130903887, null);

		localView.setTag(paramString);
		final TextView localTextView1 = (TextView) localView.findViewById(2131430877);
		final TextView localTextView2 = (TextView) localView.findViewById(2131430878);
		View dateArea = localView.findViewById(2131430394);
		final TextView localTextView4 = (TextView) localView.findViewById(2131430880);
		final TextView localTextView5 = (TextView) localView.findViewById(2131430881);
		final TextView localTextView6 = (TextView) localView.findViewById(2131429698);

		localView.findViewById(2131431433).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				// With more than two rows, delete removes this row and re-enables the add button.
				// With two rows or fewer, the row is only cleared, to an empty tag and blank
				// texts, so the panel keeps at least two legs.
				LinearLayout tripLayout = (LinearLayout) TicketMainActivityV2.this.multiTripPanel.findViewById(2131429778);
				if (tripLayout.getChildCount() > 2) {
					tripLayout.removeView(localView);
					TicketMainActivityV2.this.multiTripPanel.findViewById(2131429780).setEnabled(true);
				} else {
					localView.setTag("");
					localTextView1.setText("");
					localTextView2.setText("");
					localTextView4.setText("");
					localTextView5.setText("");
					localTextView6.setText("");
					localView.findViewById(2131431434).setVisibility(View.VISIBLE);
				}
				// The codes passed here are empty, but on the multi-trip tab
				// toggleInternationalOptions ignores them and checks every leg through
				// hasInternationalTrip.
				toggleInternationalOptions("", "", TicketMainActivityV2.this.multiTripPanel.findViewById(2131429781));
			}
		});
		localTextView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				String tag = localView.getTag() != null ? (String) localView.getTag() : "";
				Intent localIntent = new Intent(TicketMainActivityV2.this.getSelfContext(), SearchCityActivity.class);
				localIntent.putExtra("type", 0);
				localIntent.putExtra("sn", TicketTagParser.getValue(tag, "s_name"));
				localIntent.putExtra("en", TicketTagParser.getValue(tag, "e_name"));
				localIntent.putExtra("sc", TicketTagParser.getValue(tag, "s_code"));
				localIntent.putExtra("ec", TicketTagParser.getValue(tag, "e_code"));
				localIntent.putExtra("Search_Report", -1);
				// The city picker returns sc, sn, sn_extend and s_alias_name. Only the departure
				// keys of the tag are replaced, so the arrival half and the date stay as they
				// were.
				ActivityCommonUtils.startActivityForResult(TicketMainActivityV2.this.getSelfContext(), new StartActivityForResultCallback() {
					@Override
					public void onResult(int resultCode, Intent data) {
						if (resultCode != RESULT_OK || data == null) {
							return;
						}
						try {
							String oldTag = localView.getTag() != null ? (String) localView.getTag() : "";
							// An empty tag starts a new JSON object. If the tag is not valid JSON,
							// the exception leaves the tag unchanged, and the label is rebuilt
							// from the old value.
							JSONObject object = TextUtils.isEmpty(oldTag) ? new JSONObject() : new JSONObject(oldTag);
							object.put("s_code", data.getStringExtra("sc"));
							object.put("s_name", data.getStringExtra("sn"));
							object.put("s_name_extend_info", data.getStringExtra("sn_extend"));
							object.put("s_alias_name", data.getStringExtra("s_alias_name"));
							localView.setTag(object.toString());
						} catch (Exception localException) {
							localException.printStackTrace();
						}
						localTextView1.setText(buildDepartureLabel((String) localView.getTag()));
						toggleInternationalOptions("", "", TicketMainActivityV2.this.multiTripPanel.findViewById(2131429781));
					}
				}, localIntent, 36);
			}
		});
		localTextView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				String tag = localView.getTag() != null ? (String) localView.getTag() : "";
				Intent localIntent = new Intent(TicketMainActivityV2.this.getSelfContext(), SearchCityActivity.class);
				localIntent.putExtra("type", 1);
				localIntent.putExtra("sn", TicketTagParser.getValue(tag, "s_name"));
				localIntent.putExtra("en", TicketTagParser.getValue(tag, "e_name"));
				localIntent.putExtra("sc", TicketTagParser.getValue(tag, "s_code"));
				localIntent.putExtra("ec", TicketTagParser.getValue(tag, "e_code"));
				localIntent.putExtra("Search_Report", -1);
				// The arrival picker returns ec, en, en_extend and e_alias_name, and these replace
				// only the arrival half of the tag.
				ActivityCommonUtils.startActivityForResult(TicketMainActivityV2.this.getSelfContext(), new StartActivityForResultCallback() {
					@Override
					public void onResult(int resultCode, Intent data) {
						if (resultCode != RESULT_OK || data == null) {
							return;
						}
						try {
							String oldTag = localView.getTag() != null ? (String) localView.getTag() : "";
							JSONObject object = TextUtils.isEmpty(oldTag) ? new JSONObject() : new JSONObject(oldTag);
							object.put("e_code", data.getStringExtra("ec"));
							object.put("e_name", data.getStringExtra("en"));
							object.put("e_name_extend_info", data.getStringExtra("en_extend"));
							object.put("e_alias_name", data.getStringExtra("e_alias_name"));
							localView.setTag(object.toString());
						} catch (Exception localException) {
							localException.printStackTrace();
						}
						localTextView2.setText(buildArrivalLabel((String) localView.getTag()));
						toggleInternationalOptions("", "", TicketMainActivityV2.this.multiTripPanel.findViewById(2131429781));
					}
				}, localIntent, 36);
			}
		});
		dateArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				Intent localIntent = new Intent(TicketMainActivityV2.this.getSelfContext(), DatePickerActivity.class);
				// The picker opens on this leg's current date when the tag has one. It is also
				// told whether any leg is international.
				Date localDate = parseTripDate((String) localView.getTag());
				if (localDate != null) {
					Calendar localCalendar = Calendar.getInstance();
					localCalendar.setTime(localDate);
					localIntent.putExtra("Year", localCalendar.get(Calendar.YEAR));
					localIntent.putExtra("Month", localCalendar.get(Calendar.MONTH));
					localIntent.putExtra("Day", localCalendar.get(Calendar.DAY_OF_MONTH));
				}
				localIntent.putExtra("is_single_trip", true);
				localIntent.putExtra("is_international", hasInternationalTrip());
				ActivityCommonUtils.startActivityForResult(TicketMainActivityV2.this.getSelfContext(), new StartActivityForResultCallback() {
					@Override
					public void onResult(int resultCode, Intent data) {
						if (resultCode != RESULT_OK || data == null) {
							return;
						}
						int year = data.getIntExtra("Year", 0);
						int month = data.getIntExtra("Month", -1);
						int day = data.getIntExtra("Day", 0);
						// The same validity test openDatePicker uses: an unset year, month or day
						// cancels the update.
						if (year == 0 || month == -1 || day == 0) {
							return;
						}
						try {
							String oldTag = localView.getTag() != null ? (String) localView.getTag() : "";
							JSONObject object = TextUtils.isEmpty(oldTag) ? new JSONObject() : new JSONObject(oldTag);
							object.put("date", Method.getDateStringWithDash(year, month, day));
							localView.setTag(object.toString());
						} catch (Exception localException) {
							localException.printStackTrace();
						}
						localTextView4.setText(formatDateMonthDay(year, month, day));
						localTextView5.setText(describeDate(year, month, day));
						int days = daysFromToday(year, month, day);
						// The "N days later" text appears only beyond 2 days. For 0 to 2 days
						// describeDate already says today, tomorrow or the day after, so the
						// counter is made INVISIBLE, which keeps its space in the layout.
						if (days > 2) {
							localTextView6.setText(String.format("%d天后", new Object[] { Integer.valueOf(days) }));
							localTextView6.setVisibility(View.VISIBLE);
						} else {
							localTextView6.setVisibility(View.INVISIBLE);
						}
						localView.findViewById(2131431434).setVisibility(View.GONE);
					}
				}, localIntent, 48);
			}
		});
		// Fills the date texts from the tag that was passed in. Without a parseable date they are
		// blanked, and the empty-date hint view is shown.
		if (parseTripDate(paramString) != null) {
			Date localDate = parseTripDate(paramString);
			Calendar localCalendar = Calendar.getInstance();
			localCalendar.setTime(localDate);
			localTextView4.setText(formatDateMonthDay(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH)));
			localTextView5.setText(describeDate(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH)));
			int i = daysFromToday(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH));
			if (i > 2) {
				localTextView6.setText(String.format("%d天后", new Object[] { Integer.valueOf(i) }));
				localTextView6.setVisibility(View.VISIBLE);
			} else {
				localTextView6.setVisibility(View.INVISIBLE);
			}
			localView.findViewById(2131431434).setVisibility(View.GONE);
		} else {
			localTextView4.setText("");
			localTextView5.setText("");
			localTextView6.setText("");
			localView.findViewById(2131431434).setVisibility(View.VISIBLE);
		}

		localTextView1.setText(buildDepartureLabel(paramString));
		localTextView2.setText(buildArrivalLabel(paramString));

		// A price prefetch starts only when the leg has both codes. It is always requested as a
		// single trip.
		if ((TextUtils.isEmpty(TicketTagParser.getValue(paramString, "s_code"))) || (TextUtils.isEmpty(TicketTagParser.getValue(paramString, "e_code")))) {
			return localView;
		}
		String str1 = TicketTagParser.getValue(paramString, "s_code");
		String str2 = TicketTagParser.getValue(paramString, "e_code");
		Method2.startRequestTicketDatePriceTask(str1, str2, "", isInternationalRoute(str1, str2), true);
		return localView;
	}

	/**
	 * The trip type chooses the icon: one-way, round trip, or a date box for multi-trip. Only
	 * multi-trip shows the leg's date with a weekday, and a parse failure there leaves the weekday
	 * empty.
	 */
	private View createHistoryTripRow(String paramString, FavoriteList.Trip paramTrip) {
		LinearLayout localLinearLayout = (LinearLayout) LayoutInflater.from(this).inflate(2130903497, null);

		TextView localTextView1 = (TextView) localLinearLayout.findViewById(2131429425);
		ImageView localImageView1 = (ImageView) localLinearLayout.findViewById(2131429426);
		ImageView localImageView2 = (ImageView) localLinearLayout.findViewById(2131429427);
		LinearLayout localLinearLayout1 = (LinearLayout) localLinearLayout.findViewById(2131429428);
		TextView localTextView2 = (TextView) localLinearLayout.findViewById(2131429429);
		TextView localTextView3 = (TextView) localLinearLayout.findViewById(2131429430);

		String str1 = "";
		if ((!TextUtils.isEmpty(paramString)) && ("OW".equals(paramString.toUpperCase()))) {
			localImageView1.setVisibility(View.VISIBLE);
			localImageView2.setVisibility(View.GONE);
			localLinearLayout1.setVisibility(View.GONE);
		} else if ((!TextUtils.isEmpty(paramString)) && ("RT".equals(paramString.toUpperCase()))) {
			localImageView1.setVisibility(View.GONE);
			localImageView2.setVisibility(View.VISIBLE);
			localLinearLayout1.setVisibility(View.GONE);
		} else if ((!TextUtils.isEmpty(paramString)) && ("MP".equals(paramString.toUpperCase()))) {
			localImageView1.setVisibility(View.GONE);
			localImageView2.setVisibility(View.GONE);
			localLinearLayout1.setVisibility(View.VISIBLE);
			try {
				str1 = Method.convertDateToWeek(Method.convertDateFormat2(paramTrip.getDate()), Method.WEEKDAY_TYPE_THREE_WORDS);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
			localTextView2.setText(" " + formatTripDate(paramTrip.getDate()) + str1 + " ");
		}

		localTextView1.setText(paramTrip.getDepname());
		localTextView3.setText(paramTrip.getArrname());
		return localLinearLayout;
	}

	/**
	 * Adds three calendar days to a yyyy-MM-dd date, rolling into the next month or year as
	 * needed. For example, day 30 of a 31-day month becomes day 2 of the next month. If parsing
	 * fails, the input comes back unchanged, so "" stays "".
	 */
	final String addThreeDays(String paramString) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format.parse(paramString));
			calendar.add(Calendar.DAY_OF_MONTH, 3);
			paramString = format.format(calendar.getTime());
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return paramString;
	}

	/**
	 * Shows the adult and child counts of the current tab, taken from passengerInfo or
	 * multiPassengerInfo. With no stored string the counts are 1 adult and 0 children. Example:
	 * "adult:2|child:1" shows 2 and 1.
	 */
	final void refreshPassengerCounts() {
		int j = 1;
		int i = 0;
		if ((this.tripType == 0) || (this.tripType == 1)) {
			if (!TextUtils.isEmpty(this.passengerInfo)) {
				String[] arrayOfString = this.passengerInfo.split("\\|");
				if ((arrayOfString != null) && (arrayOfString.length > 0)) {
					j = parseAdultCount(arrayOfString[0]);
				}
				if ((arrayOfString != null) && (arrayOfString.length > 1)) {
					i = parseChildCount(arrayOfString[1]);
				}
			}

			TextView localTextView1 = (TextView) this.singleTripPanel.findViewById(2131429783);
			TextView localTextView2 = (TextView) this.singleTripPanel.findViewById(2131429785);

			localTextView1.setText(String.valueOf(j));
			localTextView2.setText(String.valueOf(i));
		} else if (this.tripType == 2) {
			if (!TextUtils.isEmpty(this.multiPassengerInfo)) {
				String[] arrayOfString = this.multiPassengerInfo.split("\\|");
				if ((arrayOfString != null) && (arrayOfString.length > 0)) {
					j = parseAdultCount(arrayOfString[0]);
				}
				if ((arrayOfString != null) && (arrayOfString.length > 1)) {
					i = parseChildCount(arrayOfString[1]);
				}
			}
			TextView localTextView1 = (TextView) this.multiTripPanel.findViewById(2131429783);
			TextView localTextView2 = (TextView) this.multiTripPanel.findViewById(2131429785);

			localTextView1.setText(String.valueOf(j));
			localTextView2.setText(String.valueOf(i));
		}
	}

	/**
	 * Restores the last searched route. A missing departure falls back to the located airport and
	 * then to PEK. A missing arrival falls back to SHA. The extend and alias names are cleared for
	 * any city that uses a fallback.
	 */
	private void loadLastSearch() {
		this.depCityCode = SharedPreferencesHelper.getLastTicketSearchDepcityCode(this);
		this.depCityName = SharedPreferencesHelper.getLastTicketSearchDepcityName(this);
		this.depNameExtend = SharedPreferencesHelper.getLastTicketSearchDepcityNameExtendinfo(this);
		this.depAliasName = SharedPreferencesHelper.getLastTicketSearchDepcityAliasName(this);
		this.arrCityCode = SharedPreferencesHelper.getLastTicketSearchArrcityCode(this);
		this.arrCityName = SharedPreferencesHelper.getLastTicketSearchArrcityName(this);
		this.arrNameExtend = SharedPreferencesHelper.getLastTicketSearchArrcityNameExtendinfo(this);
		this.arrAliasName = SharedPreferencesHelper.getLastTicketSearchArrcityAliasName(this);
		if (TextUtils.isEmpty(this.depCityName)) {
			Airport localAirport = SharedPreferencesHelper.getPosFlight(this);
			if ((localAirport != null) && (!TextUtils.isEmpty(localAirport.getCityName()))) {
				this.depCityName = localAirport.getCityName();
				this.depCityCode = localAirport.getCityCode();
			} else {
				this.depCityName = "北京首都";
				this.depCityCode = "PEK";
			}
			this.depNameExtend = "";
			this.depAliasName = "";
		}
		if (TextUtils.isEmpty(this.arrCityName)) {
			this.arrCityName = "上海虹桥";
			this.arrCityCode = "SHA";
			this.arrNameExtend = "";
			this.arrAliasName = "";
		}
	}

	/**
	 * Saved dates are reused only when they were saved within the last 3 days, as checked by
	 * isTicketDateExpired. Otherwise the departure is today before 03:00 and tomorrow after that,
	 * and the return stays unset. After that, the dash strings are built, past dates move to
	 * today, and a return that is earlier than the departure is set equal to it.
	 */
	final void restoreDates() {
		if (isTicketDateExpired(SharedPreferencesHelper.getTicketDateUpdateTime(this))) {
			Calendar localCalendar = Calendar.getInstance();
			if (!isBeforeEarlyMorning()) {
				localCalendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			this.departYear = localCalendar.get(Calendar.YEAR);
			this.departMonth = localCalendar.get(Calendar.MONTH);
			this.departDay = localCalendar.get(Calendar.DAY_OF_MONTH);
		} else {
			// The saved values are "year,month,day" strings with a 0-based month, as written by
			// openDatePicker and switchTab.
			String str2 = SharedPreferencesHelper.getBeginDate(this);
			String str3 = SharedPreferencesHelper.getEndDate(this);
			String[] arrayOfString;
			if ((!TextUtils.isEmpty(str2)) && (!TextUtils.isEmpty(str3))) {
				arrayOfString = str2.split(",");
				if (arrayOfString != null) {
					if (arrayOfString.length > 0) {
						this.departYear = Method.convertStringToInteger(arrayOfString[0]);
					}
					if (arrayOfString.length > 1) {
						this.departMonth = Method.convertStringToInteger(arrayOfString[1]);
					}
					if (arrayOfString.length > 2) {
						this.departDay = Method.convertStringToInteger(arrayOfString[2]);
					}
				}
				arrayOfString = str3.split(",");
				if (arrayOfString != null) {
					if (arrayOfString.length > 0) {
						this.returnYear = Method.convertStringToInteger(arrayOfString[0]);
					}
					if (arrayOfString.length > 1) {
						this.returnMonth = Method.convertStringToInteger(arrayOfString[1]);
					}
					if (arrayOfString.length > 2) {
						this.returnDay = Method.convertStringToInteger(arrayOfString[2]);
					}
				}
			} else if (!TextUtils.isEmpty(str2)) {
				arrayOfString = str2.split(",");
				if (arrayOfString != null) {
					if (arrayOfString.length > 0) {
						this.departYear = Method.convertStringToInteger(arrayOfString[0]);
					}
					if (arrayOfString.length > 1) {
						this.departMonth = Method.convertStringToInteger(arrayOfString[1]);
					}
					if (arrayOfString.length > 2) {
						this.departDay = Method.convertStringToInteger(arrayOfString[2]);
					}
				}
			} else if (!TextUtils.isEmpty(str3)) {
				arrayOfString = str3.split(",");
				if (arrayOfString != null) {
					if (arrayOfString.length > 0) {
						this.returnYear = Method.convertStringToInteger(arrayOfString[0]);
					}
					if (arrayOfString.length > 1) {
						this.returnMonth = Method.convertStringToInteger(arrayOfString[1]);
					}
					if (arrayOfString.length > 2) {
						this.returnDay = Method.convertStringToInteger(arrayOfString[2]);
					}
					// When only a return date is saved, the departure is set back from it: 7 days
					// when either city passes the international check, otherwise 3.
					Calendar localCalendar = Calendar.getInstance();
					localCalendar.set(this.returnYear, this.returnMonth, this.returnDay);
					if ((this.databaseHelper.isCityInternatioinalExceptGangAoTai(this.depCityCode)) || (this.databaseHelper.isCityInternatioinalExceptGangAoTai(this.arrCityCode))) {
						localCalendar.add(Calendar.DAY_OF_MONTH, -7);
					} else {
						localCalendar.add(Calendar.DAY_OF_MONTH, -3);
					}
					this.departYear = localCalendar.get(Calendar.YEAR);
					this.departMonth = localCalendar.get(Calendar.MONTH);
					this.departDay = localCalendar.get(Calendar.DAY_OF_MONTH);
				}
			}
		}

		if ((this.departYear != 0) && (this.departMonth != -1) && (this.departDay != 0)) {
			this.departDate = Method.getDateStringWithDash(this.departYear, this.departMonth, this.departDay);
		}

		if ((this.returnYear != 0) && (this.returnMonth != -1) && (this.returnDay != 0)) {
			this.returnDate = Method.getDateStringWithDash(this.returnYear, this.returnMonth, this.returnDay);
		}

		// A date in the past is moved to today. The compare that follows then keeps the return
		// date no earlier than the departure.
		if ((!TextUtils.isEmpty(this.departDate)) && (DateHelper.getDaysBetweenTodayAndDate(this.departDate) < 0)) {
			Calendar localCalendar = Calendar.getInstance();
			this.departYear = localCalendar.get(Calendar.YEAR);
			this.departMonth = localCalendar.get(Calendar.MONTH);
			this.departDay = localCalendar.get(Calendar.DAY_OF_MONTH);
			this.departDate = Method.getDateStringWithDash(this.departYear, this.departMonth, this.departDay);
		}
		if ((!TextUtils.isEmpty(this.returnDate)) && (DateHelper.getDaysBetweenTodayAndDate(this.returnDate) < 0)) {
			Calendar localCalendar = Calendar.getInstance();
			this.returnYear = localCalendar.get(Calendar.YEAR);
			this.returnMonth = localCalendar.get(Calendar.MONTH);
			this.returnDay = localCalendar.get(Calendar.DAY_OF_MONTH);
			this.returnDate = Method.getDateStringWithDash(this.returnYear, this.returnMonth, this.returnDay);
		}
		if ((!TextUtils.isEmpty(this.departDate)) && (!TextUtils.isEmpty(this.returnDate)) && 
				(this.departDate.compareTo(this.returnDate) > 0)) {
			this.returnYear = this.departYear;
			this.returnMonth = this.departMonth;
			this.returnDay = this.departDay;
			this.returnDate = Method.getDateStringWithDash(this.returnYear, this.returnMonth, this.returnDay);
		}
	}

	/**
	 * Parses a yyyy-MM-dd string and formats it as MM/dd. If parsing fails, the calendar still
	 * holds the current time, so today's MM/dd is shown.
	 */
	final String formatTripDate(String paramString) {
		Calendar localCalendar = Calendar.getInstance();
		try {
			localCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(paramString));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return formatDateMonthDay(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Works like formatTripDate, but returns the today, tomorrow or weekday wording. A parse
	 * failure gives today's wording.
	 */
	final String describeTripDay(String paramString) {
		Calendar localCalendar = Calendar.getInstance();
		try {
			localCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(paramString));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return describeDate(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * True from midnight up to 03:00:00 today. The millisecond field is left unchanged, so the
	 * cut-off falls somewhere inside that second.
	 */
	private boolean isBeforeEarlyMorning() {
		long now = System.currentTimeMillis();
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTimeInMillis(now);
		localCalendar.set(Calendar.HOUR_OF_DAY, 3);
		localCalendar.set(Calendar.MINUTE, 0);
		localCalendar.set(Calendar.SECOND, 0);
		return now <= localCalendar.getTimeInMillis();
	}

	private void reportAdShown() {
		// The flag lives in the parent activity's array, so the view is reported only once while
		// that flag stays false, even across resumes and new ad broadcasts. With no link and no
		// text yet, nothing is reported, and the flag stays false.
		if (!((Main) getParent()).adReportFlags[0]) {
			if ((TextUtils.isEmpty(this.adLinkUrl)) && (TextUtils.isEmpty(this.adLinkText))) {
				return;
			}
			StatisticsTracker.onEvent("android.ticket.ad.show");
			((Main) getParent()).adReportFlags[0] = true;
			Log.v("ticketad", "shown");
		}
	}

	/**
	 * Moves a departure or return date that is already past to today, then redraws its views.
	 * Clamping both to today keeps the order: if the return date is past, the earlier departure is
	 * past too.
	 */
	private void refreshExpiredDates() {
		if ((!TextUtils.isEmpty(this.departDate)) && (DateHelper.getDaysBetweenTodayAndDate(this.departDate) < 0)) {
			Calendar localCalendar = Calendar.getInstance();
			this.departYear = localCalendar.get(Calendar.YEAR);
			this.departMonth = localCalendar.get(Calendar.MONTH);
			this.departDay = localCalendar.get(Calendar.DAY_OF_MONTH);
			this.departDate = Method.getDateStringWithDash(this.departYear, this.departMonth, this.departDay);
			updateDateViews(0);
		}

		if ((!TextUtils.isEmpty(this.returnDate)) && (DateHelper.getDaysBetweenTodayAndDate(this.returnDate) < 0)) {
			Calendar localCalendar = Calendar.getInstance();
			this.returnYear = localCalendar.get(Calendar.YEAR);
			this.returnMonth = localCalendar.get(Calendar.MONTH);
			this.returnDay = localCalendar.get(Calendar.DAY_OF_MONTH);
			this.returnDate = Method.getDateStringWithDash(this.returnYear, this.returnMonth, this.returnDay);
			updateDateViews(1);
		}
	}

	/**
	 * Reads the cached cabin JSON from the "setting" preferences. If none is cached, it loads the
	 * default from a raw resource. If parsing fails, the current list stays as it is. Otherwise
	 * the list is replaced with the non-null entries, all unselected.
	 */
	final void loadCabinOptions() {
		String str1 = getSharedPreferences("setting", MODE_PRIVATE).getString("tag_cabin", "");
		if (TextUtils.isEmpty(str1)) {
			str1 = loadDefaultCabinJson();
		}
		KeyValuePair[] arrayOfKeyValuePair = null;
		try {
			arrayOfKeyValuePair = new Gson().fromJson(str1, KeyValuePair[].class);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		if (arrayOfKeyValuePair != null) {
			this.cabinOptions.clear();
			int i = arrayOfKeyValuePair.length;
			for (int j = 0; j < i; j++) {
				KeyValuePair localKeyValuePair = arrayOfKeyValuePair[j];
				if (localKeyValuePair == null)
					continue;
				localKeyValuePair.setSelect(false);
				this.cabinOptions.add(localKeyValuePair);
			}
		}
	}

	/**
	 * Reads the raw resource and caches its text under tag_cabin, so later loads skip the
	 * resource. On failure it returns "", and Gson then gives no array.
	 */
	private String loadDefaultCabinJson() {
		String str = "";
		try {
			str = Method.convertInputStreamToString(getResources().openRawResource(2131099660));
			getSharedPreferences("setting", MODE_PRIVATE).edit().putString("tag_cabin", str).commit();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return str;
	}

	/**
	 * Opens the international list when any leg has an international city, and only that list gets
	 * the passenger summary and cabin. Both lists start at leg index 0 with the multi-trip flag
	 * set. The arrival code array must be at least as long as the departure one, which holds for
	 * lists built by the aligned builders.
	 */
	final void startMultiTripResult(String depCodes, String arrCodes, String depNames, String arrNames, String dates, String cabin, String passengerSummary) {
		boolean isInternational;
		String[] depCodeArr = depCodes.split(",");
		String[] arrCodeArr = arrCodes.split(",");

		int tripCount = depCodeArr.length;
		isInternational = false;
		for (int index = 0; index < tripCount; index++) {
			String dep = depCodeArr[index];
			String arr = arrCodeArr[index];
			if (isInternationalRoute(dep, arr)) {
				isInternational = true;
				break;
			}
		}
		Intent localIntent;
		if (isInternational) {
			localIntent = new Intent(getSelfContext(), InternationalTicketList.class);
			localIntent.putExtra("multi_dep_names", depNames);
			localIntent.putExtra("multi_dep_codes", depCodes);
			localIntent.putExtra("multi_arr_names", arrNames);
			localIntent.putExtra("multi_arr_codes", arrCodes);
			localIntent.putExtra("multi_dates", dates);
			localIntent.putExtra("multi_index", 0);
			localIntent.putExtra("is_multi_trip", true);
			localIntent.putExtra("pass_sum", passengerSummary);
			localIntent.putExtra("b", cabin);
		} else {
			localIntent = new Intent(getSelfContext(), ResultList.class);
			localIntent.putExtra("multi_dep_names", depNames);
			localIntent.putExtra("multi_dep_codes", depCodes);
			localIntent.putExtra("multi_arr_names", arrNames);
			localIntent.putExtra("multi_arr_codes", arrCodes);
			localIntent.putExtra("multi_dates", dates);
			localIntent.putExtra("multi_index", 0);
			localIntent.putExtra("is_multi_trip", true);
		}
		localIntent.putExtra("ticket_from", "main");
		startActivity(localIntent);
	}

	/**
	 * The order matters. databaseHelper must exist before restoreDates, which queries it.
	 * loadCabinOptions must run before the panel setup selects a cabin.
	 */
	private void initData() {
		this.pageStateHelper = new PageDataLoader(this);
		this.application = FlightManagerApplication.getInstance();
		this.isSingleTrip = this.application.isSingleTripSelected();
		this.databaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);
		this.configDaysLimit = AppConfig.getInstance().getTicketDaysLimit();
		this.updateIntervalMs = AppConfig.getInstance().getTicketUpdateInterval();
		loadCabinOptions();
		loadLastSearch();
		restoreDates();
	}

	/**
	 * Finds the badges, scroll view, panels and page containers, and inflates the ad container
	 * from its own layout. bindListeners then wires everything up.
	 */
	private void initViews() {
		this.lifecycleHelper = new PageLifecycleHelper(this, this.contentView);
		this.messageBadge = ((BadgeView) findViewById(2131429681));
		this.mallBadge = ((BadgeView) findViewById(2131429682));
		this.scrollView = ((ScrollView) findViewById(2131427790));
		this.singleTripPanel = findViewById(2131429719);
		this.multiTripPanel = findViewById(2131429720);
		this.pageContainerB = ((LinearLayout) findViewById(2131429722));
		this.pageContainerA = ((LinearLayout) findViewById(2131429721));
		this.adContainerView = LayoutInflater.from(this).inflate(2130903065, null);
		this.adWebView = ((AdWebView) this.adContainerView.findViewById(2131427500));
		bindListeners();
	}

	/**
	 * Wires the four tabs, keeps the indicator widths matched, and builds both panels and the
	 * history header. Then it places the ad view in pageContainerA and shows only the single-trip
	 * panel.
	 */
	private void bindListeners() {
		this.lifecycleHelper.init();
		this.pageStateHelper.start();
		this.application.setMallAdListener((MallAdListener) this);
		this.mallBadge.setImageLoaderManager(ImageLoaderFactory.getLoaderManager(1));
		ViewEffectHelper.applyClickEffect(this.mallBadge);
		findViewById(2131429684).setOnClickListener(this);
		findViewById(2131429686).setOnClickListener(this);
		findViewById(2131429713).setOnClickListener(this);
		findViewById(2131429714).setOnClickListener(this);
		// Runs on every layout pass. The layout params change only when the widths differ, because
		// setLayoutParams asks for another layout that would fire this listener again.
		findViewById(2131429715).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Keep every tab indicator as wide as its tab
				for (int index = 0; index < tabButtonIds.length; index++) {
					View tab = findViewById(tabButtonIds[index]);
					View indicator = findViewById(tabIndicatorIds[index]);
					ViewGroup.LayoutParams params = indicator.getLayoutParams();
					if (params != null && params.width != tab.getWidth()) {
						params.width = tab.getWidth();
						indicator.setLayoutParams(params);
					}
				}
			}
		});
		setupSingleTripPanel();
		setupMultiTripPanel();
		setupHistoryList();
		this.pageContainerA.addView(this.adContainerView);
		this.multiTripPanel.setVisibility(View.GONE);
		this.pageContainerB.setVisibility(View.GONE);
		this.singleTripPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * For tab 3, moves the ad view into pageContainerB. For other tabs, moves it into
	 * pageContainerA. Nothing happens when the view has no parent or is already in the target
	 * container.
	 */
	final void attachAdView() {
		if (this.tripType == 3) {
			if ((this.adContainerView.getParent() == null) || (!(this.adContainerView.getParent() instanceof ViewGroup)))
				return;
			ViewGroup viewgroup = (ViewGroup) adContainerView.getParent();
			if (viewgroup.getId() == 2131429722)
				return;
			viewgroup.removeView(adContainerView);
			pageContainerB.addView(adContainerView);
		} else if (adContainerView.getParent() == null || !(adContainerView.getParent() instanceof ViewGroup)) {
			return;
		} else {
			ViewGroup viewgroup1 = (ViewGroup) adContainerView.getParent();
			if (viewgroup1.getId() == 2131429721)
				return;
			viewgroup1.removeView(adContainerView);
			pageContainerA.addView(adContainerView);
		}
	}

	/**
	 * Builds the cabin choice list for a dialog. The header row cannot be selected, so the click
	 * position minus the header count is the index in cabinOptions. The caller puts the dialog
	 * into the list's tag after building it, and the click reads it back to dismiss it. The cabin
	 * is applied to whichever tab is active at click time.
	 */
	final ListView createHistoryListView() {
		final ListView localListView = new ListView(this);
		localListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LayoutInflater localLayoutInflater = LayoutInflater.from(this);
		localListView.addHeaderView(localLayoutInflater.inflate(2130903265, null), null, false);
		localListView.setHeaderDividersEnabled(true);
		localListView.setAdapter(new TicketOptionAdapter(this));
		localListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
				Dialog localDialog = (Dialog) localListView.getTag();
				if (localDialog != null) {
					localDialog.dismiss();
				}
				selectCabinOption(paramAnonymousInt - localListView.getHeaderViewsCount(), tripType);
			}
		});
		return localListView;
	}

	/**
	 * Five adult buttons stand for 1 to 5 adults, and four child buttons for 0 to 3 children. The
	 * listeners are set before the initial check calls, so the starting selection applies the same
	 * enable rules.
	 */
	final View createPassengerDialogView() {
		View localView = LayoutInflater.from(this).inflate(2130903622, null);
		final int[] arrayOfInt1 = new int[] { 2131429922, 2131429923, 2131429924, 2131429925, 2131429926 };
		final int[] arrayOfInt2 = new int[] { 2131429928, 2131429929, 2131429930, 2131429931 };

		final RadioGroup localRadioGroup1 = (RadioGroup) localView.findViewById(2131429921);
		final RadioGroup localRadioGroup2 = (RadioGroup) localView.findViewById(2131429927);
		localRadioGroup1.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup paramAnonymousRadioGroup, int paramAnonymousInt) {
						int adults = 1;
						for (int index = 0; index < arrayOfInt1.length; index++) {
							if (paramAnonymousInt == arrayOfInt1[index]) {
								adults = index + 1;
							}
						}
						// No more children than adults
						for (int index = 0; index < arrayOfInt2.length; index++) {
							View button = localRadioGroup2.findViewById(arrayOfInt2[index]);
							// Child button i stays enabled only while i <= adults. Example: 2
							// adults leave 0, 1 and 2 children enabled. A checked "3 children" is
							// then reset to 0.
							boolean enabled = index <= adults;
							button.setEnabled(enabled);
							if (!enabled && localRadioGroup2.getCheckedRadioButtonId() == arrayOfInt2[index]) {
								localRadioGroup2.check(arrayOfInt2[0]);
							}
						}
					}
				});
		localRadioGroup2.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup paramAnonymousRadioGroup, int paramAnonymousInt) {
						int children = 0;
						for (int index = 0; index < arrayOfInt2.length; index++) {
							if (paramAnonymousInt == arrayOfInt2[index]) {
								children = index;
							}
						}
						for (int index = 0; index < arrayOfInt1.length; index++) {
							// Adult button i, meaning i+1 adults, stays enabled while i+1 >=
							// children. Example: choosing 3 children disables the 1-adult and
							// 2-adult buttons.
							localRadioGroup1.findViewById(arrayOfInt1[index]).setEnabled(index + 1 >= children);
						}
					}
				});
		localView.findViewById(2131429932).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View paramAnonymousView) {
						if (tipDialog != null) {
							tipDialog.dismiss();
						}
						int i = localRadioGroup1.getCheckedRadioButtonId();
						int j = 1;
						for (int k = 0; k < arrayOfInt1.length; k++) {
							if (i == arrayOfInt1[k]) {
								j = k + 1;
							}
						}
						int m = localRadioGroup2.getCheckedRadioButtonId();
						int k = 0;

						for (int n = 0; n < arrayOfInt2.length; n++) {
							if (m == arrayOfInt2[n]) {
								k = n;
							}
						}
						// Stores the choice in the passenger field of the active tab and refreshes
						// the count texts. For example, 2 adults and 1 child give
						// "adult:2|child:1".
						String summary = "adult:" + j + "|child:" + k;
						if (tripType == 0 || tripType == 1) {
							passengerInfo = summary;
						} else if (tripType == 2) {
							multiPassengerInfo = summary;
						}
						refreshPassengerCounts();
					}
				});

		if (tripType == 0 || tripType == 1) {
			if (!TextUtils.isEmpty(this.passengerInfo)) {
				String[] arrayOfString = this.passengerInfo.split("\\|");
				int i = 1;
				int m = 0;
				if ((arrayOfString != null) && (arrayOfString.length > 0)) {
					i = parseAdultCount(arrayOfString[0]);
				}
				if ((arrayOfString != null) && (arrayOfString.length > 1)) {
					m = parseChildCount(arrayOfString[1]);
				}
				// A stored adult count above five selects 1 adult, and a child count of four or
				// more selects 0 children.
				if (i <= arrayOfInt1.length) {
					localRadioGroup1.check(arrayOfInt1[(i - 1)]);
				} else {
					localRadioGroup1.check(arrayOfInt1[0]);
				}
				if (m < arrayOfInt2.length) {
					localRadioGroup2.check(arrayOfInt2[m]);
				} else {
					localRadioGroup2.check(arrayOfInt2[0]);
				}
			} else {
				localRadioGroup1.check(arrayOfInt1[0]);
				localRadioGroup2.check(arrayOfInt2[0]);
			}
		} else if (tripType == 2) {
			if (!TextUtils.isEmpty(this.multiPassengerInfo)) {
				String[] arrayOfString = this.multiPassengerInfo.split("\\|");
				int i = 1;
				int m = 0;
				if ((arrayOfString != null) && (arrayOfString.length > 0)) {
					i = parseAdultCount(arrayOfString[0]);
				}

				if ((arrayOfString != null) && (arrayOfString.length > 1)) {
					m = parseChildCount(arrayOfString[1]);
				}
				if (i <= arrayOfInt1.length) {
					localRadioGroup1.check(arrayOfInt1[(i - 1)]);
				} else {
					localRadioGroup1.check(arrayOfInt1[0]);
				}
				if (m < arrayOfInt2.length) {
					localRadioGroup2.check(arrayOfInt2[m]);
				} else {
					localRadioGroup2.check(arrayOfInt2[0]);
				}
			} else {
				localRadioGroup1.check(arrayOfInt1[0]);
				localRadioGroup2.check(arrayOfInt2[0]);
			}
		}
		return localView;
	}

	/**
	 * Draws the two city labels from the restored fields. The label is the plain name,
	 * "name(alias)", or a styled label when there is an extend name. Then it wires the pickers,
	 * swap, cabin, passenger and search controls, and initialises the cabin, counts and departure
	 * date views.
	 */
	private void setupSingleTripPanel() {
		View localView1 = this.singleTripPanel.findViewById(2131430875);
		View localView2 = this.singleTripPanel.findViewById(2131430876);
		TextView depCityText = (TextView) this.singleTripPanel.findViewById(2131430877);
		TextView arrCityText = (TextView) this.singleTripPanel.findViewById(2131430878);
		final View switchButton = this.singleTripPanel.findViewById(2131429692);
		View dateRow = this.singleTripPanel.findViewById(2131430879);
		View hintView = this.singleTripPanel.findViewById(2131430882);
		View localView8 = this.singleTripPanel.findViewById(2131429781);
		TextView cabinText = (TextView) this.singleTripPanel.findViewById(2131429705);
		View passengerRow = this.singleTripPanel.findViewById(2131429782);
		View searchButton = this.singleTripPanel.findViewById(2131429660);
		depCityText.setText(
				TextUtils.isEmpty(this.depNameExtend) ? 
						(TextUtils.isEmpty(this.depAliasName) ? this.depCityName : String.format("%s(%s)", new Object[] { this.depCityName, this.depAliasName })) : buildStyledCityLabel(this.depCityName, this.depNameExtend, this.depAliasName, 16));
		localView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				TicketMainActivityV2.this.openSearchCity(true, 36);
			}
		});
		arrCityText.setText(TextUtils
				.isEmpty(this.arrNameExtend) ? (TextUtils
				.isEmpty(this.arrAliasName) ? this.arrCityName : String
				.format("%s(%s)", new Object[] { this.arrCityName,
						this.arrAliasName })) : buildStyledCityLabel(
				this.arrCityName, this.arrNameExtend, this.arrAliasName, 16));
		localView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				TicketMainActivityV2.this.openSearchCity(false, 36);
			}
		});
		// The tag tracks the swap state: 0 is the normal positions and 1 is swapped. swapDepArr
		// flips it, and openSearchCity reads it to find the label to write.
		switchButton.setTag(Integer.valueOf(0));
		switchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				TicketMainActivityV2.this.swapDepArr(((Integer) switchButton.getTag()).intValue());
			}
		});
		dateRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				TicketMainActivityV2.this.openDatePicker(true, 48);
			}
		});
		// This view opens the return-date picker, which is told the departure date.
		hintView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				TicketMainActivityV2.this.openDatePicker(false, 48);
			}
		});
		cabinText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				ListView listView = createHistoryListView();
				Dialog localDialog = DialogHelper.createContentDialog(getSelfContext(), null, listView, 2, false);
				listView.setTag(localDialog);
				if (localDialog != null) {
					localDialog.show();
				}
			}
		});
		passengerRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				View localView = createPassengerDialogView();
				// The dialog is kept in tipDialog so its confirm button can close it. Opening it
				// also turns off the passenger tip for good and hides the tip marker.
				tipDialog = DialogHelper.createContentDialog(getSelfContext(), null, localView, 2, false);
				if (tipDialog != null) {
					tipDialog.show();
				}
				SharedPreferencesHelper.setPassengerNumTips(getSelfContext(), false);
				findViewById(2131429784).setVisibility(View.GONE);
			}
		});
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				performSearch();
			}
		});
		// The international options row starts visible only for an international route. Later
		// changes go through toggleInternationalOptions.
		if (isInternationalRoute(this.depCityCode, this.arrCityCode)) {
			localView8.setVisibility(View.VISIBLE);
		} else {
			localView8.setVisibility(View.GONE);
		}
		selectCabinByKey(0);
		refreshPassengerCounts();
		updateDateViews(0);
	}

	/**
	 * Runs at the end of each switch to the multi-trip tab. With no rows, it restores the saved
	 * rows, or builds two legs from the single-trip route: the outbound leg and a next leg 3 days
	 * later. Rows saved beyond the fourth are dropped, because createTripRow returns null for
	 * them. One empty leftover row is also rebuilt into two legs. With four rows the add button is
	 * disabled.
	 */
	final void initMultiTripItems() {
		LinearLayout localLinearLayout2 = (LinearLayout) this.multiTripPanel
				.findViewById(2131429778);

		if (localLinearLayout2.getChildCount() == 0) {
			String str = SharedPreferencesHelper
					.getMultiTripSearchCondition(getSelfContext());
			if (!TextUtils.isEmpty(str)) {
				String[] arrayOfString = str.split(";");
				if ((arrayOfString != null) && (arrayOfString.length > 0)) {
					for (int i = 0; i < arrayOfString.length; i++) {
						View localView = createTripRow(i, arrayOfString[i]);
						if (localView != null) {
							localLinearLayout2.addView(localView);
						}
					}
					if (localLinearLayout2.getChildCount() == 4) {
						Method.disableView(this.multiTripPanel.findViewById(2131429780));
					}
				} else {
					String text = buildSingleTripJson();
					String text2 = buildReturnTripJson(text);
					localLinearLayout2.addView(createTripRow(0, text));
					localLinearLayout2.addView(createTripRow(1, text2));
				}
			} else {
				String text = buildSingleTripJson();
				String text2 = buildReturnTripJson(text);
				localLinearLayout2.addView(createTripRow(0, text));
				localLinearLayout2.addView(createTripRow(1, text2));
			}
			if (hasInternationalTrip())
				this.multiTripPanel.findViewById(2131429781).setVisibility(View.VISIBLE);
			else
				this.multiTripPanel.findViewById(2131429781).setVisibility(View.GONE);
		} else if (localLinearLayout2.getChildCount() == 1) {
			View childView = localLinearLayout2.getChildAt(0);
			if (childView.getTag() == null || TextUtils.isEmpty((String) childView.getTag())) {
				localLinearLayout2.removeAllViews();
				String text = buildSingleTripJson();
				String text2 = buildReturnTripJson(text);
				localLinearLayout2.addView(createTripRow(0, text));
				localLinearLayout2.addView(createTripRow(1, text2));
				if (hasInternationalTrip())
					this.multiTripPanel.findViewById(2131429781).setVisibility(View.VISIBLE);
				else
					this.multiTripPanel.findViewById(2131429781).setVisibility(View.GONE);
			}
		} else if (localLinearLayout2.getChildCount() == 4) {
			Method.disableView(this.multiTripPanel.findViewById(2131429780));
		}
	}

	/**
	 * The add button builds the next leg from the last row. It starts at that row's arrival, three
	 * days later. Once four rows exist the button is disabled. The rows are cleared at the end, so
	 * initMultiTripItems sees an empty list on the first visit.
	 */
	private void setupMultiTripPanel() {
		final LinearLayout layout = (LinearLayout) this.multiTripPanel.findViewById(2131429778);
		final View addButton = this.multiTripPanel.findViewById(2131429780);
		View cabinText = this.multiTripPanel.findViewById(2131429705);
		View passengerRow = this.multiTripPanel.findViewById(2131429782);
		View searchButton = this.multiTripPanel.findViewById(2131429660);
		addButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View paramAnonymousView) {
						int count = layout.getChildCount();
						// A new leg starts where the last one ended
						String lastTag = count > 0 && layout.getChildAt(count - 1).getTag() != null
								? (String) layout.getChildAt(count - 1).getTag() : buildSingleTripJson();
						// createTripRow returns null past index 3, so the null check keeps a fifth
						// row from being added.
						View row = createTripRow(count, buildReturnTripJson(lastTag));
						if (row != null) {
							layout.addView(row);
						}
						if (layout.getChildCount() == 4) {
							Method.disableView(addButton);
						}
					}
				});
		cabinText.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View paramAnonymousView) {
						ListView listView = createHistoryListView();
						Dialog localDialog = DialogHelper.createContentDialog(getSelfContext(), null, listView, 2, false);
						listView.setTag(localDialog);
						if (localDialog != null) {
							localDialog.show();
						}
					}
				});
		passengerRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				View localView = createPassengerDialogView();
				tipDialog = DialogHelper.createContentDialog(getSelfContext(), null, localView, 2, false);
				if (tipDialog != null) {
					tipDialog.show();
				}
				SharedPreferencesHelper.setPassengerNumTips(getSelfContext(), false);
				multiTripPanel.findViewById(2131429784).setVisibility(View.GONE);
			}
		});
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				performSearch();
			}
		});
		layout.removeAllViews();
		selectCabinByKey(2);
		refreshPassengerCounts();
	}

	/**
	 * The header is removed before it is added, so rebuilding never adds it twice. The adapter is
	 * null, so the list shows only the header, and pulling to refresh starts a ticket sync.
	 */
	private void setupHistoryList() {
		this.historyDatabase = FavoriteDatabase.getInstance(this);
		this.historyListView = ((PullToRefreshListView) findViewById(2131431435));
		this.historyHeaderView = LayoutInflater.from(this).inflate(2130903498, null);
		this.oneWayHistoryLayout = ((LinearLayout) this.historyHeaderView.findViewById(2131429431));
		this.oneWayHistoryGroup = ((LinearLayout) this.historyHeaderView.findViewById(2131429433));
		this.roundTripHistoryLayout = ((LinearLayout) this.historyHeaderView.findViewById(2131429432));
		this.roundTripHistoryGroup = ((LinearLayout) this.historyHeaderView.findViewById(2131429434));
		this.noHistoryText = ((TextView) this.historyHeaderView.findViewById(2131429435));
		this.historyListView.getRefreshableView().removeHeaderView(this.historyHeaderView);
		this.historyListView.getRefreshableView().addHeaderView(this.historyHeaderView, null, false);
		this.historyListView.getRefreshableView().setAdapter(null);
		this.historyListView.getHeaderLayout().getChildAt(0).setBackgroundColor(-656902);
		this.historyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> paramAnonymousPullToRefreshBase) {
				TicketMainActivityV2.this.ticketSyncHelper.sync();
			}
		});
		this.historyListView.setOnUpdateTimeListener(new PullToRefreshBase.LastUpdatedTimeCallback() {
			@Override
			public CharSequence getUpdatedTimeLabel(CharSequence paramAnonymousCharSequence) {
				return paramAnonymousCharSequence;
			}
		});
		refreshHistoryVisibility();
	}

	/**
	 * When both favorites and history are empty, only the no-history text shows. Otherwise
	 * favorites are listed only for a logged-in user, and the history list is rebuilt.
	 */
	void refreshHistoryVisibility() {
		List<FavoriteList.FavoriteHistory> localList1 = FavoriteHistoryManager.loadFavorites(this);
		List<FavoriteList.FavoriteHistory> localList2 = FavoriteHistoryManager.loadHistories(this);
		if ((localList1.size() == 0) && (localList2.size() == 0)) {
			this.oneWayHistoryLayout.setVisibility(View.GONE);
			this.oneWayHistoryGroup.setVisibility(View.GONE);
			this.noHistoryText.setVisibility(View.VISIBLE);
		} else {
			if (this.application.isLoggedIn()) {
				refreshRoundHistory(localList1);
			} else {
				refreshRoundHistory(new ArrayList<FavoriteList.FavoriteHistory>());
			}
			refreshHistoryList(localList2);
			this.noHistoryText.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps the ad's badge to a badge type: NEW gives 2, HOT gives 3, a single digit gives type 1
	 * with that number, and anything else gives 3. Example: "7" shows the number 7, and "12" gives
	 * type 3. The new-tag icon shows while the ad id differs from the last clicked id. A click
	 * stores the id only when the ad has a url.
	 */
	@Override
	public void onMallAdChanged(Object paramObject) {
		int type = 1;
		int num = 0;
		if ((paramObject instanceof TicketMallAd)) {
			TicketMallAd localObject = (TicketMallAd) paramObject;
			final String id = localObject.getId();
			final String url = localObject.getUrl();
			String badge = localObject.getBadge();
			String lastMallAdId = SharedPreferencesHelper.getLastMallAdId(getSelfContext());
			boolean showNewTag = lastMallAdId == null || !lastMallAdId.equals(id);
			if (BadgeView.BADGE_NEW.equals(badge)) {
				type = 2;
			} else if (BadgeView.BADGE_HOT.equals(badge)) {
				type = 3;
			} else if (badge.length() == 1 && Character.isDigit(badge.charAt(0))) {
				num = Method.convertStringToInteger(badge);
			} else {
				type = 3;
			}
			mallBadge.setBadge(type, localObject.getIcon(), num, new PageNotifyListener() {
				@Override
				public void onNotify() {
				}
			});
			mallBadge.setIconViewEnabled(showNewTag);
			mallBadge.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramAnonymousView) {
					if (!TextUtils.isEmpty(url)) {
						SharedPreferencesHelper.setLastMallAdId(getSelfContext(), id);
						mallBadge.setIconViewEnabled(false);
					}
				}
			});
		}
	}

	/**
	 * Both login and logout go to loginStateReceiver, which onDestroy unregisters.
	 */
	private void registerLoginReceiver() {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("com.talvonia.action.login");
		localIntentFilter.addAction("com.talvonia.action.logout");
		registerReceiver(this.loginStateReceiver, localIntentFilter);
	}

	/**
	 * The four actions that helpCenterReceiver handles.
	 */
	private void registerHelpReceiver() {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("com.talvonia.view.PersonalCenterActivity.ACTION_REFRESH_HELP_CENTER");
		localIntentFilter.addAction("com.talvonia.action.allmessagecenter");
		localIntentFilter.addAction("com.talvonia.action.allhelpcenter");
		localIntentFilter.addAction("com.talvonia.action.admessagecenter");
		registerReceiver(this.helpCenterReceiver, localIntentFilter);
	}
	
	/**
	 * Finds the option whose key matches the current cabin key of the given tab. If none matches,
	 * it uses index 0, the first option. With an empty list, selectCabinOption returns at once.
	 */
	private void selectCabinByKey(int paramInt) {
		int i = 0;
		int j = cabinOptions.size();

		while (true) {
			if (i >= j) {
				i = -1;
				break;
			}
			KeyValuePair localKeyValuePair = this.cabinOptions.get(i);
			if ((paramInt == 0) || (paramInt == 1)) {
				if ((localKeyValuePair != null) && (!TextUtils.isEmpty(localKeyValuePair.getKey())) && 
						 (localKeyValuePair.getKey().equals(this.cabinKey)))
					break;
			} else {
				if ((paramInt == 2) && (localKeyValuePair != null) 
						&& (!TextUtils.isEmpty(localKeyValuePair.getKey())) && 
						(localKeyValuePair.getKey().equals(this.multiCabinKey)))
				break;
			}
			i++;
		}
		
		int k = i;

		if (k == -1)
			k = 0;
		selectCabinOption(k, paramInt);
	}

	/**
	 * Marks only the option at index as selected and copies its key and label into the given tab's
	 * fields. An index outside the list changes nothing. For tab type 3, only the select flags
	 * change.
	 */
	private void selectCabinOption(int index, int paramInt) {
		if ((index < 0) || (index >= cabinOptions.size())) {
			return;
		}
		int i = cabinOptions.size();
		for (int k = 0; k < i; k++) {
			KeyValuePair keyValuePair = cabinOptions.get(k);
			if (keyValuePair == null) {
				continue;
			}
			if (k == index) {
				keyValuePair.setSelect(true);
				if ((paramInt == 0) || (paramInt == 1)) {
					cabinKey = keyValuePair.getKey();
					((TextView) singleTripPanel.findViewById(2131429705))
							.setText(keyValuePair.getValue());
				} else {
					if (paramInt == 2) {
						multiCabinKey = keyValuePair.getKey();
						((TextView) multiTripPanel.findViewById(2131429705))
								.setText(keyValuePair.getValue());
					}
				}
			} else {
				keyValuePair.setSelect(false);
			}
		}
	}

	/**
	 * Slides the old indicator across by the x distance between the two tabs in 250 ms. Example:
	 * tabs at x 0 and x 270 move it 270 px to the right. fillAfter is false, so it jumps back. At
	 * the end, the target tab is selected, the indicators trade visibility, and the caller's
	 * listener runs last.
	 */
	private void animateTabSwitch(int fromIndex, int toIndex, final Animation.AnimationListener listener) {
		final TextView fromTab = (TextView) findViewById(tabButtonIds[fromIndex]);
		final TextView toTab = (TextView) findViewById(tabButtonIds[toIndex]);
		final View fromIndicator = findViewById(tabIndicatorIds[fromIndex]);
		final View toIndicator = findViewById(tabIndicatorIds[toIndex]);
		int[] fromLocation = new int[2];
		int[] toLocation = new int[2];
		fromTab.getLocationInWindow(fromLocation);
		toTab.getLocationInWindow(toLocation);
		int scrollX = fromIndicator.getScrollX();
		int scrollY = fromIndicator.getScrollY();
		int distance = toLocation[0] - fromLocation[0];
		TranslateAnimation animation = new TranslateAnimation(scrollX, distance + scrollX, scrollY, scrollY);
		animation.setDuration(250L);
		animation.setFillAfter(false);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation anim) {
				if (listener != null) {
					listener.onAnimationStart(anim);
				}
			}

			@Override
			public void onAnimationRepeat(Animation anim) {
				if (listener != null) {
					listener.onAnimationRepeat(anim);
				}
			}

			@Override
			public void onAnimationEnd(Animation anim) {
				fromTab.setSelected(false);
				toTab.setSelected(true);
				fromIndicator.setVisibility(View.INVISIBLE);
				toIndicator.setVisibility(View.VISIBLE);
				if (listener != null) {
					listener.onAnimationEnd(anim);
				}
			}
		});
		fromIndicator.startAnimation(animation);
	}

	/**
	 * The same type does nothing. Switching to one-way hides the return row. Switching to round
	 * trip prefetches prices and shows the return row. If no return date is set yet, it defaults
	 * to the departure plus 7 days for international routes and plus 3 otherwise, and is saved
	 * along with the update time.
	 */
	private void switchTab(final int paramInt1, final int paramInt2) {
		if (paramInt1 == paramInt2)
			return;

		if (paramInt2 == 0) {
			animateTabSwitch(paramInt1, paramInt2, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					multiTripPanel.setVisibility(View.GONE);
					pageContainerB.setVisibility(View.GONE);
					singleTripPanel.setVisibility(View.VISIBLE);
					attachAdView();
				}
			});
			// Switching to one-way hides the return-date row when it is shown.
			if (singleTripPanel.findViewById(2131430882).getVisibility() == View.VISIBLE) {
				View localView = singleTripPanel.findViewById(2131430882);
				VisibilityAnimator.hide(getSelfContext(), localView);
				localView.setVisibility(View.GONE);
			}
		} else if (paramInt2 == 1) {
			// An international route asks for round-trip prices from the departure date. A
			// domestic route asks for the reverse route as a single trip with no date.
			if (isInternationalRoute(depCityCode, arrCityCode))
				Method2.startRequestTicketDatePriceTask(depCityCode, arrCityCode, departDate, true, false);
			else
				Method2.startRequestTicketDatePriceTask(arrCityCode, depCityCode, "", false, true);
			animateTabSwitch(paramInt1, paramInt2, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					multiTripPanel.setVisibility(View.GONE);
					pageContainerB.setVisibility(View.GONE);
					singleTripPanel.setVisibility(View.VISIBLE);
					attachAdView();
				}
			});
			if (singleTripPanel.findViewById(2131430882).getVisibility() != View.VISIBLE) {
				View localView = singleTripPanel.findViewById(2131430882);
				VisibilityAnimator.show(this.getSelfContext(), localView);
				localView.setVisibility(View.VISIBLE);
				// The default is applied only when year, month and day are all unset, so a return
				// date the user picked is kept.
				if ((this.returnYear == 0) && (this.returnMonth == -1)
						&& (this.returnDay == 0)) {
					Calendar localCalendar = Calendar.getInstance();
					localCalendar.set(Calendar.YEAR, this.departYear);
					localCalendar.set(Calendar.MONTH, this.departMonth);
					localCalendar.set(Calendar.DAY_OF_MONTH, this.departDay);
					if ((this.databaseHelper.isCityInternatioinalExceptGangAoTai(this.depCityCode))
							|| (this.databaseHelper
									.isCityInternatioinalExceptGangAoTai(this.arrCityCode))) {
						localCalendar.add(Calendar.DAY_OF_MONTH, 7);
						this.returnYear = localCalendar.get(Calendar.YEAR);
						this.returnMonth = localCalendar.get(Calendar.MONTH);
						this.returnDay = localCalendar.get(Calendar.DAY_OF_MONTH);
					} else {
						localCalendar.add(Calendar.DAY_OF_MONTH, 3);
						this.returnYear = localCalendar.get(Calendar.YEAR);
						this.returnMonth = localCalendar.get(Calendar.MONTH);
						this.returnDay = localCalendar.get(Calendar.DAY_OF_MONTH);
					}

					this.returnDate = Method.getDateStringWithDash(
							this.returnYear, this.returnMonth, this.returnDay);

					SharedPreferencesHelper.setEndDate(getSelfContext(),
							this.returnYear + "," + this.returnMonth + ","
									+ this.returnDay);

					SharedPreferencesHelper
							.setTicketDateUupdateTime(getSelfContext(),
									new Date().getTime());
				}
				updateDateViews(1);
			}
		}
	}

	/**
	 * Shows the passenger tip as a popup under the anchor. It is shifted 140 dp left and 48 dp
	 * down, and a touch outside it dismisses it.
	 */
	private void showPassengerTip(View paramView) {
		TextView localTextView = new TextView(this);
		localTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
		localTextView.setTextColor(Color.parseColor("#FFFFFF"));
		localTextView.setText("准确选择乘客人数，可享最优惠价格");
		localTextView.setPadding(Method.dip2px(this, 8.0F), 0, Method.dip2px(this, 8.0F), 0);
		PopupWindow localPopupWindow = new PopupWindow(localTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		localPopupWindow.setOutsideTouchable(true);
		localPopupWindow.setBackgroundDrawable(getResources().getDrawable(2130839278));
		int i = Method.dip2px(this, 140.0F);
		localPopupWindow.showAsDropDown(paramView, -i, Method.dip2px(this, 48.0F));
	}

	/**
	 * Shows the swap-button hint only once. The preference is cleared at once, and the popup is
	 * posted to the button so it opens only after the button is attached.
	 */
	final void showSwitchHint() {
		if (SharedPreferencesHelper.isNeedToShowTheSwitchDepArrButtonUsage()) {
			final View viewz = singleTripPanel.findViewById(2131429692);
			viewz.post(new Runnable() {
				@Override
				public void run() {
					TextView localTextView = new TextView(getSelfContext());
					localTextView.setText("单击切换");
					localTextView.setTextColor(Color.WHITE);
					localTextView.setBackgroundResource(2130839279);
					PopupWindow localPopupWindow = new PopupWindow(localTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					localPopupWindow.setOutsideTouchable(true);
					localPopupWindow.showAsDropDown(viewz);
				}
			});
			SharedPreferencesHelper.setNeedShowTheSwitchDepArrButtonUsage(false);
		}
	}
	
	/**
	 * Exchanges all four departure and arrival fields, then animates the two labels so they trade
	 * places. The label texts themselves are not changed. fillAfter keeps each label drawn at the
	 * other's spot. If either code is empty, nothing is swapped.
	 */
	private void swapDepArr(final int type){
		if ((TextUtils.isEmpty(depCityCode)) || (TextUtils.isEmpty(arrCityCode)))
			return;

		final String str = depCityCode;
		depCityCode = arrCityCode;
		arrCityCode = str;

		final String str1 = depCityName;
		depCityName = arrCityName;
		arrCityName = str1;

		final String str2 = depNameExtend;
		depNameExtend = arrNameExtend;
		arrNameExtend = str2;

		final String str3 = depAliasName;
		depAliasName = arrAliasName;
		arrAliasName = str3;

		TextView depCityText = (TextView) singleTripPanel
				.findViewById(2131430877);
		TextView arrCityText = (TextView) singleTripPanel
				.findViewById(2131430878);
		View localView1 = singleTripPanel
				.findViewById(2131429692);

		// The text views trade places by animation; the tag remembers which way they are currently moved
		if (type == 0) {
			localView1.setTag(Integer.valueOf(1));
			int[] arrayOfInt1 = new int[2];
			int[] arrayOfInt2 = new int[2];
			depCityText.getLocationInWindow(arrayOfInt1);
			arrCityText.getLocationInWindow(arrayOfInt2);
			int i6 = depCityText.getScrollX();
			int i7 = depCityText.getScrollY();

			int i8 = arrCityText.getScrollX();
			int i9 = arrCityText.getScrollY();
			// i4 is the vertical gap between the labels' bottom edges, and i3 the gap between
			// their tops. Example: labels at y 100 and y 200, each 40 px high, give i4 = i3 = 100.
			// The departure label then moves 100 px down and the arrival label 100 px up.
			int i4 = Math.abs(arrayOfInt1[1] + depCityText.getHeight() - arrayOfInt2[1] - arrCityText.getHeight());
			int i3 = Math.abs(arrayOfInt1[1] - arrayOfInt2[1]);

			TranslateAnimation depCitySetAnimationUp = new TranslateAnimation(i6, i6, i7, i7 + i4);
			depCitySetAnimationUp.setFillAfter(true);
			depCitySetAnimationUp.setDuration(500L);

			TranslateAnimation depCitySetAnimationDown = new TranslateAnimation(i8, i8, i9, i9 - i3);
			depCitySetAnimationDown.setFillAfter(true);
			depCitySetAnimationDown.setDuration(500L);

			depCityText.startAnimation(depCitySetAnimationUp);
			arrCityText.startAnimation(depCitySetAnimationDown);
		} else if (type == 1) {
			// Type 1 plays the same distances in reverse, from the offset back to 0, so both
			// labels return to their own places.
			localView1.setTag(Integer.valueOf(0));
			int[] arrayOfInt1 = new int[2];
			int[] arrayOfInt2 = new int[2];
			depCityText.getLocationInWindow(arrayOfInt1);
			arrCityText.getLocationInWindow(arrayOfInt2);
			int i6 = depCityText.getScrollX();
			int i7 = depCityText.getScrollY();

			int i8 = arrCityText.getScrollX();
			int i9 = arrCityText.getScrollY();
			int i4 = Math.abs(arrayOfInt1[1] + depCityText.getHeight() - arrayOfInt2[1] - arrCityText.getHeight());
			int i3 = Math.abs(arrayOfInt1[1] - arrayOfInt2[1]);

			TranslateAnimation depCitySetAnimationUp = new TranslateAnimation(i6, i6, i4 + i7, i7);
			depCitySetAnimationUp.setFillAfter(true);
			depCitySetAnimationUp.setDuration(500L);

			TranslateAnimation depCitySetAnimationDown = new TranslateAnimation(i8, i8, i9 - i3, i9);
			depCitySetAnimationDown.setFillAfter(true);
			depCitySetAnimationDown.setDuration(500L);

			depCityText.startAnimation(depCitySetAnimationUp);
			arrCityText.startAnimation(depCitySetAnimationDown);
		}
	}

	/**
	 * The departure picker gets the departure date under Year, Month and Day. The return picker
	 * gets it as cYear, cMonth and cDay, with trip display turned off. Each accepted result stores
	 * the date and its update time, and restoreDates uses that update time to reuse dates for 3
	 * days.
	 */
	private void openDatePicker(final boolean isFirst, int requestCode){
		Intent localIntent = new Intent(getSelfContext(), DatePickerActivity.class);

		if (isFirst) {
			localIntent.putExtra("Year", departYear);
			localIntent.putExtra("Month", departMonth);
			localIntent.putExtra("Day", departDay);
		} else {
			localIntent.putExtra("cYear", departYear);
			localIntent.putExtra("cMonth", departMonth);
			localIntent.putExtra("cDay", departDay);
		}
		
		localIntent.putExtra("s", depCityCode);
		localIntent.putExtra("e", arrCityCode);

		localIntent.putExtra("sn", depCityName);
		localIntent.putExtra("en", arrCityName);

		localIntent.putExtra("is_single_trip", isSingleTrip);
		localIntent.putExtra("is_international", isInternationalRoute(depCityCode,arrCityCode));
		
		if (!isFirst) {
			localIntent.putExtra("is_show_trip", false);	
		}

		ActivityCommonUtils.startActivityForResult(getSelfContext(), new StartActivityForResultCallback() {
			@Override
			public void onResult(int resultCode, Intent data) {
				if (resultCode != RESULT_OK || data == null) {
					return;
				}
				int year = data.getIntExtra("Year", 0);
				int month = data.getIntExtra("Month", -1);
				int day = data.getIntExtra("Day", 0);
				if (year == 0 || month == -1 || day == 0) {
					return;
				}
				if (isFirst) {
					departYear = year;
					departMonth = month;
					departDay = day;
					departDate = Method.getDateStringWithDash(departYear, departMonth, departDay);
					SharedPreferencesHelper.setBeginDate(getSelfContext(), departYear + "," + departMonth + "," + departDay);
					updateDateViews(0);
					// Push the return date forward if it is now before departure
					if (!TextUtils.isEmpty(returnDate) && departDate.compareTo(returnDate) > 0) {
						returnYear = departYear;
						returnMonth = departMonth;
						returnDay = departDay;
						returnDate = departDate;
						SharedPreferencesHelper.setEndDate(getSelfContext(), returnYear + "," + returnMonth + "," + returnDay);
						updateDateViews(1);
					}
				} else {
					returnYear = year;
					returnMonth = month;
					returnDay = day;
					returnDate = Method.getDateStringWithDash(returnYear, returnMonth, returnDay);
					SharedPreferencesHelper.setEndDate(getSelfContext(), returnYear + "," + returnMonth + "," + returnDay);
					updateDateViews(1);
				}
				SharedPreferencesHelper.setTicketDateUupdateTime(getSelfContext(), new Date().getTime());
			}
		}, localIntent, requestCode);
	}

	/**
	 * Opens the city picker for the departure (isFirst) or arrival city, with the current route
	 * and the international flag of that city. On a result, it updates the fields and the label,
	 * animates the options row, prefetches prices, and saves the route that loadLastSearch and the
	 * locating receiver read.
	 */
	private void openSearchCity(final boolean isFirst, int requestCode) {
		Intent localIntent = new Intent(getSelfContext(), SearchCityActivity.class);
		// 0 picks the departure city, 1 the arrival city
		localIntent.putExtra("type", isFirst ? 0 : 1);
		localIntent.putExtra("sn", depCityName);
		localIntent.putExtra("en", arrCityName);
		localIntent.putExtra("sc", depCityCode);
		localIntent.putExtra("ec", arrCityCode);
		localIntent.putExtra("Search_Report", -1);

		localIntent.putExtra("is_international", isFirst ? databaseHelper.isCityInternational(depCityCode) : 
			databaseHelper.isCityInternational(arrCityCode));
		
		ActivityCommonUtils.startActivityForResult(getSelfContext(), new StartActivityForResultCallback() {
			@Override
			public void onResult(int resultCode, Intent data) {
				if (resultCode != RESULT_OK || data == null) {
					return;
				}
				// After a swap each label is drawn at the other's place (see swapDepArr).
				boolean swapped = Integer.valueOf(1).equals(singleTripPanel.findViewById(2131429692).getTag());
				if (isFirst) {
					depCityCode = data.getStringExtra("sc");
					depCityName = data.getStringExtra("sn");
					depNameExtend = data.getStringExtra("sn_extend");
					depAliasName = data.getStringExtra("s_alias_name");
					((TextView) singleTripPanel.findViewById(swapped ? 2131430878 : 2131430877)).setText(TextUtils.isEmpty(depNameExtend)
							? (TextUtils.isEmpty(depAliasName) ? depCityName : String.format("%s(%s)", new Object[] { depCityName, depAliasName }))
							: buildStyledCityLabel(depCityName, depNameExtend, depAliasName, 16));
				} else {
					arrCityCode = data.getStringExtra("ec");
					arrCityName = data.getStringExtra("en");
					arrNameExtend = data.getStringExtra("en_extend");
					arrAliasName = data.getStringExtra("e_alias_name");
					((TextView) singleTripPanel.findViewById(swapped ? 2131430877 : 2131430878)).setText(TextUtils.isEmpty(arrNameExtend)
							? (TextUtils.isEmpty(arrAliasName) ? arrCityName : String.format("%s(%s)", new Object[] { arrCityName, arrAliasName }))
							: buildStyledCityLabel(arrCityName, arrNameExtend, arrAliasName, 16));
				}
				// The options row is checked again with the new codes, because changing one city
				// can turn the route international or domestic.
				toggleInternationalOptions(depCityCode, arrCityCode, singleTripPanel.findViewById(2131429781));
				Method2.startRequestTicketDatePriceTask(depCityCode, arrCityCode, "",
						isInternationalRoute(depCityCode, arrCityCode), isSingleTrip);
				SharedPreferencesHelper.setLastTicketSearchDepcityAndArrcity(getSelfContext(), depCityCode, depCityName,
						depNameExtend, depAliasName, arrCityCode, arrCityName, arrNameExtend, arrAliasName);
			}
		}, localIntent, requestCode);
	}

	/**
	 * The parameters deliberately shadow the fields, so history rows can replay a stored search
	 * without changing the screen's state. International routes also pass the extend names,
	 * aliases, cabin and passenger string. Domestic routes pass only codes, names and dates. A
	 * return date is sent only when the trip is not single.
	 */
	final void startTicketList(String depCityCode, String arrCityCode, String depCityName, String arrCityName, String
			depNameExtend, String arrNameExtend, String depAliasName, String arrAliasName, String departDate, String returnDate, String cabinKey, String passengerInfo, boolean isSingle){
		Intent localIntent;
		if (isInternationalRoute(depCityCode, arrCityCode)) {
			localIntent = new Intent(getSelfContext(),
					InternationalTicketList.class);
			localIntent.putExtra("s", depCityCode);
			localIntent.putExtra("e", arrCityCode);
			localIntent.putExtra("sn", depCityName);
			localIntent.putExtra("en", arrCityName);

			localIntent.putExtra("sn_extend", depNameExtend);
			localIntent.putExtra("en_extend", arrNameExtend);

			localIntent.putExtra("s_alias_name", depAliasName);
			localIntent.putExtra("e_alias_name", arrAliasName);

			localIntent.putExtra("d1", departDate);
			localIntent.putExtra("b", cabinKey);
			localIntent.putExtra("pass_sum", passengerInfo);
			localIntent.putExtra("ticket_from", "main");
			if (!isSingle) {
				localIntent.putExtra("d2", returnDate);
				localIntent.putExtra("go", true);
			}
			if (isSingle)
				localIntent.putExtra("isSingle", true);
		} else {
			localIntent = new Intent(getSelfContext(), ResultList.class);
			localIntent.putExtra("s", depCityCode);
			localIntent.putExtra("e", arrCityCode);
			localIntent.putExtra("sn", depCityName);
			localIntent.putExtra("en", arrCityName);
			localIntent.putExtra("d1", departDate);
			localIntent.putExtra("ticket_from", "main");
			if (!isSingle) {
				localIntent.putExtra("d2", returnDate);
				localIntent.putExtra("is_round_trip_ticket", true);
			}
		}
		startActivity(localIntent);
	}
	
	/**
	 * 0 redraws the departure views and 1 the return views. The wording for today, tomorrow and
	 * the day after gets one colour and any other wording another. Past 2 days, a "N days later"
	 * counter is shown.
	 */
	private void updateDateViews(int paramInt) {
		int i = 0;
		String str = "";
		
		if (paramInt == 0) {
			TextView localTextView1 = (TextView) singleTripPanel.findViewById(2131430880);
			localTextView1.setText(formatDateMonthDay(this.departYear, this.departMonth, this.departDay));
			TextView localTextView2 = (TextView) singleTripPanel.findViewById(2131430881);
			str = describeDate(this.departYear, this.departMonth, this.departDay);
			if (!"今天".equals(str) && !"明天".equals(str) && !"后天".equals(str))
				localTextView2.setTextColor(-4340014);
			else
				localTextView2.setTextColor(-813056);

			localTextView2.setText(str);
			
			TextView localTextView3 = (TextView) singleTripPanel.findViewById(2131429698);

			i = daysFromToday(this.departYear, this.departMonth, this.departDay);
			if (i > 2) {
				localTextView3.setText(String.format("%d天后", new Object[] {Integer.valueOf(i)}));
				localTextView3.setVisibility(View.VISIBLE);
			} else {
				localTextView3.setVisibility(View.INVISIBLE);
			}
		} else if (paramInt == 1) {
			TextView localTextView4 = (TextView) singleTripPanel.findViewById(2131429441);
			localTextView4.setText(formatDateMonthDay(this.returnYear, this.returnMonth, this.returnDay));
			
			TextView localTextView5 = (TextView) singleTripPanel.findViewById(2131430883);
			
			str = describeDate(this.returnYear, this.returnMonth, this.returnDay);
			if (!"今天".equals(str) && !"明天".equals(str) && !"后天".equals(str))
				localTextView5.setTextColor(-4340014);
			else
				localTextView5.setTextColor(-813056);
			localTextView5.setText(str);
			TextView localTextView6 = (TextView) singleTripPanel
					.findViewById(2131430884);
			i = daysFromToday(this.returnYear, this.returnMonth, this.returnDay);
			if (i > 2) {
				localTextView6.setText(String.format("%d天后", new Object[]{Integer.valueOf(i)}));
				localTextView6.setVisibility(View.VISIBLE);
			} else {
				localTextView6.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Fades the badge in from 10% to full opacity in 250 ms.
	 */
	private void showMessageBadge() {
		this.messageBadge.setVisibility(View.VISIBLE);
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.1F, 1.0F);
		localAlphaAnimation.setDuration(250L);
		this.messageBadge.startAnimation(localAlphaAnimation);
	}

	/**
	 * Recounts the unread total and redraws the badge. It fades in only if the badge is not
	 * already visible, so repeated refreshes do not flicker.
	 */
	private void refreshBadgeCount(String paramString) {
		int i = getUnreadTotal();
		Log.v("badge", paramString + ":" + i);
		updateMessageBadge(i);
		if (this.messageBadge.getVisibility() != View.VISIBLE) {
			showMessageBadge();
		}
	}

	// Refreshes only after both the message and the help center counts have arrived
	private void refreshBadgeIfReady(String paramString) {
		if (this.helpCenterRefreshed && this.messageRefreshed) {
			this.helpCenterRefreshed = false;
			this.messageRefreshed = false;
			int i = getUnreadTotal();
			Log.v("badge", paramString + ":" + i);
			showMessageBadge();
			updateMessageBadge(i);
		}
	}

	/**
	 * The icon marker shows only for a count above zero. A click hides it and opens the personal
	 * center.
	 */
	private void updateMessageBadge(int paramInt) {
		final User localUser = SharedPreferencesHelper.getUserProfile(this);
		this.messageBadge.setImageLoaderManager(ImageLoaderFactory.getLoaderManager(1));
		this.messageBadge.setBadge(1, 2130839184, paramInt, null);
		if (paramInt > 0) {
			this.messageBadge.setIconViewEnabled(true);
		} else {
			this.messageBadge.setIconViewEnabled(false);
		}
		this.messageBadge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				TicketMainActivityV2.this.messageBadge.setIconViewEnabled(false);
				startActivity(new Intent(getSelfContext(), PersonalCenterActivity.class));
			}
		});
		ViewEffectHelper.applyClickEffect(this.messageBadge);
	}

	/**
	 * Sums the unread message count for the user and the help center unread count. Without a saved
	 * user profile, the result is 0.
	 */
	private int getUnreadTotal() {
		User localUser = SharedPreferencesHelper.getUserProfile(this);
		int i = 0;
		int j = 0;
		if (localUser != null) {
			i = this.databaseHelper.getNewFlagAllNum(localUser.getUserId());
			j = this.databaseHelper.getHelpCenterUnreadCount(this, 0);
		}
		return j + i;
	}

	/**
	 * Slides the international options row open or shut at a height of 76 dp over 500 ms. On
	 * multi-trip the codes passed in are ignored, and any international leg decides. Nothing
	 * starts while the row already has an animation, so repeated calls do not stack. The row
	 * becomes visible when opening starts and goes GONE when closing ends.
	 */
	private void toggleInternationalOptions(String departCode, String arrivalCode, final View optionsView) {
		if (this.tripType == 2) {
			if (hasInternationalTrip()) {
				if (optionsView.getVisibility() != View.VISIBLE && optionsView.getAnimation() == null) {
					HeightSlideAnimation.initHeight(optionsView, Method.dip2px(getSelfContext(), 76.0F));
					HeightSlideAnimation animation = new HeightSlideAnimation(optionsView, 500);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation anim) {
							optionsView.setVisibility(View.VISIBLE);
						}

						@Override
						public void onAnimationRepeat(Animation anim) {
						}

						@Override
						public void onAnimationEnd(Animation anim) {
							optionsView.clearAnimation();
						}
					});
					optionsView.startAnimation(animation);
				}
			} else if (optionsView.getVisibility() == View.VISIBLE && optionsView.getAnimation() == null) {
				HeightSlideAnimation.initHeight(optionsView, Method.dip2px(getSelfContext(), 76.0F));
				HeightSlideAnimation animation = new HeightSlideAnimation(optionsView, 500);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation anim) {
					}

					@Override
					public void onAnimationRepeat(Animation anim) {
					}

					@Override
					public void onAnimationEnd(Animation anim) {
						optionsView.setVisibility(View.GONE);
						optionsView.clearAnimation();
					}
				});
				optionsView.startAnimation(animation);
			}
		} else if (isInternationalRoute(departCode, arrivalCode)) {
			if (optionsView.getVisibility() != View.VISIBLE && optionsView.getAnimation() == null) {
				HeightSlideAnimation.initHeight(optionsView, Method.dip2px(getSelfContext(), 76.0F));
				HeightSlideAnimation animation = new HeightSlideAnimation(optionsView, 500);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation anim) {
						optionsView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation anim) {
					}

					@Override
					public void onAnimationEnd(Animation anim) {
						optionsView.clearAnimation();
					}
				});
				optionsView.startAnimation(animation);
			}
		} else if (optionsView.getVisibility() == View.VISIBLE && optionsView.getAnimation() == null) {
			HeightSlideAnimation.initHeight(optionsView, Method.dip2px(getSelfContext(), 76.0F));
			HeightSlideAnimation animation = new HeightSlideAnimation(optionsView, 500);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation anim) {
				}

				@Override
				public void onAnimationRepeat(Animation anim) {
				}

				@Override
				public void onAnimationEnd(Animation anim) {
					optionsView.setVisibility(View.GONE);
					optionsView.clearAnimation();
				}
			});
			optionsView.startAnimation(animation);
		}
	}

	/**
	 * Handles a launch request of six parts: "ticket", then flight number, departure code, arrival
	 * code and date, all non-empty. The sixth part is not read. The route and date are copied into
	 * the one-way panel, and a past date becomes today. Then the flight detail screen opens, and
	 * the parent is told the request was handled. With no request, the launch source is removed.
	 */
	private void handleExternalTicketIntent() {
		String[] parts = ((Main) getParent()).getLaunchParams();
		if (parts != null) {
			if ((parts.length == 6) && ("ticket".equals(parts[0]))) {
				if ((!TextUtils.isEmpty(parts[1])) && (!TextUtils.isEmpty(parts[2]))
						&& (!TextUtils.isEmpty(parts[3])) && (!TextUtils.isEmpty(parts[4]))) {
					flightNumber = parts[1];
					depCityCode = parts[2];
					arrCityCode = parts[3];
					departDate = parts[4];
					depCityName = Method.getCityNameFromDict(this, depCityCode);
					arrCityName = Method.getCityNameFromDict(this, arrCityCode);
					depNameExtend = "";
					depAliasName = "";
					arrNameExtend = "";
					arrAliasName = "";
					// A label is changed only when the dictionary returns a name for the code.
					// Since the extend and alias names were just cleared, the label is the plain
					// name.
					if (!TextUtils.isEmpty(depCityName)) {
						((TextView) singleTripPanel.findViewById(2131430877)).setText(
								TextUtils.isEmpty(depNameExtend) ? (TextUtils.isEmpty(depAliasName) ?
										depCityName : String.format("%s(%s)",
												new Object[] { depCityName, depAliasName })) : buildStyledCityLabel(depCityName,
														depNameExtend, depAliasName, 16));
					}
					if (!TextUtils.isEmpty(arrCityName)) {
						((TextView) singleTripPanel.findViewById(2131430878)).setText(
								TextUtils.isEmpty(arrNameExtend) ? (TextUtils.isEmpty(arrAliasName) ?
										arrCityName : String.format("%s(%s)",
												new Object[] { arrCityName, arrAliasName })) : buildStyledCityLabel(arrCityName,
														arrNameExtend, arrAliasName, 16));
					}
					try {
						if ((!TextUtils.isEmpty(departDate))) {
							if (DateHelper.getDaysBetweenTodayAndDate(departDate) < 0) {
								Calendar localCalendar = Calendar.getInstance();
								departYear = localCalendar.get(Calendar.YEAR);
								departMonth = localCalendar.get(Calendar.MONTH);
								departDay = localCalendar.get(Calendar.DAY_OF_MONTH);
								departDate = Method.getDateStringWithDash(departYear, departMonth, departDay);
							} else {
								Calendar linkCalendar = Calendar.getInstance();
								linkCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(departDate));
								departYear = linkCalendar.get(Calendar.YEAR);
								departMonth = linkCalendar.get(Calendar.MONTH);
								departDay = linkCalendar.get(Calendar.DAY_OF_MONTH);
							}
						}
						updateDateViews(0);
					} catch (Exception localException) {
						localException.printStackTrace();
					}
					this.application.addLaunchSource("weixin@a");

					Intent localIntent = new Intent(getSelfContext(), TicketDetailActivity.class);
					localIntent.putExtra("flight_info", (Parcelable) null);
					localIntent.putExtra("depAirportCode", depCityCode);
					localIntent.putExtra("arrAirportCode", arrCityCode);
					localIntent.putExtra("flightDate", departDate);
					localIntent.putExtra("depAirportName", depCityName);
					localIntent.putExtra("arrAirportName", arrCityName);
					localIntent.putExtra("flightNum", flightNumber);
					startActivity(localIntent);
					((Main) getParent()).setLaunchHandled(true);
				}
			}
		} else {
			this.application.removeLaunchSource("weixin@a");
		}
	}

	/**
	 * Rebuilds the favorite rows. With none, the favorite section is hidden, and the no-history
	 * text shows only if the recent section is hidden too.
	 */
	private void refreshRoundHistory(List<FavoriteList.FavoriteHistory> paramList) {
		this.roundTripHistoryLayout.removeAllViews();
		if (paramList.size() == 0) {
			this.oneWayHistoryLayout.setVisibility(View.GONE);
			if (oneWayHistoryGroup.getVisibility() == View.GONE) {
				noHistoryText.setVisibility(View.VISIBLE);
			}
		} else {
			this.noHistoryText.setVisibility(View.GONE);
			this.oneWayHistoryLayout.setVisibility(View.VISIBLE);
			for (FavoriteList.FavoriteHistory localFavoriteHistory : paramList) {
				addHistoryItem(this.roundTripHistoryLayout, localFavoriteHistory);
			}
		}
	}

	/**
	 * Builds one history row. The summary reads "cabin, N adults", optionally with children, or
	 * shows just one of the two when the other is missing. A click on the checkbox stores label
	 * "1" when checked and "0" when not, saves the entry, and reloads both lists, so the row can
	 * move between favorites and recent searches. A click replays the search, and a long press
	 * opens the delete menu.
	 */
	private void addHistoryItem(LinearLayout parent, final FavoriteList.FavoriteHistory fh) {
		final List<FavoriteList.Trip> trips = fh.getTrips();
		final LinearLayout wrapLayout = (LinearLayout) LayoutInflater.from(this).inflate(2130903499, null);
		final CheckBox localCheckBox = (CheckBox) wrapLayout.findViewById(2131429436);
		TextView historyTitle = (TextView) wrapLayout.findViewById(2131429437);
		TextView cabinText = (TextView) wrapLayout.findViewById(2131429438);
		LinearLayout localLinearLayout3 = (LinearLayout) wrapLayout.findViewById(2131429439);
		LinearLayout tripContainer = (LinearLayout) wrapLayout.findViewById(2131429440);
		TextView onewayText = (TextView) wrapLayout.findViewById(2131427942);
		TextView returnText = (TextView) wrapLayout.findViewById(2131429441);

		if (!TextUtils.isEmpty(fh.getCabin()) && !TextUtils.isEmpty(fh.getPass())) {
			String cabinLabel = findCabinLabel(fh.getCabin());
			int adultCount = 1;
			int childCount = 0;
			String[] parts = fh.getPass().split("\\|");
			if ((parts != null) && (parts.length > 0)) {
				adultCount = parseAdultCount(parts[0]);
			}
			if ((parts != null) && (parts.length > 1)) {
				childCount = parseChildCount(parts[1]);
			}
			String str3;
			if (childCount == 0) {
				str3 = String.format("%d成人", new Object[] {Integer.valueOf(adultCount) });
			} else {
				str3 = String.format("%d成人%d儿童", new Object[] { Integer.valueOf(adultCount),
						Integer.valueOf(childCount) });
			}
			cabinText.setText(String.format("%s，%s", new Object[] { cabinLabel, str3 }));
		} else if (!TextUtils.isEmpty(fh.getCabin())) {
			cabinText.setText(findCabinLabel(fh.getCabin()));
		} else if (!TextUtils.isEmpty(fh.getPass())) {
			int adultCount = 1;
			int childCount = 0;
			String[] parts = fh.getPass().split("\\|");
			if ((parts != null) && (parts.length > 0)) {
				adultCount = parseAdultCount(parts[0]);
			}
			if ((parts != null) && (parts.length > 1)) {
				childCount = parseChildCount(parts[1]);
			}
			String str3;
			if (childCount == 0) {
				str3 = String.format("%d成人", new Object[] { Integer.valueOf(adultCount) });
			} else {
				str3 = String.format("%d成人%d儿童", new Object[] { Integer.valueOf(adultCount),
						Integer.valueOf(childCount) });
			}
			cabinText.setText(str3);
		} else {
			cabinText.setText("");
		}

		if ("0".equals(fh.getLabel())) {
			localCheckBox.setChecked(false);
		} else {
			localCheckBox.setChecked(true);
		}
		localCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				fh.setLabel(localCheckBox.isChecked() ? "1" : "0");
				FavoriteHistoryManager.saveHistory(getSelfContext(), fh, true);
				refreshRoundHistory(FavoriteHistoryManager.loadFavorites(getSelfContext()));
				refreshHistoryList(FavoriteHistoryManager.loadHistories(getSelfContext()));
			}
		});
		
		wrapLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				if (trips == null || trips.size() == 0) {
					return;
				}
				String type = fh.getType();
				// A multi-trip entry joins its trips into comma lists for startMultiTripResult.
				// Any other type replays its first trip, as a single trip unless the type is RT.
				if ("MP".equalsIgnoreCase(type)) {
					String depCodes = "", arrCodes = "", depNames = "", arrNames = "", dates = "";
					for (int index = 0; index < trips.size(); index++) {
						FavoriteList.Trip trip = trips.get(index);
						String separator = index == 0 ? "" : ",";
						depCodes += separator + trip.getDep();
						arrCodes += separator + trip.getArr();
						depNames += separator + trip.getDepname();
						arrNames += separator + trip.getArrname();
						dates += separator + trip.getDate();
					}
					startMultiTripResult(depCodes, arrCodes, depNames, arrNames, dates, fh.getCabin(), fh.getPass());
				} else {
					FavoriteList.Trip trip = trips.get(0);
					startTicketList(trip.getDep(), trip.getArr(), trip.getDepname(), trip.getArrname(),
							trip.getDepnameextendinfo(), trip.getArrnameextendinfo(), trip.getDepaliasname(), trip.getArraliasname(),
							trip.getDate(), trip.getRdate(), fh.getCabin(), fh.getPass(), !"RT".equalsIgnoreCase(type));
				}
			}
		});
		
		// Clicks on the inner trip area are passed to the row, so both areas replay the search.
		localLinearLayout3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramAnonymousView) {
				wrapLayout.performClick();
			}
		});
		
		wrapLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View paramAnonymousView) {
				showDeleteDialog(paramAnonymousView, fh);
				return true;
			}
		});
		String historyType = fh.getType();
		if (!TextUtils.isEmpty(historyType) && "OW".equals(historyType.toUpperCase())) {
			historyTitle.setText("单程");
			returnText.setVisibility(View.GONE);
			if (trips.size() > 0) {
				FavoriteList.Trip trip_single = trips.get(0);
				String singledate = trip_single.getDate();
				onewayText.setText(String.format("去程 %s%s", new Object[] { formatTripDate(singledate),
						describeTripDay(singledate) }));
				tripContainer.addView(createHistoryTripRow("OW", trip_single));
			}
		} else {
			if (!TextUtils.isEmpty(historyType) && "RT".equals(historyType.toUpperCase())) {
				historyTitle.setText("往返");
				if (trips.size() > 0) {
					FavoriteList.Trip trip = trips.get(0);
					String date = trip.getDate();
					String rdate = trip.getRdate();
					onewayText.setText(String.format("去程 %s%s", new Object[] { formatTripDate(date),
							describeTripDay(date) }));
					returnText.setText(String.format("回程 %s%s", new Object[] { formatTripDate(rdate),
							describeTripDay(rdate) }));

					tripContainer.addView(createHistoryTripRow("RT", trip));
				}
			} else {
				if (!TextUtils.isEmpty(historyType) && "MP".equals(historyType.toUpperCase())) {
					historyTitle.setText("多程");
					onewayText.setVisibility(View.GONE);
					returnText.setVisibility(View.GONE);

					for (FavoriteList.Trip nTrip : trips) {
						tripContainer.addView(createHistoryTripRow("MP", nTrip));
					}
				}
			}
		}
		parent.addView(wrapLayout);
	}

	/**
	 * The wording depends on whether the entry is a favorite (label "1"). "Clear all" removes
	 * every entry that has the same label, and the lists are rebuilt after either action.
	 */
	private void showDeleteDialog(View paramView, final FavoriteList.FavoriteHistory fh) {
		int nColor = paramView.getContext().getResources().getColor(2131296263);
		TextView deleteCurrent = new TextView(paramView.getContext());
		deleteCurrent.setText("1".equals(fh.getLabel()) ? "删除此收藏" : "删除此记录");
		deleteCurrent.setTextColor(nColor);
		deleteCurrent.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View paramAnonymousView) {
						if (favoriteMenuDialog != null) {
							favoriteMenuDialog.dismiss();
						}
						FavoriteHistoryManager.removeHistory(getSelfContext(), fh);
						refreshRoundHistory(FavoriteHistoryManager.loadFavorites(getSelfContext()));
						refreshHistoryList(FavoriteHistoryManager.loadHistories(getSelfContext()));
					}
				});
		TextView clearAll = new TextView(paramView.getContext());
		clearAll.setText("1".equals(fh.getLabel()) ? "清空全部收藏" : "清空最近搜索");
		clearAll.setTextColor(nColor);
		clearAll.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View paramAnonymousView) {
						if (favoriteMenuDialog != null) {
							favoriteMenuDialog.dismiss();
						}
						FavoriteHistoryManager.clearHistories(getSelfContext(), fh.getLabel());
						refreshRoundHistory(FavoriteHistoryManager.loadFavorites(getSelfContext()));
						refreshHistoryList(FavoriteHistoryManager.loadHistories(getSelfContext()));
					}
				});

		List<TextView> localArrayList = new ArrayList<TextView>();
		localArrayList.add(deleteCurrent);
		localArrayList.add(clearAll);

		this.favoriteMenuDialog = Method.showVerticalListItemsDialog(paramView.getContext(),
				localArrayList, null, 0, false);
	}

	/**
	 * Rebuilds the recent-search rows. With none, it hides that section, and shows the no-history
	 * text only if favorites are hidden too.
	 */
	private void refreshHistoryList(List<FavoriteList.FavoriteHistory> historyList) {
		this.roundTripHistoryGroup.removeAllViews();

		if (historyList.size() == 0) {
			this.oneWayHistoryGroup.setVisibility(View.GONE);
			if (oneWayHistoryLayout.getVisibility() == View.GONE) {
				noHistoryText.setVisibility(View.VISIBLE);
			}
		} else {
			this.noHistoryText.setVisibility(View.GONE);
			this.oneWayHistoryGroup.setVisibility(View.VISIBLE);
			for (FavoriteList.FavoriteHistory localFavoriteHistory : historyList) {
				addHistoryItem(this.roundTripHistoryGroup, localFavoriteHistory);
			}
		}
	}

	/**
	 * Resets several stored flags, flushes statistics, cancels the download notification and
	 * service, and broadcasts the exit action before finishing. One second later it drops every
	 * callback still pending on uiHandler.
	 */
	private void exitApp() {
		long l = SystemClock.elapsedRealtime();
		Method3.setWaitTime(getSelfContext(), l);
		getSharedPreferences("toolsstatus", MODE_PRIVATE).edit().putBoolean("isconect", false).commit();
		getSharedPreferences("loadstatus", MODE_PRIVATE).edit().putBoolean("verfrist", true).commit();
		getSharedPreferences("about", MODE_PRIVATE).edit().putBoolean("isconect", false).commit();

		SharedPreferencesHelper.setNewMsgFlag(false);
		StatisticsTracker.flush();
		NotificationManager localNotificationManager = (NotificationManager) getSystemService("notification");
		localNotificationManager.cancel(DownloadApk.NOTIFICATION_ID);
		stopService(new Intent(getSelfContext(), DownloadApk.class));
		sendBroadcast(new Intent("com.talvonia.action.exit_app"));
		finish();
		this.uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				uiHandler.removeCallbacksAndMessages(null);
			}
		}, 1000L);
	}

	/**
	 * Expired when no timestamp was ever saved (0 or less), or when 3 or more whole days have
	 * passed. Integer division rounds down, so 2.9 days count as 2 and the dates are reused, while
	 * 3.1 days count as 3 and they are expired.
	 */
	private boolean isTicketDateExpired(long paramLong) {
		if ((paramLong > 0L)
				&& ((new Date().getTime() - paramLong) / 86400000L < 3L)) {
			return false;
		}
		return true;
	}

	/**
	 * International when either city is international according to the database helper.
	 */
	private boolean isInternationalRoute(String departCode, String arrivalCode) {
		return (this.databaseHelper.isCityInternational(departCode))
				|| (this.databaseHelper.isCityInternational(arrivalCode));
	}

	/**
	 * Formats a date as a zero-padded "MM/dd", adding 1 to the 0-based month. Example: month 0,
	 * day 5 gives "01/05". Calendar is lenient, so day 32 of month 0 rolls over to "02/01".
	 */
	final String formatDateMonthDay(int paramInt1, int paramInt2, int paramInt3) {
		String str = "";
		try {
			Calendar localCalendar = Calendar.getInstance();
			localCalendar.set(paramInt1, paramInt2, paramInt3);

			str = (localCalendar.get(Calendar.MONTH) + 1 < 10 ? String.format("0%d",
					new Object[] { Integer.valueOf(localCalendar.get(Calendar.MONTH) + 1) }) : String
					.valueOf(localCalendar.get(Calendar.MONTH) + 1))
					+ "/"
					+ (localCalendar.get(Calendar.DAY_OF_MONTH) < 10 ? String.format("0%d",
							new Object[] { Integer.valueOf(localCalendar.get(Calendar.DAY_OF_MONTH)) }) : String
							.valueOf(localCalendar.get(Calendar.DAY_OF_MONTH)));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return str;
	}

	/**
	 * Compares yyyyMMdd strings against today, tomorrow and the day after to pick those words. Any
	 * other date gets its weekday, which a holiday name replaces, and a solar term replaces both.
	 * The lunar helpers take a 1-based month, hence paramInt2 + 1.
	 */
	final String describeDate(int paramInt1, int paramInt2, int paramInt3) {
		String str = "";
		try {
			SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
			Calendar localCalendar2 = Calendar.getInstance();
			String str2 = localSimpleDateFormat.format(localCalendar2.getTime());

			localCalendar2.add(Calendar.DAY_OF_MONTH, 1);
			String str3 = localSimpleDateFormat.format(localCalendar2.getTime());

			localCalendar2.add(Calendar.DAY_OF_MONTH, 1);
			String str4 = localSimpleDateFormat.format(localCalendar2.getTime());

			// set() changes only the date fields of the calendar that was already moved forward.
			// The formatted comparison ignores the time of day.
			localCalendar2.set(paramInt1, paramInt2, paramInt3);
			String str5 = localSimpleDateFormat.format(localCalendar2.getTime());
			if (str2.equals(str5)) {
				str = "今天";
			} else if (str3.equals(str5)) {
				str = "明天";
			} else if (str4.equals(str5)) {
				str = "后天";
			} else {
				str = Method.convertDateToWeek(
						localSimpleDateFormat.format(localCalendar2.getTime()),
						Method.WEEKDAY_TYPE_THREE_WORDS);
				String str6 = LunarCalendar.getHoliday(paramInt1, paramInt2 + 1, paramInt3);
				if (!TextUtils.isEmpty(str6)) {
					str = str6;
				}
				str6 = LunarCalendar.getSoralTerm(paramInt1, paramInt2 + 1, paramInt3);
				if (!TextUtils.isEmpty(str6)) {
					str = str6;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}

		return str;
	}

	/**
	 * Reads the departure name, alias and extend from a tag. It returns a styled label when there
	 * is an extend, "name(alias)" when there is an alias, the name alone otherwise, and "" when
	 * the name is missing or parsing fails.
	 */
	private CharSequence buildDepartureLabel(String paramString) {
		if (TextUtils.isEmpty(paramString)) {
			return "";
		}

		try {
			String str1 = TicketTagParser.getValue(paramString, "s_name");
			String str3 = TicketTagParser.getValue(paramString, "s_alias_name");
			String str4 = TicketTagParser.getValue(paramString, "s_name_extend_info");

			if (!TextUtils.isEmpty(str1)) {
				if (!TextUtils.isEmpty(str4)) {
					return buildStyledCityLabel(str1, str4, str3, 16);
				}

				if (!TextUtils.isEmpty(str3)) {
					return String.format("%s(%s)", new Object[] { str1, str3 });
				}

				return str1;
			}

			return "";

		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return "";
	}

	/**
	 * The arrival version of buildDepartureLabel. It parses the tag as JSON first, so a tag that
	 * is not JSON yields "" through the catch.
	 */
	private CharSequence buildArrivalLabel(String paramString) {
		if (TextUtils.isEmpty(paramString)) {
			return "";
		}
		try {
			new JSONObject(paramString);
			String str1 = TicketTagParser.getValue(paramString, "e_name");
			String str3 = TicketTagParser.getValue(paramString, "e_alias_name");
			String str4 = TicketTagParser.getValue(paramString, "e_name_extend_info");

			if (!TextUtils.isEmpty(str1)) {
				if (!TextUtils.isEmpty(str4)) {
					return buildStyledCityLabel(str1, str4, str3, 16);
				}
				if (!TextUtils.isEmpty(str3)) {
					return String.format("%s(%s)", new Object[] { str1, str3 });
				}
				return str1;
			}
			return "";
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return "";
	}

	/**
	 * Writes the single-trip route and departure date under the same keys that TicketTagParser
	 * reads back from row tags.
	 */
	private String buildSingleTripJson() {
		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put("s_code", this.depCityCode);
			localJSONObject.put("e_code", this.arrCityCode);
			localJSONObject.put("s_name", this.depCityName);
			localJSONObject.put("e_name", this.arrCityName);
			localJSONObject.put("s_name_extend_info", this.depNameExtend);
			localJSONObject.put("e_name_extend_info", this.arrNameExtend);
			localJSONObject.put("s_alias_name", this.depAliasName);
			localJSONObject.put("e_alias_name", this.arrAliasName);
			localJSONObject.put("date", this.departDate);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return localJSONObject.toString();
	}

	/**
	 * Builds the next leg from the previous one: it starts at the previous arrival, has no arrival
	 * yet, and is dated 3 days later. Example: a PEK to SHA leg on day D gives SHA to an empty
	 * arrival on day D+3. An empty input gives a leg with every field empty.
	 */
	final String buildReturnTripJson(String paramString) {
		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put("s_code", TextUtils.isEmpty(paramString) ? "" : TicketTagParser.getValue(paramString, "e_code"));
			localJSONObject.put("e_code", "");
			localJSONObject.put("s_name", TextUtils.isEmpty(paramString) ? "" : TicketTagParser.getValue(paramString, "e_name"));
			localJSONObject.put("e_name", "");
			localJSONObject.put("s_name_extend_info", TextUtils.isEmpty(paramString) ? "" : TicketTagParser.getValue(paramString, "e_name_extend_info"));
			localJSONObject.put("e_name_extend_info", "");
			localJSONObject.put("s_alias_name", TextUtils.isEmpty(paramString) ? "" : TicketTagParser.getValue(paramString, "e_alias_name"));
			localJSONObject.put("e_alias_name", "");
			localJSONObject.put("date", TextUtils.isEmpty(paramString) ? "" : addThreeDays(TicketTagParser.getValue(paramString, "date")));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return localJSONObject.toString();
	}

	/**
	 * Returns null for an empty tag, a missing date, or a date that cannot be parsed. Callers use
	 * null to mean the leg has no date.
	 */
	final Date parseTripDate(String paramString) {
		Date localDate = null;
		if (!TextUtils.isEmpty(paramString)) {
			try {
				SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				paramString = TicketTagParser.getValue(paramString, "date");
				if (!TextUtils.isEmpty(paramString)) {
					localDate = localSimpleDateFormat.parse(paramString);
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
		return localDate;
	}

	/**
	 * Days from today to a yyyy-MM-dd date. If parsing fails, the calendar stays at now, so the
	 * result is 0.
	 */
	final int daysUntilDate(String paramString) {
		Calendar localCalendar = Calendar.getInstance();
		try {
			SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			localCalendar.setTime(localSimpleDateFormat.parse(paramString));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return daysFromToday(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Returns the label of the first option whose key matches, or "" for an empty or unknown key.
	 */
	private String findCabinLabel(String cabinKey) {
		if (!TextUtils.isEmpty(cabinKey)) {
			Iterator<KeyValuePair> iterator = cabinOptions.iterator();
			while (iterator.hasNext()) {
				KeyValuePair keyValuePair = iterator.next();
				if (keyValuePair == null)
					continue;
				if (!cabinKey.equals(keyValuePair.getKey()))
					continue;
				return keyValuePair.getValue();
			}
		}
		return "";
	}

	/**
	 * Takes the number after ":" in a part such as "adult:2", which gives 2. A part without ":"
	 * keeps the default of 1, and a parsed 0 also becomes 1, so at least one adult is reported.
	 */
	private int parseAdultCount(String passengerString) {
		int adultCount = 1;
		try {
			String[] parts = passengerString.split(":");
			if ((parts != null) && (parts.length > 1)) {
				adultCount = Method.convertStringToInteger(parts[1]);
			}
			if (adultCount == 0) {
				adultCount = 1;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return adultCount;
	}

	/**
	 * Takes the number after ":" in a part such as "child:1". A part without ":" gives 0. The text
	 * before ":" is not checked.
	 */
	private int parseChildCount(String passengerString) {
		int childCount = 0;
		try {
			String[] parts = passengerString.split(":");
			if ((parts != null) && (parts.length > 1)) {
				childCount = Method.convertStringToInteger(parts[1]);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return childCount;
	}
}
