/*
 * Shows the delay-rate analysis of one flight: a header, a progress bar with an airplane thumb,
 * the previous flight, the departure, arrival and alternate airports, and the history delay bars.
 * onCreate reads a PlaneZDRateAnalysis and a FlightInfo from the intent and derives four status
 * flags from the analysis: alternated, canceled, stopped and returned. It then builds every
 * section with initUI and animates the bar once. Tapping the title's right view calls refresh,
 * which runs PlaneZDAnalysisTask; that task's result overwrites mPlaneZDRateAnalysis and the flags
 * and calls initUI again. Each section hides its title and body when its data is missing, and
 * empties its body before refilling it so that a refresh does not duplicate rows.
 */
package com.talvonia.view.dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.KeyValuePair;
import com.talvonia.httpdata.PlaneZDRateAnalysis;
import com.talvonia.httpdata.PlaneZDRateAnalysis.AirportData;
import com.talvonia.httpdata.PlaneZDRateAnalysis.HistoryDelayDatas;
import com.talvonia.httpdata.PlaneZDRateAnalysis.PreviousFlight;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;

import java.util.List;

public class Search_Dyna_ZDRateAnalysis extends PageIdActivity {

	final String TAG = "FlightManager.Search_Dyna_ZDRate";

	/**
	 * Package-private so PlaneZDAnalysisTask can replace it. It is null until initData reads the
	 * intent, and every section hides itself while it stays null.
	 */
	PlaneZDRateAnalysis mPlaneZDRateAnalysis = null;

	private FlightInfo mFlightInfo = null;// 包含了所有航班信息

	/**
	 * The four status flags are package-private so PlaneZDAnalysisTask can set them. They must be
	 * recomputed whenever mPlaneZDRateAnalysis changes, because the init methods read the flags
	 * rather than the data.
	 */
	boolean mIsAlternated = false;

	boolean mIsFlightCanceled = false;

	boolean mIsFlightStop = false;

	boolean mIsFlightReturn = false;

	/**
	 * Assigned only by initSeekBar, which runs only when the analysis is non-null;
	 * executeSeekBarAnimation depends on this.
	 */
	SeekBar mSeekBarRemain;

	/**
	 * Holds the latest request so refresh and onDestroy can cancel it; it stays null until the
	 * first refresh.
	 */
	private PlaneZDAnalysisTask mPlaneZDAnalysisTask = null;

