/*
 * Replays a saved search history entry by starting a new search at once. The entry's type picks
 * one of three paths. One-way and round-trip take the first trip, move any date before today up to
 * today and call startTicketList. Multi-trip joins every leg's fields into comma-separated
 * strings, redates the legs when the first one has passed, and calls startMultiTripResult. Cabin
 * and passenger settings come from the activity's current fields, not from the entry. An empty or
 * unknown type, or an empty trip list, does nothing.
 */
package com.talvonia.view;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.httpdata.elucidate.FavoriteList$FavoriteHistory;
import com.talvonia.httpdata.elucidate.FavoriteList$Trip;
import com.talvonia.utility.method.DateHelper;
import com.talvonia.utility.method.Method;

import java.util.Calendar;
import java.util.List;

class TicketMainActivityV2$31 implements View.OnClickListener {
	final TicketMainActivityV2 activity;
	final FavoriteList$FavoriteHistory history;
	/**
	 * Legs of the entry, read by index and cast to FavoriteList$Trip; the one-way and round-trip
	 * paths use only the first.
	 */
	final List trips;

	TicketMainActivityV2$31(TicketMainActivityV2 activity, FavoriteList$FavoriteHistory history, List trips) {
		this.activity = activity;
		this.history = history;
		this.trips = trips;
	}

