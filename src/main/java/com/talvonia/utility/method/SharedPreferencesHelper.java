package com.talvonia.utility.method;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.Airport;
import com.talvonia.httpdata.SinaWeiBo;
import com.talvonia.httpdata.User;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.R;

import java.util.Arrays;
import java.util.List;

/**
 * The app's stored settings and last choices, in the preferences file "flightmanager"; the
 * signed-in user is read from "user_profile", where sign-in stores it.
 */
public class SharedPreferencesHelper {

	private static final String PREFS = "flightmanager";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** For the calls that come without a Context. */
	private static SharedPreferences appPrefs() {
		return prefs(FlightManagerApplication.getInstance());
	}

	private static String get(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	// Last ticket search: departure and arrival city code, name, extended name and alias.

	public static void setLastTicketSearchDepcityAndArrcity(Context context, String depCode, String depName,
			String depExtend, String depAlias, String arrCode, String arrName, String arrExtend, String arrAlias) {
		prefs(context).edit().putString("last_dep_code", depCode).putString("last_dep_name", depName)
				.putString("last_dep_extend", depExtend).putString("last_dep_alias", depAlias)
				.putString("last_arr_code", arrCode).putString("last_arr_name", arrName)
				.putString("last_arr_extend", arrExtend).putString("last_arr_alias", arrAlias).commit();
	}

	public static String getLastTicketSearchDepcityCode(Context context) {
		return get(context, "last_dep_code");
	}

	public static String getLastTicketSearchDepcityName(Context context) {
		return get(context, "last_dep_name");
	}

	public static String getLastTicketSearchDepcityNameExtendinfo(Context context) {
		return get(context, "last_dep_extend");
	}

	public static String getLastTicketSearchDepcityAliasName(Context context) {
		return get(context, "last_dep_alias");
	}

	public static String getLastTicketSearchArrcityCode(Context context) {
		return get(context, "last_arr_code");
	}

	public static String getLastTicketSearchArrcityName(Context context) {
		return get(context, "last_arr_name");
	}

	public static String getLastTicketSearchArrcityNameExtendinfo(Context context) {
		return get(context, "last_arr_extend");
	}

	public static String getLastTicketSearchArrcityAliasName(Context context) {
		return get(context, "last_arr_alias");
	}

	// Search dates, stored as "year,month,day" with a zero-based month, and when they were set.

	public static String getBeginDate(Context context) {
		return get(context, "begin_date");
	}

	public static void setBeginDate(Context context, String date) {
		prefs(context).edit().putString("begin_date", date).commit();
	}

	public static String getEndDate(Context context) {
		return get(context, "end_date");
	}

	public static void setEndDate(Context context, String date) {
		prefs(context).edit().putString("end_date", date).commit();
	}

	public static long getTicketDateUpdateTime(Context context) {
		return prefs(context).getLong("ticket_date_update_time", 0L);
	}

	public static void setTicketDateUupdateTime(Context context, long time) {
		prefs(context).edit().putLong("ticket_date_update_time", time).commit();
	}

	/** The legs of the last multi-trip form, as the screen wrote them. */
	public static String getMultiTripSearchCondition(Context context) {
		return get(context, "multi_trip_condition");
	}

	public static void saveMultiTripSearchCondition(Context context, String condition) {
		prefs(context).edit().putString("multi_trip_condition", condition).commit();
	}

	/** Whether the passenger-count tip is still to be shown (it shows once). */
	public static boolean getPassengerNumTips(Context context) {
		return prefs(context).getBoolean("passenger_num_tips", true);
	}

	public static void setPassengerNumTips(Context context, boolean show) {
		prefs(context).edit().putBoolean("passenger_num_tips", show).commit();
	}

	/** Whether the hint on the departure/arrival switch button is still to be shown. */
	public static boolean isNeedToShowTheSwitchDepArrButtonUsage() {
		return appPrefs().getBoolean("switch_dep_arr_hint", true);
	}

	public static void setNeedShowTheSwitchDepArrButtonUsage(boolean show) {
		appPrefs().edit().putBoolean("switch_dep_arr_hint", show).commit();
	}

	/** Whether new messages wait for the user. */
	public static void setNewMsgFlag(boolean hasNew) {
		appPrefs().edit().putBoolean("new_msg_flag", hasNew).commit();
	}

	/** The airport the device was last located at, or null if it never was. */
	public static Airport getPosFlight(Context context) {
		String code = get(context, "pos_airport_code");
		if (TextUtils.isEmpty(code)) {
			return null;
		}
		return new Airport(code, get(context, "pos_airport_name"));
	}

	public static void setPosFlight(Context context, Airport airport) {
		prefs(context).edit().putString("pos_airport_code", airport.getCityCode())
				.putString("pos_airport_name", airport.getCityName()).commit();
	}

	/** The signed-in user, or null when nobody is signed in (no auth code stored). */
	public static User getUserProfile(Context context) {
		User user = UserUtils.getUser(context);
		return TextUtils.isEmpty(user.getAuthcode()) ? null : user;
	}

	/** The uid of the Sina Weibo account bound on this device ("" if none). */
	public static String getWeiboUid(Context context) {
		return get(context, "weibo_uid");
	}

	public static void setWeiboUid(Context context, String uid) {
		prefs(context).edit().putString("weibo_uid", uid).commit();
	}

	/** The token to post with to the bound Weibo account (kept with its profile); "" while none is bound. */
	public static String getSinaWeiboToken(Context context) {
		SinaWeiBo weibo = FlightManagerDatabaseHelper.getDatebaseHelper(context).queryWeiboProfileByWuid(getWeiboUid(context));
		return weibo == null ? "" : weibo.getToken();
	}

	/** The texts the user can recommend the app with (RecommandToFriendsActivity). */
	public static List<String> getRecommandTexts(Context context) {
		return Arrays.asList(context.getResources().getStringArray(R.array.recommand_texts));
	}

	/** Whether the boarding list's refund-fee calculator was ever opened (its "new" badge then hides). */
	public static boolean isVoyageRefundFeeCalculatorClicked(Context context) {
		return prefs(context).getBoolean("voyage_refund_calculator_clicked", false);
	}

	public static void setVoyageRefundFeeCalculatorClicked(Context context) {
		prefs(context).edit().putBoolean("voyage_refund_calculator_clicked", true).commit();
	}

	/** The id of the mall ad the user last opened. */
	public static String getLastMallAdId(Context context) {
		return get(context, "last_mall_ad_id");
	}

	public static void setLastMallAdId(Context context, String id) {
		prefs(context).edit().putString("last_mall_ad_id", id).commit();
	}

	/** The newest airport data version the server announced ("" if none). */
	public static String getCityAirportInfoVersion(Context context) {
		return get(context, "city_airport_info_version");
	}

	/** Where that airport data can be downloaded. */
	public static String getCityAirportInfoRemoteUrl(Context context) {
		return get(context, "city_airport_info_url");
	}
}