	/**
	 * Animates the bar from its starting point toward the current position. The handler posts a
	 * message to itself every 10 ms, starting after a 100 ms delay. This method is called only
	 * from onCreate after initUI, so a refresh redraws the bar without animating it.
	 */
	private void executeSeekBarAnimation() {
		// This check also covers mSeekBarRemain, which is left unassigned when the analysis is
		// null.
		if (mPlaneZDRateAnalysis == null)
			return;
		final int curPos = AppUtils.toInt(mPlaneZDRateAnalysis.getCurpos());

		// A position of zero gives nothing to animate and would be the divisor below. A canceled
		// flight keeps the static bar that initSeekBar already set.
		if (curPos == 0 || mIsFlightCanceled)
			return;

		// Step size for the return animation. With curpos 25, diff is 100 / 25 = 4, so progress
		// falls from 100 to 0 in 25 ticks, the same number of ticks the forward run needs to climb
		// to 25.
		final int diff = 100 / curPos;

		// 初始化progress
		if (mIsFlightReturn) {
			mSeekBarRemain.setThumb(getResources().getDrawable(
					R.drawable.img_manager_m_airplane_return));
			mSeekBarRemain.setSecondaryProgress(100);
			mSeekBarRemain.setProgress(100);
		} else {
			mSeekBarRemain.setThumb(getResources().getDrawable(
					R.drawable.img_manager_m_airplane));
			mSeekBarRemain.setSecondaryProgress(0);
			mSeekBarRemain.setProgress(0);
		}

		// The handler is created on the main thread during onCreate, so handleMessage runs there
		// and may update the SeekBar.
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (mIsFlightReturn) {
					// In return mode the loop stops once progress is no longer above 0, because no
					// further message is posted.
					if (mSeekBarRemain.getProgress() > 0) {
						mSeekBarRemain.incrementProgressBy(-diff);
						sendEmptyMessageDelayed(1, 10);
					}
				} else {
					// Forward mode climbs one unit per tick, for example 25 ticks for curpos 25.
					// When it reaches curpos it swaps in the stop thumb if the flight is stopped,
					// and it ends by not posting again.
					if (mSeekBarRemain.getProgress() < curPos) {
						mSeekBarRemain.incrementProgressBy(1);
						sendEmptyMessageDelayed(1, 10);
					} else {
						if (mIsFlightStop) {
							mSeekBarRemain.setThumb(getResources().getDrawable(
									R.drawable.img_manager_m_airplane_stop));
						}
					}
				}

			}
		};
		mHandler.sendEmptyMessageDelayed(1, 100);
	}

	private void initAirport() {
		initAlternateAirport();
		initDepAirport();
		initArrAirport();
	}

	// 备降机场
	private void initAlternateAirport() {

		LinearLayout airportTitle = (LinearLayout) findViewById(R.id.dynamic_zd_title_layout_airport_alternate);
		LinearLayout airportLayout = (LinearLayout) findViewById(R.id.dynamic_zd_layout_airport_alternate);

		if (mPlaneZDRateAnalysis == null) {
			airportTitle.setVisibility(View.GONE);
			airportLayout.setVisibility(View.GONE);
			return;
		}

		List<AirportData> airports = mPlaneZDRateAnalysis.getAirports();
		if (airports == null || airports.size() == 0) {
			airportTitle.setVisibility(View.GONE);
			airportLayout.setVisibility(View.GONE);
			return;
		}

		// This guard also ensures the loop below finds an airport: mIsAlternated is true exactly
		// when some airport has a non-empty state, provided the flag was computed from the current
		// data.
		if (!mIsAlternated) {
			airportTitle.setVisibility(View.GONE);
			airportLayout.setVisibility(View.GONE);
			return;
		}

		AirportData alternate = null;
		// Takes the first airport with a non-empty state, which is the same test isAlternated
		// applies.
		for (AirportData airport : airports) {
			if (!TextUtils.isEmpty(airport.getState())) {
				alternate = airport;
				break;
			}
		}

		// 显示备降机场
		airportTitle.setVisibility(View.VISIBLE);
		// The section is emptied first because initUI runs again after each refresh.
		airportLayout.removeAllViews();
		airportLayout.setVisibility(View.VISIBLE);

		View alternateTitleView = LayoutInflater.from(this).inflate(
				R.layout.dyna_zd_airport_title, null);

		// A flag of "1" makes the header tappable and shows the click-hint icon further down; any
		// other value leaves the header static with the hint hidden.
		if (alternate.getFlag().equals("1"))
			alternateTitleView
					.setOnClickListener(new AlternateAirportClickListener(this,
							alternate));

		((TextView) alternateTitleView
				.findViewById(R.id.dyna_zd_airport_title_textview)).setText(alternate
				.getAirportName());

		TextView depTitle_Alternate = (TextView) alternateTitleView
				.findViewById(R.id.dyna_zd_airport_title_state_textview);
		depTitle_Alternate.setText(alternate.getState());
		// The state label is tinted with this airport's own color string, parsed by
		// ActionUtils.parseColor.
		depTitle_Alternate.setBackgroundColor(ActionUtils.parseColor(alternate
				.getColor()));
		depTitle_Alternate.setVisibility(View.VISIBLE);

		View hint = alternateTitleView
				.findViewById(R.id.dyna_zd_airport_title_clickhint_imageview);
		hint.setVisibility(alternate.getFlag().equals("1") ? View.VISIBLE
				: View.GONE);

		airportLayout.addView(alternateTitleView);

		List<KeyValuePair> airportDatas_alternate = alternate
				.getAirportDatas();
		// Each non-null key/value pair becomes one row. Unlike in the departure and arrival
		// sections, these rows keep the layout's default text color.
		if (airportDatas_alternate != null) {
			for (KeyValuePair pair : airportDatas_alternate) {
				if (pair == null)
					continue;

				View view = LayoutInflater.from(this).inflate(
						R.layout.dyna_zd_flight_item, null);
				TextView key = (TextView) view
						.findViewById(R.id.dyna_zd_flight_item_key_textview);
				key.setText(pair.getKey());

				TextView value = (TextView) view
						.findViewById(R.id.dyna_zd_flight_item_value_textview);
				value.setText(pair.getValue());
				airportLayout.addView(view);
			}
		}

		// 末班机信息
		View view = LayoutInflater.from(this).inflate(
				R.layout.dyna_zd_flight_item, null);
		((TextView) view.findViewById(R.id.dyna_zd_flight_item_key_textview))
				.setText(alternate.getLastFlightTitle());

		// The last-flight row reuses the item layout. It puts the time in the first value slot
		// next to a clock icon, and the flight number in the regular value slot.
		TextView value = (TextView) view
				.findViewById(R.id.dyna_zd_flight_item_first_value_textview);
		value.setText(alternate.getLastFlightTime());
		value.setVisibility(View.VISIBLE);

		ImageView valueImg = (ImageView) view
				.findViewById(R.id.dyna_zd_flight_item_first_value_imageview);
		valueImg.setImageResource(R.drawable.img_manager_m_clock);
		valueImg.setVisibility(View.VISIBLE);

		((TextView) view.findViewById(R.id.dyna_zd_flight_item_value_textview))
				.setText(alternate.getLastFlightNum());

		airportLayout.addView(view);
	}

	/**
	 * Builds the arrival section around the airport whose code equals the analysis's arr value; if
	 * no airport matches, the whole section is hidden.
	 */
	private void initArrAirport() {
		LinearLayout airportTitle = (LinearLayout) findViewById(R.id.dynamic_zd_title_layout_airport_arr);
		LinearLayout airportLayout = (LinearLayout) findViewById(R.id.dynamic_zd_layout_airport_arr);

		if (mPlaneZDRateAnalysis == null) {
			airportTitle.setVisibility(View.GONE);
			airportLayout.setVisibility(View.GONE);
			return;
		}

		List<AirportData> airports = mPlaneZDRateAnalysis.getAirports();
		if (airports == null || airports.size() == 0) {
			airportTitle.setVisibility(View.GONE);
			airportLayout.setVisibility(View.GONE);
			return;
		}

		AirportData arr = null;
		for (AirportData airport : airports) {
			if (airport == null)
				continue;

			// Only the first airport with a matching code is used, and null entries in the list
			// are skipped.
			if (airport.getAirportCode().equals(mPlaneZDRateAnalysis.getArr())) {
				arr = airport;
				break;
			}
		}

		if (arr == null) {
			airportTitle.setVisibility(View.GONE);
			airportLayout.setVisibility(View.GONE);
			return;
		}

		// 显示到达机场
		airportTitle.setVisibility(View.VISIBLE);
		airportLayout.removeAllViews();
		airportLayout.setVisibility(View.VISIBLE);

		View arrTitleView = LayoutInflater.from(this).inflate(
				R.layout.dyna_zd_airport_title, null);

		if (arr.getFlag().equals("1"))
			arrTitleView.setOnClickListener(new ArrAirportClickListener(this,
					arr));

		((TextView) arrTitleView
				.findViewById(R.id.dyna_zd_airport_title_textview))
				.setText(arr.getAirportName());

		View hint = arrTitleView
				.findViewById(R.id.dyna_zd_airport_title_clickhint_imageview);
		hint.setVisibility(arr.getFlag().equals("1") ? View.VISIBLE
				: View.GONE);

		airportLayout.addView(arrTitleView);

		List<KeyValuePair> airportDatas_arr = arr.getAirportDatas();
		if (airportDatas_arr != null) {
			for (KeyValuePair pair : airportDatas_arr) {
				if (pair == null)
					continue;

				View view = LayoutInflater.from(this).inflate(
						R.layout.dyna_zd_flight_item, null);
				TextView key = (TextView) view
						.findViewById(R.id.dyna_zd_flight_item_key_textview);
				key.setText(pair.getKey());

				TextView value = (TextView) view
						.findViewById(R.id.dyna_zd_flight_item_value_textview);
				value.setText(pair.getValue());
				// Values containing "延误" get one fixed color and all other values get a second
				// fixed color. The same rule applies in the departure section.
				if (pair.getValue().contains("延误")) {
					value.setTextColor(Color.rgb(0xEA, 0x55, 0x14));
				} else {
					value.setTextColor(Color.rgb(0x2E, 0xA7, 0xE0));
				}

				airportLayout.addView(view);
			}
		}

		// 末班机信息
		View view = LayoutInflater.from(this).inflate(
				R.layout.dyna_zd_flight_item, null);
		((TextView) view.findViewById(R.id.dyna_zd_flight_item_key_textview))
				.setText(arr.getLastFlightTitle());

		TextView value = (TextView) view
				.findViewById(R.id.dyna_zd_flight_item_first_value_textview);
		value.setText(arr.getLastFlightTime());
		value.setVisibility(View.VISIBLE);

		ImageView valueImg = (ImageView) view
				.findViewById(R.id.dyna_zd_flight_item_first_value_imageview);
		valueImg.setImageResource(R.drawable.img_manager_m_clock);
		valueImg.setVisibility(View.VISIBLE);

		((TextView) view.findViewById(R.id.dyna_zd_flight_item_value_textview))
				.setText(arr.getLastFlightNum());

		airportLayout.addView(view);
	}

	/**
	 * Reads the analysis and the flight info from the launching intent. Either extra may be
	 * absent, which leaves the matching field null; without FlightInfo, refresh does nothing.
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			mPlaneZDRateAnalysis = (PlaneZDRateAnalysis) intent
					.getSerializableExtra("Plane_ZD_Rate_analysis");

			mFlightInfo = (FlightInfo) intent
					.getSerializableExtra("Plane_ZD_Rate_flightInfo");

			// The flags are derived only after the analysis is read, because each one inspects
			// mPlaneZDRateAnalysis.
			mIsAlternated = isAlternated();
			mIsFlightCanceled = isFlightCanceled();
			mIsFlightStop = isFlightStop();
			mIsFlightReturn = isFlightReturn();
		}
	}

	/**
	 * Mirrors initArrAirport, but matches the analysis's dep code and uses a home icon instead of
	 * a clock in the last-flight row.
	 */
	private void initDepAirport() {
		LinearLayout airportTitle = (LinearLayout) findViewById(R.id.dynamic_zd_title_layout_airport_dep);
		LinearLayout airportLayout = (LinearLayout) findViewById(R.id.dynamic_zd_layout_airport_dep);

		if (mPlaneZDRateAnalysis == null) {
			airportTitle.setVisibility(View.GONE);
			airportLayout.setVisibility(View.GONE);
			return;
		}

		List<AirportData> airports = mPlaneZDRateAnalysis.getAirports();
		if (airports == null || airports.size() == 0) {
			airportTitle.setVisibility(View.GONE);
			airportLayout.setVisibility(View.GONE);
			return;
		}

		AirportData dep = null;
		for (AirportData airport : airports) {
			if (airport == null)
				continue;

			if (airport.getAirportCode().equals(mPlaneZDRateAnalysis.getDep())) {
				dep = airport;
				break;
			}
		}

		if (dep == null) {
			airportTitle.setVisibility(View.GONE);
			airportLayout.setVisibility(View.GONE);
			return;
		}

		// 显示出发机场
		airportTitle.setVisibility(View.VISIBLE);
		// Cleared before refilling so that repeated initUI calls do not stack up duplicate rows.
		airportLayout.removeAllViews();
		airportLayout.setVisibility(View.VISIBLE);

		View depTitleView = LayoutInflater.from(this).inflate(
				R.layout.dyna_zd_airport_title, null);

		if (dep.getFlag().equals("1"))
			depTitleView.setOnClickListener(new DepAirportClickListener(this,
					dep));

		((TextView) depTitleView
				.findViewById(R.id.dyna_zd_airport_title_textview))
				.setText(dep.getAirportName());

		View hint = depTitleView
				.findViewById(R.id.dyna_zd_airport_title_clickhint_imageview);
		hint.setVisibility(dep.getFlag().equals("1") ? View.VISIBLE
				: View.GONE);

		airportLayout.addView(depTitleView);

		List<KeyValuePair> airportDatas_dep = dep.getAirportDatas();
		if (airportDatas_dep != null) {
			for (KeyValuePair pair : airportDatas_dep) {
				if (pair == null)
					continue;

				View view = LayoutInflater.from(this).inflate(
						R.layout.dyna_zd_flight_item, null);
				TextView key = (TextView) view
						.findViewById(R.id.dyna_zd_flight_item_key_textview);
				key.setText(pair.getKey());

				TextView value = (TextView) view
						.findViewById(R.id.dyna_zd_flight_item_value_textview);
				value.setText(pair.getValue());
				if (pair.getValue().contains("延误")) {
					value.setTextColor(Color.rgb(0xEA, 0x55, 0x14));
				} else {
					value.setTextColor(Color.rgb(0x2E, 0xA7, 0xE0));
				}

				airportLayout.addView(view);
			}
		}

		// 末班机信息
		View view = LayoutInflater.from(this).inflate(
				R.layout.dyna_zd_flight_item, null);
		((TextView) view.findViewById(R.id.dyna_zd_flight_item_key_textview))
				.setText(dep.getLastFlightTitle());

		TextView value = (TextView) view
				.findViewById(R.id.dyna_zd_flight_item_first_value_textview);
		value.setText(dep.getLastFlightTime());
		value.setVisibility(View.VISIBLE);

		ImageView valueImg = (ImageView) view
				.findViewById(R.id.dyna_zd_flight_item_first_value_imageview);
		valueImg.setImageResource(R.drawable.img_manager_m_home);
		valueImg.setVisibility(View.VISIBLE);

		((TextView) view.findViewById(R.id.dyna_zd_flight_item_value_textview))
				.setText(dep.getLastFlightNum());

		airportLayout.addView(view);
	}

	private void initFlightState() {
		View headView = findViewById(R.id.dynamic_zd_layout_head);
		View stateView = findViewById(R.id.dynamic_zd_layout_state);

		if (mPlaneZDRateAnalysis == null) {
			headView.setVisibility(View.GONE);
			stateView.setVisibility(View.GONE);
			return;
		}

		headView.setVisibility(View.VISIBLE);
		stateView.setVisibility(View.VISIBLE);

		TextView voyage = (TextView) findViewById(R.id.dyna_zd_head_voyage);
		voyage.setText(mPlaneZDRateAnalysis.getVoyage());

		TextView realno = (TextView) findViewById(R.id.dyna_zd_head_realno);
		String realnoStr = mPlaneZDRateAnalysis.getRealno();
		// INVISIBLE rather than GONE keeps the line's space when realno is empty.
		if (!TextUtils.isEmpty(realnoStr)) {
			realno.setText("实际承运 " + realnoStr);
			realno.setVisibility(View.VISIBLE);
		} else {
			realno.setVisibility(View.INVISIBLE);
		}

		TextView spending = (TextView) findViewById(R.id.dyna_zd_state_spending);
		spending.setText(mPlaneZDRateAnalysis.getSpending());
		// The spending text takes lcolor only for a canceled flight, and the surplus text takes
		// rcolor only when the flight is alternated or returned. Otherwise each keeps its current
		// color.
		if (mIsFlightCanceled)
			spending.setTextColor(ActionUtils.parseColor(mPlaneZDRateAnalysis
					.getLcolor()));

		TextView surplus = (TextView) findViewById(R.id.dyna_zd_state_surplus);
		surplus.setText(mPlaneZDRateAnalysis.getSurplus());
		if (mIsAlternated || mIsFlightReturn)
			surplus.setTextColor(ActionUtils.parseColor(mPlaneZDRateAnalysis.getRcolor()));

		// initSeekBar reads mPlaneZDRateAnalysis without a null check of its own, so this call
		// must stay behind the guard above.
		initSeekBar();
	}

	private void initHistoryDelay() {
		LinearLayout historyTitle = (LinearLayout) findViewById(R.id.dynamic_zd_title_layout_history_delay);
		LinearLayout historyLayout = (LinearLayout) findViewById(R.id.dynamic_zd_layout_history_delay);

		if (mPlaneZDRateAnalysis == null) {
			historyTitle.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
			return;
		}

		HistoryDelayDatas historyDelays = mPlaneZDRateAnalysis
				.getHistoryDelayDatas();
		if (historyDelays == null) {
			// 没有历史准点率信息
			historyTitle.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
			return;
		}

		// 历史准点率
		historyTitle.setVisibility(View.VISIBLE);
		historyLayout.removeAllViews();
		historyLayout.setVisibility(View.VISIBLE);

		View historyTitleView = LayoutInflater.from(this).inflate(
				R.layout.dyna_zd_airport_title, null);

		((TextView) historyTitleView
				.findViewById(R.id.dyna_zd_airport_title_textview))
				.setText(historyDelays.getTitle());

		historyLayout.addView(historyTitleView);

		List<KeyValuePair> delayDatas = historyDelays.getDelayDatas();
		if (delayDatas != null) {
			for (KeyValuePair pair : delayDatas) {
				if (pair == null)
					continue;

				View view = LayoutInflater.from(this).inflate(
						R.layout.dyna_zd_history_delay_bar_info_item, null);
				TextView key = (TextView) view
						.findViewById(R.id.dyna_zd_history_delay_item_key);
				key.setText(pair.getKey());

				TextView value = (TextView) view
						.findViewById(R.id.dyna_zd_history_delay_item_value);
				// An empty value is shown as "--".
				if (TextUtils.isEmpty(pair.getValue())) {
					value.setText("--");
				} else {
					value.setText(pair.getValue());
				}

				TextView bar = (TextView) view
						.findViewById(R.id.dyna_zd_history_delay_item_bar);
				bar.setBackgroundColor(ActionUtils.parseColor(pair.getColor()));

				// The pair's number sets the bar's share of the row and the value text gets the
				// rest. For example, "0.3" gives the bar weight 0.3 and the value weight 0.7 with
				// a 5 dp gap, while "0" gives an empty bar and no gap.
				float weight = AppUtils.toFloat(pair.getNumber());

				LinearLayout.LayoutParams barLP = (LinearLayout.LayoutParams) bar
						.getLayoutParams();
				barLP.weight = weight;

				bar.setLayoutParams(barLP);
				bar.requestLayout();

				LinearLayout.LayoutParams valueLP = (LinearLayout.LayoutParams) value
						.getLayoutParams();
				valueLP.weight = 1 - weight;

				if (weight == 0) {
					valueLP.leftMargin = AppUtils.dip2px(this, 0);
				} else {
					valueLP.leftMargin = AppUtils.dip2px(this, 5);
				}

				value.setLayoutParams(valueLP);
				value.requestLayout();

				historyLayout.addView(view);
			}
		}
	}

	/**
	 * 获取前序航班信息详细
	 */
	private void initPreviousFlight() {
		View preTitle = findViewById(R.id.dynamic_zd_title_layout_pre_flight);
		View preLayout = findViewById(R.id.dynamic_zd_layout_pre_flight);

		if (mPlaneZDRateAnalysis == null) {
			preTitle.setVisibility(View.GONE);
			preLayout.setVisibility(View.GONE);
			return;
		}

		PreviousFlight pre = mPlaneZDRateAnalysis.getPrevious();
		// Without a previous flight, both the title and the layout are hidden.
		if (pre == null) {
			preTitle.setVisibility(View.GONE);
			preLayout.setVisibility(View.GONE);
			return;
		}

		preTitle.setVisibility(View.VISIBLE);
		preLayout.setVisibility(View.VISIBLE);

		TextView fno = null;
		TextView departCity = null;

		TextView departDate = null;
		TextView arriveDate = null;

		TextView splan = null;
		TextView eplan = null;

		TextView stime = null;
		TextView etime = null;
		TextView state = null;

		TextView late = null;

		String textstr = pre.getText();
		// A non-empty text replaces the detailed info block: the text view is shown and the info
		// view hidden. The else branch does the opposite after filling each field.
		if (!TextUtils.isEmpty(textstr)) {
			TextView text = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_text);
			text.setText(textstr);
			text.setVisibility(View.VISIBLE);

			preLayout.findViewById(R.id.dyna_zd_layout_pre_flight_info)
					.setVisibility(View.GONE);
		} else {
			fno = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_fno);
			fno.setText(pre.getNo());

			departCity = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_dep_airport_textview);
			departCity.setText(pre.getCity());

			departDate = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_dep_date);
			departDate.setText(pre.getPlanMark());

			arriveDate = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_arr_date_textview);
			arriveDate.setText(pre.getPlanMark());

			stime = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_dep_stime);
			stime.setText(pre.getStimeMark());

			etime = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_arr_etime_textview);
			etime.setText(pre.getStimeMark());

			splan = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_dep_splan);
			splan.setText(pre.getSplan());

			eplan = (TextView) findViewById(R.id.dyna_zd_layout_pre_flight_arr_eplan_textview);
			eplan.setText(pre.getEplan());

			// stime and etime are reassigned here to the actual-time views; the mark views looked
			// up earlier have already been filled.
			stime = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_dep_stime_textview);
			stime.setText(pre.getStime());

			etime = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_arr_etime_textview2);
			etime.setText(pre.getEtime());

			state = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_state_textview);
			state.setText(pre.getState());

			late = (TextView) preLayout
					.findViewById(R.id.dyna_zd_layout_pre_flight_late_textview);
			late.setText(pre.getLate());
			// An empty late string gets a fixed color; a non-empty one uses the previous flight's
			// own color string.
			if (pre.getLate().isEmpty()) {
				late.setTextColor(Color.rgb(0xEA, 0x55, 0x14));
			} else {
				late.setTextColor(ActionUtils.parseColor(pre.getColor()));
			}

			preLayout.findViewById(R.id.dyna_zd_layout_pre_flight_text)
					.setVisibility(View.GONE);
			preLayout.findViewById(R.id.dyna_zd_layout_pre_flight_info)
					.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Sizes and styles the bar from curpos and the flags. When executeSeekBarAnimation runs
	 * afterwards, it overrides the progress set here.
	 */
	private void initSeekBar() {
		TextView unremain = (TextView) findViewById(R.id.dynamic_zd_state_unremain);
		mSeekBarRemain = (SeekBar) findViewById(R.id.dynamic_zd_state_remain);
		// 禁止用户拖动进度条
		mSeekBarRemain.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		int progress = AppUtils.toInt(mPlaneZDRateAnalysis.getCurpos());
		// In return mode the bar shrinks to curpos percent of the row and unremain takes the rest,
		// so curpos 40 gives weights 0.4 and 0.6 and the bar loses its right padding. Otherwise
		// the bar fills the row with weight 1 and unremain gets 0.
		if (mIsFlightReturn) {
			LinearLayout.LayoutParams leftLP = (LinearLayout.LayoutParams) mSeekBarRemain
					.getLayoutParams();
			leftLP.weight = progress / 100f;
			mSeekBarRemain.setLayoutParams(leftLP);

			mSeekBarRemain.setPadding(AppUtils.dip2px(this, 15), 0, 0, 0);

			mSeekBarRemain.requestLayout();

			LinearLayout.LayoutParams rightLP = (LinearLayout.LayoutParams) unremain
					.getLayoutParams();
			rightLP.weight = (100 - progress) / 100f;
			unremain.setLayoutParams(rightLP);
			unremain.requestLayout();
		} else {
			LinearLayout.LayoutParams leftLP = (LinearLayout.LayoutParams) mSeekBarRemain
					.getLayoutParams();
			leftLP.weight = 1;
			mSeekBarRemain.setLayoutParams(leftLP);

			mSeekBarRemain.setPadding(AppUtils.dip2px(this, 15), 0,
					AppUtils.dip2px(this, 15), 0);

			mSeekBarRemain.requestLayout();

			LinearLayout.LayoutParams rightLP = (LinearLayout.LayoutParams) unremain
					.getLayoutParams();
			rightLP.weight = 0;
			unremain.setLayoutParams(rightLP);
			unremain.requestLayout();
		}

		if (mIsFlightReturn) {
			mSeekBarRemain
					.setProgressDrawable(getResources()
							.getDrawable(
									R.drawable.pro_manager_bar_zd_return));
			mSeekBarRemain.setThumb(getResources().getDrawable(
					R.drawable.img_manager_m_airplane_return));

			// 定位阴影处于0
			mSeekBarRemain.setSecondaryProgress(100);
			mSeekBarRemain.setProgress(0);
		} else {
			if (mIsAlternated) {
				mSeekBarRemain.setProgressDrawable(getResources().getDrawable(
						R.drawable.pro_manager_bar_zd_alternate));

				mSeekBarRemain.setThumb(getResources().getDrawable(
						R.drawable.img_manager_m_airplane));

			} else {
				mSeekBarRemain.setProgressDrawable(getResources().getDrawable(
						R.drawable.pro_manager_bar_zd_normal));

				mSeekBarRemain.setThumb(getResources().getDrawable(
						R.drawable.img_manager_m_airplane));

				// The cancel thumb and then the stop thumb are applied in that order, so a flight
				// that is both shows the stop thumb.
				if (mIsFlightCanceled)
					mSeekBarRemain
							.setThumb(getResources()
									.getDrawable(
											R.drawable.img_manager_m_airplane_cancle));

				if (mIsFlightStop)
					mSeekBarRemain
							.setThumb(getResources()
									.getDrawable(
											R.drawable.img_manager_m_airplane_stop));
			}

			// 定位至指定位置
			mSeekBarRemain.setSecondaryProgress(0);
			// Progress jumps straight to curpos here; the first-launch animation resets it and
			// replays the climb.
			mSeekBarRemain.setProgress(progress);
		}

	}

	private void initTitle() {
		TextView title = (TextView) findViewById(R.id.title);
		if (mPlaneZDRateAnalysis == null) {
			title.setVisibility(View.INVISIBLE);
			return;
		}

		title.setText(mPlaneZDRateAnalysis.getFlyno());
		title.setVisibility(View.VISIBLE);

		View titleRight = findViewById(R.id.head_right);
		// The listener is set again on each initUI call and replaces the previous one, so only one
		// refresh action is ever attached.
		titleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
	}

	/**
	 * Runs on create and after every successful refresh. initFlightState is the only step that
	 * assigns mSeekBarRemain, which executeSeekBarAnimation needs afterwards.
	 */
	final void initUI() {
		initTitle();
		initFlightState();
		initPreviousFlight();
		initAirport();
		initHistoryDelay();
	}

	/**
	 * True when any airport has a non-empty state; false for null data or an empty airport list.
	 */
	final boolean isAlternated() {
		if (mPlaneZDRateAnalysis == null)
			return false;

		List<AirportData> airports = mPlaneZDRateAnalysis.getAirports();
		if (airports == null || airports.size() == 0)
			return false;

		for (AirportData airport : airports) {
			if (!TextUtils.isEmpty(airport.getState()))
				return true;
		}

		return false;
	}

	final boolean isFlightCanceled() {
		if (mPlaneZDRateAnalysis == null)
			return false;

		// A flight counts as canceled when its spending text contains "取消".
		if (mPlaneZDRateAnalysis.getSpending().contains("取消"))
			return true;

		return false;
	}

	final boolean isFlightReturn() {
		boolean ret = false;

		if (mPlaneZDRateAnalysis == null)
			return ret;

		// A flight counts as returned when the analysis's back field is non-empty.
		if (!TextUtils.isEmpty(mPlaneZDRateAnalysis.getBack())) {
			ret = true;
		}

		return ret;
	}

	final boolean isFlightStop() {
		boolean ret = false;

		if (mPlaneZDRateAnalysis == null)
			return ret;

		// A flight counts as stopped when the analysis's stop field is non-empty.
		if (!TextUtils.isEmpty(mPlaneZDRateAnalysis.getStop())) {
			ret = true;
		}

		return ret;
	}

	/**
	 * Cancels an unfinished request first so that at most one runs at a time. It then asks for the
	 * flight number, date and airport codes taken from the intent's FlightInfo, not from the
	 * analysis.
	 */
	final void refresh() {
		if (mPlaneZDAnalysisTask != null
				&& mPlaneZDAnalysisTask.getStatus() != AsyncTask.Status.FINISHED) {
			mPlaneZDAnalysisTask.cancel(true);
			mPlaneZDAnalysisTask = null;
		}

		if (mFlightInfo != null) {
			String fno = mFlightInfo.getFlightNum();
			String date = mFlightInfo.getFlightDate();
			String dep = mFlightInfo.getDepAirport().getAirportCode();
			String arr = mFlightInfo.getArrAirport().getAirportCode();

			mPlaneZDAnalysisTask = new PlaneZDAnalysisTask(this, this);
			mPlaneZDAnalysisTask.execute(fno, date, dep, arr);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dynamic_zd_activity);

		// initData must run before initUI so the sections see the data and flags. initUI must run
		// before executeSeekBarAnimation so that mSeekBarRemain is assigned.
		initData();

		initUI();

		executeSeekBarAnimation();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// A pending request is cancelled when the screen is destroyed; a finished one is left
		// alone.
		if (mPlaneZDAnalysisTask != null
				&& mPlaneZDAnalysisTask.getStatus() != AsyncTask.Status.FINISHED) {
			mPlaneZDAnalysisTask.cancel(true);
			mPlaneZDAnalysisTask = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
