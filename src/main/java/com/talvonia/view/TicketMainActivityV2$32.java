/*
 * Loads a saved history entry back into the search form instead of searching. Each branch copies
 * the entry's cities, dates, passenger and cabin into the activity's shared fields and corrects
 * dates that have passed. It then shows or hides the passenger panel by whether the route is
 * international, starts a date-price request and clicks the matching one-way, round-trip or
 * multi-trip tab button. The multi-trip branch rebuilds the trip rows from the legs and redates
 * every row if the first leg has passed. Round-trip and multi-trip show a "日期已过期" alert when a
 * date had to be changed.
 */
package com.talvonia.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.httpdata.elucidate.FavoriteList$FavoriteHistory;
import com.talvonia.httpdata.elucidate.FavoriteList$Trip;
import com.talvonia.utility.JsonHelper;
import com.talvonia.utility.method.DateHelper;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

class TicketMainActivityV2$32 implements View.OnClickListener {
	final TicketMainActivityV2 activity;
	final FavoriteList$FavoriteHistory history;
	final List trips;

	TicketMainActivityV2$32(TicketMainActivityV2 activity, FavoriteList$FavoriteHistory history, List trips)
	{
		this.activity = activity;
		this.history = history;
		this.trips = trips;
	}

	@Override
	public void onClick(View v) {
		String tripType = history.getType();
		// Same case-insensitive type check as when a search is replayed.
		if (!TextUtils.isEmpty(tripType) && "OW".equals(tripType.toUpperCase())) {
			// 单程
			if (trips.size() > 0) {
				FavoriteList$Trip trip = (FavoriteList$Trip) trips.get(0);
				if (trip != null) {
					// Cities, date and names are written straight into the activity's shared
					// fields, replacing whatever the form held.
					activity.departCityCode = trip.getDep(); // 出发城市三字码
					activity.arrCityCode = trip.getArr(); // 到达城市三字码
					activity.departDate = trip.getDate();

					activity.depAliasName = trip.getDepaliasname(); // 出发城市别名
					activity.depCityName = trip.getDepname(); // 出发城市
					activity.depNameExtend = trip.getDepnameextendinfo();// 出发城市扩展信息
					activity.arrAliasName = trip.getArraliasname(); // 到达城市别名
					activity.arrCityName = trip.getArrname(); // 到达城市
					activity.arrNameExtend = trip.getArrnameextendinfo();// 到达城市扩展信息

					// Passenger and cabin come from the entry here, whereas replaying a search
					// reads them from the activity.
					activity.passengerInfo = history.getPass();
					activity.cabinKey = history.getCabin(); // 舱位信息
					
					try
					{
						// The date is parsed before any emptiness check. A null or unparsable date
						// is replaced with today, so the corrections below still run.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						Calendar calendar = Calendar.getInstance();
						try
						{
							calendar.setTime(sdf.parse(activity.departDate));
						}catch(Exception ex){
							activity.departDate = Method.getDateStringWithDash(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
						}
						// The split year, month and day come from the parsed departure or, if
						// parsing failed, from today, so they match departDate.
						activity.departYear = calendar.get(Calendar.YEAR);
						activity.departMonth = calendar.get(Calendar.MONTH);// 月份从0开始
						activity.departDay = calendar.get(Calendar.DAY_OF_MONTH);
						
						int compareResult = 0;
						if(!TextUtils.isEmpty(activity.departDate))
						{
							// A negative count means the date lies before today. The date string
							// and its split fields are all moved to today so they stay in step.
							compareResult = DateHelper.getDaysBetweenTodayAndDate(activity.departDate);
							if(compareResult < 0)
							{
								Calendar now = Calendar.getInstance();
								activity.departYear = now.get(Calendar.YEAR);
								activity.departMonth = now.get(Calendar.MONTH);
								activity.departDay = now.get(Calendar.DAY_OF_MONTH);
								activity.departDate= Method.getDateStringWithDash(activity.departYear, activity.departMonth, activity.departDay);
							}
						}

						// One-way entries bring no return date, so this checks whatever return
						// date the activity already holds. That date is kept from falling before
						// today or before the departure.
						if(!TextUtils.isEmpty(activity.returnDate))
						{
							compareResult = DateHelper.getDaysBetweenTodayAndDate(activity.returnDate);
							if(compareResult < 0)
							{
								Calendar now = Calendar.getInstance();
								activity.returnYear = now.get(Calendar.YEAR);
								activity.returnMonth = now.get(Calendar.MONTH);
								activity.returnDay = now.get(Calendar.DAY_OF_MONTH);
								activity.returnDate = Method.getDateStringWithDash(activity.returnYear, activity.returnMonth, activity.returnDay);
							}
						}

						if (!TextUtils.isEmpty(activity.departDate) && !TextUtils.isEmpty(activity.returnDate))
						{
							// The dates are compared as strings; when the departure sorts later,
							// the return takes the departure's year, month and day.
							if(activity.departDate.compareTo(activity.returnDate) > 0)
							{
								activity.returnYear = activity.departYear;
								activity.returnMonth = activity.departMonth;
								activity.returnDay = activity.departDay;
								activity.returnDate = Method.getDateStringWithDash(activity.returnYear, activity.returnMonth, activity.returnDay);
							}
						}
						
						
						
						// The passenger panel on singleTripPanel is shown only for international
						// routes.
						if(activity.isInternationalRoute(activity.departCityCode, activity.arrCityCode))
						{
							activity.singleTripPanel.findViewById(R.id.panel_passenger_info).setVisibility(View.VISIBLE);
						}
						else
						{
							activity.singleTripPanel.findViewById(R.id.panel_passenger_info).setVisibility(View.GONE);
						}
						
					}catch(Exception e){
						
					}
					
					// Runs even if the block above threw; for one-way the date argument is empty
					// and the last flag is true.
					Method2.startRequestTicketDatePriceTask(activity.departCityCode, activity.arrCityCode, "", activity.isInternationalRoute(activity.departCityCode, activity.arrCityCode),true);

					// performClick runs the button's click handling as if tapped, switching to the
					// one-way tab after the fields are set.
					activity.findViewById(R.id.rbtn_single).performClick(); 
				}
			}

		} else if (!TextUtils.isEmpty(tripType) && "RT".equals(tripType.toUpperCase()))
		{
			// 往返
			if (trips.size() > 0) {
				FavoriteList$Trip trip = (FavoriteList$Trip) trips.get(0);
				if (trip != null) {
					activity.departCityCode = trip.getDep(); // 出发城市三字码
					activity.arrCityCode = trip.getArr(); // 到达城市三字码
					activity.departDate = trip.getDate();
					// Round trips take the return date from the entry as well.
					activity.returnDate = trip.getRdate();

					activity.depAliasName = trip.getDepaliasname(); // 出发城市别名
					activity.depCityName = trip.getDepname(); // 出发城市
					activity.depNameExtend = trip.getDepnameextendinfo();// 出发城市扩展信息
					activity.arrAliasName = trip.getArraliasname(); // 到达城市别名
					activity.arrCityName = trip.getArrname(); // 到达城市
					activity.arrNameExtend = trip.getArrnameextendinfo();// 到达城市扩展信息

					activity.passengerInfo = history.getPass();
					activity.cabinKey = history.getCabin(); // 舱位信息

					try
					{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						Calendar calendar = Calendar.getInstance();
						try
						{
							calendar.setTime(sdf.parse(activity.departDate));
						}catch(Exception ex){
							activity.departDate = Method.getDateStringWithDash(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
						}
						activity.departYear = calendar.get(Calendar.YEAR);
						activity.departMonth = calendar.get(Calendar.MONTH);// 月份从0开始
						activity.departDay = calendar.get(Calendar.DAY_OF_MONTH);
						
						// A missing or unparsable return date is replaced with the departure date,
						// so the corrections and the alert below still run.
						try
						{
							calendar.setTime(sdf.parse(activity.returnDate));
						}catch(Exception ex){
							activity.returnDate = Method.getDateStringWithDash(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
						}
						// If the return parse failed, calendar still holds the departure, so the
						// split return fields equal the departure's in that case.
						activity.returnYear = calendar.get(Calendar.YEAR);
						activity.returnMonth = calendar.get(Calendar.MONTH);// 月份从0开始
						activity.returnDay = calendar.get(Calendar.DAY_OF_MONTH);
						
						
						// hasExpired records any correction: a past departure, a past return, or a
						// return that sorted before the departure.
						boolean hasExpired = false;
						int compareResult = 0;
						if(!TextUtils.isEmpty(activity.departDate))
						{
							compareResult = DateHelper.getDaysBetweenTodayAndDate(activity.departDate);
							if(compareResult < 0)
							{
								hasExpired = true;
								Calendar now = Calendar.getInstance();
								activity.departYear = now.get(Calendar.YEAR);
								activity.departMonth = now.get(Calendar.MONTH);
								activity.departDay = now.get(Calendar.DAY_OF_MONTH);
								activity.departDate= Method.getDateStringWithDash(activity.departYear, activity.departMonth, activity.departDay);
							}
						}

						if(!TextUtils.isEmpty(activity.returnDate))
						{
							compareResult = DateHelper.getDaysBetweenTodayAndDate(activity.returnDate);
							if(compareResult < 0)
							{
								hasExpired = true;
								Calendar now = Calendar.getInstance();
								activity.returnYear = now.get(Calendar.YEAR);
								activity.returnMonth = now.get(Calendar.MONTH);
								activity.returnDay = now.get(Calendar.DAY_OF_MONTH);
								activity.returnDate = Method.getDateStringWithDash(activity.returnYear, activity.returnMonth, activity.returnDay);
							}
						}

						if (!TextUtils.isEmpty(activity.departDate) && !TextUtils.isEmpty(activity.returnDate))
						{
							if(activity.departDate.compareTo(activity.returnDate) > 0)
							{
								hasExpired = true;
								activity.returnYear = activity.departYear;
								activity.returnMonth = activity.departMonth;
								activity.returnDay = activity.departDay;
								activity.returnDate = Method.getDateStringWithDash(activity.returnYear, activity.returnMonth, activity.returnDay);
							}
						}
						
						// Round trips toggle the panel on singleTripPanel too.
						if(activity.isInternationalRoute(activity.departCityCode, activity.arrCityCode))
						{
							activity.singleTripPanel.findViewById(R.id.panel_passenger_info).setVisibility(View.VISIBLE);
						}
						else
						{
							activity.singleTripPanel.findViewById(R.id.panel_passenger_info).setVisibility(View.GONE);
						}
						
						// The alert appears before the tab click below; an exception earlier in
						// the block skips it.
						if(hasExpired)
						{
							Method.showAlertDialog("日期已过期", activity.getSelfContext());
						}
						
					}catch(Exception e){
						
					}
					
					// The departure date is passed only for international routes and an empty
					// string otherwise; the last flag is false here.
					Method2.startRequestTicketDatePriceTask(activity.departCityCode, activity.arrCityCode, activity.isInternationalRoute(activity.departCityCode, activity.arrCityCode)?activity.departDate:"", activity.isInternationalRoute(activity.departCityCode, activity.arrCityCode),false);

					// Switches to the round-trip tab with the fields set above.
					activity.findViewById(R.id.rbtn_roundtrip).performClick();

				}
			}
		} else if (!TextUtils.isEmpty(tripType) && "MP".equals(tripType.toUpperCase())) {
			if (trips.size() > 0) {
				// 多行程
				activity.multiPassengerInfo = history.getPass();
				activity.multiCabinKey = history.getCabin(); // 舱位信息
				
				LinearLayout controller = (LinearLayout) activity.multiTripPanel.findViewById(R.id.controller_content);
				// Existing rows are removed first, so the panel ends up with one row for each leg
				// that createTripRow turns into a non-null view.
				controller.removeAllViews();
				
				int count = trips.size();
				for (int i = 0; i < count; i++) {
					FavoriteList$Trip trip = (FavoriteList$Trip) trips.get(i);
					// Each leg is serialised to a JSON string and passed with its index to
					// createTripRow. Later code reads each row's tag as such a string with a
					// "date" key. A failed put is printed and the partly filled object is still
					// used.
					JSONObject obj = new JSONObject();
					try {
						obj.put("s_code", trip.getDep());
						obj.put("e_code", trip.getArr());
						obj.put("s_name", trip.getDepname());
						obj.put("e_name", trip.getArrname());
						obj.put("s_name_extend_info", trip.getDepnameextendinfo());
						obj.put("e_name_extend_info", trip.getArrnameextendinfo());
						obj.put("s_alias_name", trip.getDepaliasname());
						obj.put("e_alias_name", trip.getArraliasname());
						obj.put("date", trip.getDate());
					} catch (Exception e) {
						e.printStackTrace();
					}
					View controllerView = activity.createTripRow(i, obj.toString());
					if (controllerView != null)
						controller.addView(controllerView);
				}
				
				// With no rows, nothing else happens: no alert, no panel update and no tab switch.
				if(controller.getChildCount() != 0)
				{
					//先判断第一个控件tag里面保存的日期是不是过期
					boolean hasExpired = false;
					// Only the first row's date decides whether all rows are redated.
					View firstView = controller.getChildAt(0);
					if(firstView.getTag() != null)
					{
						//有tag
						String originTagJson = (String)firstView.getTag();//tag是字符串
						
						String mydepartdate = JsonHelper.getString(originTagJson, "date");
						if(!TextUtils.isEmpty(mydepartdate))
						{
							int comparereuslt = DateHelper.getDaysBetweenTodayAndDate(mydepartdate);
							if(comparereuslt < 0 )
							{
								hasExpired = true;
							}
						}
					}
					
					if(hasExpired)
					{
						// For three rows with a past first date, row 0 becomes today. Row 1
						// becomes addThreeDays of row 0's new date, and row 2 becomes addThreeDays
						// of row 1's.
						int addCount = controller.getChildCount();
						//日期过期，更新所有行程的日期
						for(int i = 0; i < addCount; i++)
						{
							//修改行程的日期
							try
							{
								// Any exception skips only the current row; the loop goes on with
								// the next.
								View rowView = controller.getChildAt(i);
								String tagJsonString = (String)rowView.getTag();
								JSONObject json = new JSONObject(tagJsonString);
								String depDate = JsonHelper.optString(json, "date");//日期
								
								if(i == 0)
								{
									Calendar now = Calendar.getInstance();
									String formatedTodayDate = Method.getDateStringWithDash(now.get(Calendar.YEAR), now.get(Calendar.MONTH),//月份从0开始
											now.get(Calendar.DAY_OF_MONTH));
									depDate = formatedTodayDate;
								}
								
								if(i > 0)
								{
									View preView = controller.getChildAt(i - 1);
									// Reads the previous row's tag, which this loop has already
									// updated, so the chain starts from today.
									String prepreDate = JsonHelper.getString((String)preView.getTag(), "date");
									String nowdate = activity.addThreeDays(prepreDate);
									depDate = nowdate;
								}
								
								
								
								json.put("date", depDate);
								// The tag is rewritten before the labels so that the next row
								// reads the new date.
								rowView.setTag(json.toString());
								
								//修改TextView的值
								Calendar myCalendar = Calendar.getInstance();
								// parseTripDate gets the updated JSON, so the labels show the new
								// date.
								myCalendar.setTime(activity.parseTripDate(json.toString()));
								
								TextView tvCityName1 = (TextView) rowView.findViewById(R.id.left_content);
								TextView tvCityExName1 = (TextView) rowView.findViewById(R.id.center_content);
								TextView lblCityGap1 = (TextView) rowView.findViewById(R.id.right_content);
								
								tvCityName1.setText(activity.formatDateMonthDay(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)));
								tvCityExName1.setText(activity.describeDate(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)));
								int gapDay = activity.daysFromToday(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
								// The gap label appears only for dates more than two days away. A
								// gap of 5 shows "5天后", while gaps of 0 to 2 leave the label
								// invisible.
								if (gapDay > 2) {
									lblCityGap1.setText(String.format("%d天后", gapDay));
									lblCityGap1.setVisibility(View.VISIBLE);
								} else
									lblCityGap1.setVisibility(View.INVISIBLE);
								
								
								//隐藏错误警告
								rowView.findViewById(R.id.tv_message1).setVisibility(View.GONE);
								
							}catch(Exception e)
							{
								
							}
						}
					}
					
					// Called after the rows are rebuilt, so it sees the loaded legs.
					if (activity.hasInternationalTrip()) {
						activity.multiTripPanel.findViewById(R.id.panel_passenger_info).setVisibility(View.VISIBLE);
					} else {
						activity.multiTripPanel.findViewById(R.id.panel_passenger_info).setVisibility(View.GONE);
					}
					
					if(hasExpired)
					{
						Method.showAlertDialog("日期已过期", activity.getSelfContext());
					}

					
					// Switches to the multi-trip tab once the rows are in place.
					activity.findViewById(R.id.rbtn_multitrip).performClick();
				}
			}
		}

	}
}
