package com.talvonia.view;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.provider.Telephony;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.peltemex.ActionUrl;
import com.peltemex.AppEncoder;
import com.peltemex.HotelAddReciveraddr;
import com.peltemex.HotelEditReciverAddr;
import com.peltemex.HotelOrderToFlyman;
import com.peltemex.HotelsWeb;
import com.peltemex.LoginManager;
import com.peltemex.Ls;
import com.peltemex.PayManager;
import com.peltemex.hotel.hb.ActionUrlLauncher;
import com.peltemex.hotel.hb.HotelAddReciverMsg;
import com.peltemex.hotel.hb.HotelEditReciverMsg;
import com.peltemex.hotel.hb.HotelwebLauncher;
import com.peltemex.hotel.hb.JniEncoder;
import com.peltemex.hotel.hb.LoginLauncher;
import com.peltemex.hotel.hb.PayLauncher;
import com.peltemex.hotel.hb.StatisticsLauncher;
import com.peltemex.hotel.hb.ToFlightKfMsgCenter;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.Airport;
import com.talvonia.httpdata.MessageCenterData;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.checkin.CheckinManager;
import com.talvonia.utility.checkin.ConfigManager;
import com.altafen.core.ActivityWrapper;
import com.baidu.android.pushservice.PushManager;
import com.talvonia.receiver.LocationFailedReceiver;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.Log;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.ScreenshotContentObserver;
import com.talvonia.utility.method.MultiRefreshObservable;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.utility.method.UserUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The application object: every screen reaches it through getApplication(). It keeps the trail of
 * open screens and the times the base screens use to tell a return from the background.
 */
public class FlightManagerApplication extends Application {

	/** False once the base screen sees the process leave the foreground; set again on resume. */
	public static boolean IS_FOREGROUND = true;

	/** Whether a screenshot taken while the app runs is told to the screen in front (code 264). */
	public static boolean screenshotReportEnabled = true;

	private static FlightManagerApplication instance;
	/** The pay countdown's seconds left, kept while an order detail is recreated. */
	private static int remainInterval;
	private final ConfigManager httpTaskConfigManager = new ConfigManager();

	private final List<String> activities = new ArrayList<String>();
	private long recordResumeTimeLength;
	private long trainBackgroundTime;
	private final Set<String> launchSources = new LinkedHashSet<String>();
	private MallAdListener mallAdListener;
	private boolean singleTripSelected = true;
	private boolean ticketSearched;
	private boolean ticketMainDestroyed;
	private String ticketMainTag;
	private long lastTicketSearchTime;
	private boolean smsServiceBound;
	private Activity currentActivity;

	public static int getRemainInterval() {
		return remainInterval;
	}

	public static void saveRemainInterval(int seconds) {
		remainInterval = seconds;
	}

	public static void releaseRemainInterval() {
		remainInterval = 0;
	}

	/** The check-in configuration of the airlines and the parameters of the check-in in progress. */
	public ConfigManager getHttpTaskConfigManager() {
		return httpTaskConfigManager;
	}