	@Override
	public void onClick(View v) {
		String tripType = history.getType();
		// The type is upper-cased before comparing, so "ow" also matches the one-way branch; an
		// empty type skips all three branches.
		if (!TextUtils.isEmpty(tripType) && "OW".equals(tripType.toUpperCase())) {
			// 单程
			if (trips.size() > 0) {
				FavoriteList$Trip trip = (FavoriteList$Trip) trips.get(0);
				if (trip != null) {
					String departCode = trip.getDep(); // 出发城市三字码
					String arrCode = trip.getArr(); // 到达城市三字码
					String departDate = trip.getDate();

					String departAliasName = trip.getDepaliasname(); // 出发城市别名
					String departCityName = trip.getDepname(); // 出发城市
					String departNameExtend = trip.getDepnameextendinfo();// 出发城市扩展信息
					String arrAliasName = trip.getArraliasname(); // 到达城市别名
					String arrCityName = trip.getArrname(); // 到达城市
					String arrNameExtend = trip.getArrnameextendinfo();// 到达城市扩展信息

					if (!TextUtils.isEmpty(departDate)) {
						// A negative day count is treated as a past date and replaced with today's
						// date, so a replayed search does not start before today; an empty date is
						// passed on unchanged.
						int compareresult = DateHelper.getDaysBetweenTodayAndDate(departDate);
						if (compareresult < 0) {
							Calendar now = Calendar.getInstance();
							departDate = Method.getDateStringWithDash(now.get(Calendar.YEAR), now.get(Calendar.MONTH), // 月份从0开始
									now.get(Calendar.DAY_OF_MONTH));
						}
					}

					// The return date is passed as an empty string and the last flag is true,
					// unlike the round-trip call below.
					activity.startTicketList(departCode, arrCode, departCityName, arrCityName, departNameExtend, arrNameExtend, departAliasName, arrAliasName, departDate, "",
							activity.cabinKey, activity.passengerInfo, true);
				}
			}
		} else if (!TextUtils.isEmpty(tripType) && "RT".equals(tripType.toUpperCase())) {
			// 往返
			if (trips.size() > 0) {
				FavoriteList$Trip trip = (FavoriteList$Trip) trips.get(0);
				if (trip != null) {
					String departCode = trip.getDep(); // 出发城市三字码
					String arrCode = trip.getArr(); // 到达城市三字码
					String departDate = trip.getDate();
					String returnDate = trip.getRdate();

					String departAliasName = trip.getDepaliasname(); // 出发城市别名
					String departCityName = trip.getDepname(); // 出发城市
					String departNameExtend = trip.getDepnameextendinfo();// 出发城市扩展信息
					String arrAliasName = trip.getArraliasname(); // 到达城市别名
					String arrCityName = trip.getArrname(); // 到达城市
					String arrNameExtend = trip.getArrnameextendinfo();// 到达城市扩展信息

					if (!TextUtils.isEmpty(departDate)) {
						int compareresult = DateHelper.getDaysBetweenTodayAndDate(departDate);
						if (compareresult < 0) {
							Calendar now = Calendar.getInstance();
							departDate = Method.getDateStringWithDash(now.get(Calendar.YEAR), now.get(Calendar.MONTH), // 月份从0开始
									now.get(Calendar.DAY_OF_MONTH));
						}
					}

					// The return date is clamped to today the same way, independently of the
					// departure date.
					if (!TextUtils.isEmpty(returnDate)) {
						int compareresult = DateHelper.getDaysBetweenTodayAndDate(returnDate);
						if (compareresult < 0) {
							Calendar now = Calendar.getInstance();
							returnDate = Method.getDateStringWithDash(now.get(Calendar.YEAR), now.get(Calendar.MONTH), // 月份从0开始
									now.get(Calendar.DAY_OF_MONTH));
						}
					}

					// The two dates are compared as strings; when the departure sorts after the
					// return, the return is set equal to the departure.
					if (!TextUtils.isEmpty(departDate) && !TextUtils.isEmpty(returnDate)) {
						if (departDate.compareTo(returnDate) > 0) {
							returnDate = departDate;
						}
					}

					activity.startTicketList(departCode, arrCode, departCityName, arrCityName, departNameExtend, arrNameExtend, departAliasName, arrAliasName, departDate,
							returnDate, activity.cabinKey, activity.passengerInfo, false);
				}
			}
		} else if (!TextUtils.isEmpty(tripType) && "MP".equals(tripType.toUpperCase())) {
			if (trips.size() > 0) {
				// 多行程
				String departCode = "";// 出发城市
				String arrCode = "";// 到达城市
				String departCityName = "";
				String arrCityName = "";
				String departDate = "";

				int count = trips.size();
				for (int i = 0; i < count; i++) {
					FavoriteList$Trip trip = (FavoriteList$Trip) trips.get(i);
					// Null legs add nothing to the joined strings.
					if (trip != null) {
						departCode += trip.getDep();
						arrCode += trip.getArr();
						departCityName += trip.getDepname();
						arrCityName += trip.getArrname();
						departDate += trip.getDate();
						if (i != count - 1) {
							departCode += ",";
							arrCode += ",";
							departCityName += ",";
							arrCityName += ",";
							departDate += ",";
						}
					}
				}

				//转之前处理一下日期
				if (!TextUtils.isEmpty(departDate)) {
					String departDateNow = "";

					// Only the first leg's date decides whether the dates are redone; later legs
					// are not checked on their own.
					String[] dates = departDate.split(",");
					if (dates != null && dates.length > 0) {
						// 如果第一程日期小于今天，那么使用今天日期
						if (!TextUtils.isEmpty(dates[0]) && DateHelper.getDaysBetweenTodayAndDate(dates[0]) < 0) {
							// 更正第一个日期为今天
							for (int i = 0; i < dates.length; i++) {
								if (i == 0) {
									Calendar now = Calendar.getInstance();
									String todayDate = Method.getDateStringWithDash(now.get(Calendar.YEAR), now.get(Calendar.MONTH), // 月份从0开始,
											now.get(Calendar.DAY_OF_MONTH));
									dates[i] = todayDate;
									departDateNow += dates[i];
									if (i != dates.length - 1) {
										departDateNow += ",";
									}
								}

								if (i > 0) {
									// dates[i - 1] was rewritten in the previous pass, so the
									// chain starts from today.
									String preDate = dates[i - 1];
									dates[i] = activity.addThreeDays(preDate);
									departDateNow += dates[i];
									if (i != dates.length - 1) {
										departDateNow += ",";
									}
								}
							}

							// departDate is replaced only in this branch; otherwise the joined
							// original dates are passed on.
							departDate = departDateNow;
						}
					}

				}

				// Multi-trip uses the activity's separate multiCabinKey and multiPassengerInfo
				// fields.
				activity.startMultiTripResult(departCode, arrCode, departCityName, arrCityName, departDate, activity.multiCabinKey, activity.multiPassengerInfo);
			}
		}
	}
}