	public static FlightManagerApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppEncoder.init(new JniEncoder());
		LoginManager.init(new LoginLauncher());
		PayManager.init(new PayLauncher());
		ActionUrl.init(new ActionUrlLauncher());
		HotelsWeb.init(new HotelwebLauncher());
		HotelOrderToFlyman.init(new ToFlightKfMsgCenter());
		HotelAddReciveraddr.init(new HotelAddReciverMsg());
		HotelEditReciverAddr.init(new HotelEditReciverMsg());
		Ls.init(new StatisticsLauncher());
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				currentActivity = activity;
			}

			public void onActivityDestroyed(Activity activity) {
				if (currentActivity == activity) {
					currentActivity = null;
				}
			}

			public void onActivityCreated(Activity activity, Bundle state) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}
		});
		if (screenshotReportEnabled) {
			ScreenshotContentObserver.startObserve();
		}
		if (!AppUtil.isPushDisabled()) {
			PushManager.startWork(this);
		}
	}

	/** The screen resumed last (the one in front), until it is destroyed. */
	public Activity getCurrentActivity() {
		return currentActivity;
	}

	/** Tells the open screens of the named classes, on the main thread: their page listeners get the type and data. */
	public static void notifyActivities(final String[] classNames, final int type, final Bundle data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ActivityWrapper.notifyPages(classNames, type, data);
			}
		});
	}

	/** Logged in while the user profile holds an auth code, the same test the hotel module makes. */
	public boolean isLoggedIn() {
		return !TextUtils.isEmpty(UserUtils.getUser(this).getAuthcode());
	}

	/**
	 * After a login: fetches the user's messages from the server on a background thread and keeps the
	 * new ones in the message center (FlightManagerDatabaseHelper.insertMessages), then tells the
	 * screens that show the user's message count (the home's badge) to count them again, with
	 * com.talvonia.action.allmessagecenter.
	 */
	public void startRefreshMessageTask() {
		new Thread(new Runnable() {
			public void run() {
				MessageCenterData data = FlightDataApi.fetchMessages(FlightManagerApplication.this);
				if (data != null) {
					FlightManagerDatabaseHelper.getDatebaseHelper(FlightManagerApplication.this)
							.insertMessages(UserUtils.getUserId(FlightManagerApplication.this), data.getMsgs());
				}
				sendBroadcast(new Intent("com.talvonia.action.allmessagecenter").setPackage(getPackageName()));
			}
		}, "message-refresh").start();
	}

	/**
	 * Where the device is. The position is a setting: "latitude,longitude" in the system property
	 * talvonia.location.latlng ("0,0" when unset).
	 */
	public Location getLastKnownLocation() {
		String[] latlng = System.getProperty("talvonia.location.latlng", "0,0").split(",");
		Location location = new Location("setting");
		location.setLatitude(Double.parseDouble(latlng[0].trim()));
		location.setLongitude(Double.parseDouble(latlng[1].trim()));
		return location;
	}

	/** The online check-in's state, one for the app. */
	public CheckinManager getCheckinManager() {
		return CheckinManager.getInstance();
	}

	/** The SMS scan is off when the device has no SMS store to read. */
	public boolean isScanDisabled() {
		ContentProviderClient sms = getContentResolver().acquireContentProviderClient(Telephony.Sms.CONTENT_URI);
		if (sms == null) {
			return true;
		}
		sms.release();
		return false;
	}

	/** Set by ScanMessageService once it is bound to the SMS service. */
	public void setSmsServiceBound(boolean bound) {
		smsServiceBound = bound;
	}

	public boolean isSingleTripSelected() {
		return singleTripSelected;
	}

	public void setTicketSearched(boolean searched) {
		ticketSearched = searched;
	}

	public void setLastTicketSearchTime(long time) {
		lastTicketSearchTime = time;
	}

	public void setTicketMainTag(String tag) {
		ticketMainTag = tag;
	}

	public void setTicketMainDestroyed(boolean destroyed) {
		ticketMainDestroyed = destroyed;
	}

	public void setMallAdListener(MallAdListener listener) {
		mallAdListener = listener;
	}

	public MallAdListener getMallAdListener() {
		return mallAdListener;
	}

	public void addLaunchSource(String source) {
		launchSources.add(source);
	}

	public void removeLaunchSource(String source) {
		launchSources.remove(source);
	}

	public void pushActivity(String key) {
		activities.add(key);
	}

	public void popActivity(String key) {
		activities.remove(key);
	}

	/**
	 * The page serial of the given kind: for "activity", the open screens' keys (pushActivity) joined
	 * by ",", oldest first; "" for any other kind.
	 */
	public String getPageInSerial(String kind) {
		return "activity".equals(kind) ? TextUtils.join(",", activities) : "";
	}

	public long getRecordResumeTimeLength() {
		return recordResumeTimeLength;
	}

	public void setRecordResumeTimeLength(long time) {
		recordResumeTimeLength = time;
	}

	/** The credential prompt's own tip; no reply of the app's server carries one, so the prompt shows its built-in text. */
	public String getBindingCardTip() {
		return null;
	}

	public long getTrainBackgroundTime() {
		return trainBackgroundTime;
	}

	// City data download and locating, for the city picker (base/AbstractSearchCityActivity).

	private final UpdateCityObservable updateCityObservable = new UpdateCityObservable();

	private final MultiRefreshObservable multiRefreshObservable = new MultiRefreshObservable();

	/** The notice of changes to followed flights, shared by the screens that show them. */
	public MultiRefreshObservable getMultiRefreshObservable() {
		return multiRefreshObservable;
	}

	public UpdateCityObservable getUpdateCityObservable() {
		return updateCityObservable;
	}

	/**
	 * Downloads the city and airport data (CSV, see FlightManagerDatabaseHelper) from the url on a
	 * background thread and puts it in place; the observable tells START, then SUCCESS or FAIL.
	 * A call while a download runs is ignored.
	 */
	public void updateCityAirportInfo(final String url) {
		synchronized (updateCityObservable) {
			if (updateCityObservable.getUpdateType() == UpdateCityObservable.UpdateType.UPDATE_START) {
				return;
			}
			updateCityObservable.setUpdateType(UpdateCityObservable.UpdateType.UPDATE_START);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean imported = false;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url)
							.openConnection();
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(30000);
					try {
						if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
							String csv = Method.convertInputStreamToString(connection.getInputStream());
							imported = FlightManagerDatabaseHelper.getDatebaseHelper(FlightManagerApplication.this).importCities(csv);
						}
					} finally {
						connection.disconnect();
					}
				} catch (Exception e) {
					Log.e("FlightManagerApplication", "city data update failed: " + e);
				}
				updateCityObservable.setUpdateType(imported ? UpdateCityObservable.UpdateType.UPDATE_SUCCESS
						: UpdateCityObservable.UpdateType.UPDATE_FAIL);
			}
		}, "city-data-update").start();
	}

	/**
	 * Locates the device. The position is a setting: the airport code in preferences "location",
	 * key "city_code", or else the system property talvonia.location.city. A known code becomes the
	 * stored position (SharedPreferencesHelper.getPosFlight) and com.talvonia.action.locating.success
	 * is sent; otherwise the failure goes to LocationFailedReceiver, which sends com.talvonia.action.locating.fail.
	 */
	public void startLocating() {
		String code = getSharedPreferences("location", Context.MODE_PRIVATE).getString("city_code",
				System.getProperty("talvonia.location.city", ""));
		code = code.trim();
		String name = FlightManagerDatabaseHelper.getDatebaseHelper(this).getCityName(code);
		Intent intent;
		if (!TextUtils.isEmpty(name)) {
			SharedPreferencesHelper.setPosFlight(this,
					new Airport(code.toUpperCase(Locale.US), name));
			intent = new Intent("com.talvonia.action.locating.success");
		} else {
			intent = new Intent(this, LocationFailedReceiver.class);
		}
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
}
