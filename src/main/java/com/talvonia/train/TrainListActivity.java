/*
 * Screen listing the trains between two stations on one date. parseIntent either takes a ready
 * TrainListModel from the intent and builds the screen with setupResultView, or starts a
 * TrainQueryTask from the orgcode, dstcode and date extras and leaves the result to its callback.
 * setupResultView counts high-speed trains and wires the back, day and sort controls. It then
 * calls refreshList, which filters, fills seat info, sorts and hands the list to the adapter.
 * Helper listeners and comparators receive this activity and share its fields: result, sortMode,
 * showAllTrains and the two train counts.
 */
package com.talvonia.train;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvonia.utility.method.LogUtil;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainListActivity extends PageIdActivity {

	/**
	 * Stays null until an intent supplies it, and setupResultView does nothing while it is null.
	 */
	TrainListModel result = null;

	// 出发车站
	// 到达车站
	StationModel fromStation;
	StationModel toStation;

	// 列表项目
	ListView trainListView;

	// 列表项目的适配器
	TrainListAdapter adapter = null;

	// 后台任务
	TrainQueryTask queryTask;

	// 当前查询的日期还有Url
	String departDate = "";
	String url = "";

	// 排序方式
	int sortMode = 0;

	// 座位名称和代码的对应Map
	private Map<String, String> seatCodeMap = new HashMap<String, String>();

	// 列车总数
	int highSpeedCount = 0; // 高铁数目
	int normalCount = 0; // 普通列车数目

	boolean showAllTrains = true; // 为true时只显示高铁车次

	// UI控件
	private View backView; // 页面title的后退按钮
	private TextView dateText; // 查询的日期

	private View prevDayView; // “前一天”
	private View nextDayView; // “后一天”

	private RadioButton sortDefaultRadio; // 默认
	private RadioButton sortTimeRadio; // 出发时间排序
	private RadioButton sortDurationRadio; // 历时排序

	private View footerView;
	private TextView footerText;

	/**
	 * One listener serves all three sort radios, telling them apart by the Integer tags set in
	 * setupResultView.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new RadioCheckedListener(
			this);

	/**
	 * Expects result, fromStation and toStation to be set, and rebuilds the adapter and listeners
	 * each time it runs.
	 */
	final void setupResultView() { // 显示列表
		if (result == null || result.getTrains() == null) {
			LogUtil.log("GTGJ_TrainListActivity", "result is null.");
			return;
		}

		countHighSpeedTrains(result.getTrains());

		// The footer is inflated once and reused, so refreshList adds and removes the same view
		// instance.
		if (footerView == null) {
			footerView = getLayoutInflater().inflate(R.layout.list_showmore, null);
			footerText = (TextView) footerView.findViewById(R.id.tvListName);
		}

		// The seat-name-to-code table is filled only on the first call, and SeatInfoHelper
		// receives it for every shown train.
		if (seatCodeMap == null || seatCodeMap.size() <= 0) {
			seatCodeMap.put("高级软卧", "11");
			seatCodeMap.put("无座", "12");
			seatCodeMap.put("硬座", "5");
			seatCodeMap.put("一等软座", "4");
			seatCodeMap.put("一等座", "2");
			seatCodeMap.put("硬卧", "6");
			seatCodeMap.put("软卧", "8");
			seatCodeMap.put("商务座", "10");
			seatCodeMap.put("特等座", "9");
			seatCodeMap.put("二等软座", "3");
			seatCodeMap.put("软座", "7");
			seatCodeMap.put("二等座", "1");
		}

		// When either station name is blank, the title falls back to the names carried in the
		// result.
		if (TextUtils.isEmpty(fromStation.getName())
				|| TextUtils.isEmpty(toStation.getName())) {
			if (null != result) {
				((TextView) findViewById(R.id.filghtLine))
						.setText(result.getFromStationName() + " 至 "
								+ result.getToStationName());
			}
		} else {
			((TextView) findViewById(R.id.filghtLine)).setText(fromStation
					.getName() + " 至 " + toStation.getName());
		}

		backView = findViewById(R.id.backImage);
		backView.setOnClickListener(new BackClickListener(this));

		// 列车列表
		adapter = new TrainListAdapter(this);
		trainListView = (ListView) this.findViewById(R.id.trainListView);
		trainListView.setAdapter(adapter);
		trainListView.setOnItemClickListener(new TrainItemClickListener(this));

		prevDayView = findViewById(R.id.prevDayBtn);
		nextDayView = findViewById(R.id.nextDayBtn);
		prevDayView.setOnClickListener(new PrevDayClickListener(this));
		nextDayView.setOnClickListener(new NextDayClickListener(this));
		updateDateHeader();

		sortDefaultRadio = (RadioButton) findViewById(R.id.btnListSortDefault);
		sortTimeRadio = (RadioButton) findViewById(R.id.btnListSortTime);
		sortDurationRadio = (RadioButton) findViewById(R.id.btnListSortDuration);

		// Tags 0, 1 and 2 are the sortMode values that refreshList switches on.
		sortDefaultRadio.setTag(Integer.valueOf(0));
		sortTimeRadio.setTag(Integer.valueOf(1));
		sortDurationRadio.setTag(Integer.valueOf(2));

		sortDefaultRadio.setOnCheckedChangeListener(checkedChangeListener);
		sortTimeRadio.setOnCheckedChangeListener(checkedChangeListener);
		sortDurationRadio.setOnCheckedChangeListener(checkedChangeListener);

		// 执行排序
		sortMode = 0;
		// Each new result starts in default order before refreshList sorts with sortMode.
		sortDefaultRadio.setChecked(true);

		refreshList();
	}

	// 按指定日期重新查询车次
	static void queryTrains(TrainListActivity activity, String date) {
		// Creates a new task on each call and passes the chosen date to DateQueryCallback. The
		// task receives the two station codes, the date and an empty fourth argument.
		activity.queryTask = new TrainQueryTask(activity);
		activity.queryTask.setQueryCallback(new DateQueryCallback(activity,
				date));
		activity.queryTask.execute(new String[] {
				activity.fromStation.getCode(), activity.toStation.getCode(),
				date, "" });
	}

	/**
	 * Lets other classes in the package recount trains through the private countHighSpeedTrains.
	 */
	static void updateTrainCounts(TrainListActivity activity,
			List<TrainModel> models) {
		activity.countHighSpeedTrains(models);
	}

	// 统计高铁和普通列车数目
	private void countHighSpeedTrains(List<TrainModel> models) {
		// Recounts from scratch: for 12 trains of which 4 are high-speed, highSpeedCount is 4 and
		// normalCount 8. With no high-speed trains, showAllTrains is forced false, and nothing
		// here sets it back to true.
		highSpeedCount = 0;
		for (TrainModel model : models) {
			String number = model.getNumber();
			if (ViewVisibilityUtil.isHighSpeed(number)) {
				highSpeedCount++;
			}
		}
		normalCount = models.size() - highSpeedCount;
		if (highSpeedCount == 0) {
			showAllTrains = false;
		}

	}

	// 更新日期栏
	final void updateDateHeader() {
		// departDate is compared to today as a string, so both must share one fixed-width format.
		// The previous-day button hides for today or earlier, and an empty departDate also sorts
		// before today and hides it. The next-day button hides once DateUtil2.diffDays reports 19
		// or more.
		dateText = (TextView) findViewById(R.id.dateText);
		if (!TextUtils.isEmpty(departDate)) {
			dateText.setText(DateUtil2.formatDate(departDate));
		}

		String today = DateUtil2.today();
		if (departDate.compareTo(today) <= 0) {
			ViewVisibilityUtil.hide(prevDayView);
		} else {
			ViewVisibilityUtil.show(prevDayView);
		}
		if (DateUtil2.diffDays(departDate) >= 19) {
			ViewVisibilityUtil.hide(nextDayView);
		} else {
			ViewVisibilityUtil.show(nextDayView);
		}

	}

	final void refreshList() {
		// The footer toggle appears only when both high-speed and normal trains exist, and the
		// footer count is checked so it is never added twice.
		if (highSpeedCount == 0 || normalCount == 0) {
			if (trainListView.getFooterViewsCount() == 1) {
				trainListView.removeFooterView(footerView);
			}
		} else {
			if (trainListView.getFooterViewsCount() == 0) {
				trainListView.addFooterView(footerView);
				trainListView.setAdapter(adapter);
			}

			// The footer offers the other view: while only high-speed trains show, it counts the
			// normal ones, otherwise it offers the high-speed-only view. With 4 high-speed trains,
			// 8 normal ones and showAllTrains true, it reads 查看更多车次(普通列车:8趟).
			String footerText = showAllTrains ? String.format(
					"查看更多车次(普通列车:%d趟)", normalCount) : String.format(
					"只看高铁(高铁:%d趟)", highSpeedCount);
			this.footerText.setText(footerText);
		}

		// 需要展示的项
		List<TrainModel> trains = new ArrayList<TrainModel>();
		// Filters to high-speed trains only while the flag is set and at least one exists.
		if (showAllTrains && highSpeedCount > 0) {
			for (TrainModel model : result.getTrains()) {
				String number = model.getNumber();
				if (ViewVisibilityUtil.isHighSpeed(number)) {
					trains.add(model);
				}
			}
		} else {
			trains = result.getTrains();
		}

		// 过滤后不超过10趟时显示全部车次
		if (trains.size() <= 10) {
			// A filtered list of 10 or fewer falls back to every train: with 4 high-speed out of
			// 12, all 12 are shown. Here and in the else branch, trains is the model's own list,
			// so the sort below reorders result in place.
			trains = result.getTrains();
		}

		// Seat info is filled on every refresh for each train about to be shown.
		for (TrainModel model : trains) {
			SeatInfoHelper.fillSeatInfo(model, seatCodeMap);
		}

		if (sortMode == 0) {
			Collections.sort(trains, new DefaultSortComparator(this));
		} else if (sortMode == 1) { // 按发车时间排序
			Collections.sort(trains, new TimeSortComparator(this));
		} else if (sortMode == 2) { // 按历时排序
			Collections.sort(trains, new DurationSortComparator(this));
		}

		// The adapter receives the mode as well as the sorted data before it is told to redraw.
		adapter.setSortMode(sortMode);
		adapter.setData(trains);
		adapter.notifyDataSetChanged();
		// Scrolls to the top only when there is something to show.
		if (trains.size() > 0) {
			trainListView.setSelection(0); // 新数据需要滚到顶部
		}
	}

	/**
	 * Made visible when parseIntent has no result and starts a query instead.
	 */
	TextView hintView;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// The layout must be set before parseIntent, which looks up the title, hint and list
		// views.
		setContentView(R.layout.trainlist);
		hintView = (TextView) findViewById(R.id.trainHintBanner);

		this.parseIntent(this.getIntent());
	}

	@Override
	protected void onNewIntent(final Intent intent) {

		// Extras missing from the new intent keep the previous values, because parseIntent only
		// overwrites fields whose extra is present.
		super.onNewIntent(intent);
		parseIntent(intent);
	}

	/**
	 * Keys that parseIntent reads: a Parcelable TrainListModel, the depart date, Serializable
	 * StationModel objects for both ends, and a URL.
	 */
	final static String INTENT_EXTRA_TRAIN_LIST_RESULT = "TrainListActivity.INTENT_EXTRA_TRAIN_LIST_RESULT";
	final static String INTENT_EXTRA_DEPART_DATE = "TrainListActivity.INTENT_EXTRA_DEPART_DATE";
	final static String INTENT_EXTRA_FROM = "TrainListActivity.INTENT_EXTRA_FROM";
	final static String INTENT_EXTRA_TO = "TrainListActivity.INTENT_EXTRA_TO";
	final static String INTENT_EXTRA_URL = "TrainListActivity.INTENT_EXTRA_URL";

	private void parseIntent(Intent intent) {
		if (intent.hasExtra(INTENT_EXTRA_TRAIN_LIST_RESULT)) {
			result = (TrainListModel) intent
					.getParcelableExtra(INTENT_EXTRA_TRAIN_LIST_RESULT);
		}
		if (intent.hasExtra(INTENT_EXTRA_DEPART_DATE)) {
			departDate = intent
					.getStringExtra(INTENT_EXTRA_DEPART_DATE);
		}
		if (intent.hasExtra(INTENT_EXTRA_FROM)) {
			fromStation = (StationModel) intent
					.getSerializableExtra(INTENT_EXTRA_FROM);
		}
		if (intent.hasExtra(INTENT_EXTRA_TO)) {
			toStation = (StationModel) intent
					.getSerializableExtra(INTENT_EXTRA_TO);
		}
		if (intent.hasExtra(INTENT_EXTRA_URL)) {
			url = intent.getStringExtra(INTENT_EXTRA_URL);
		}

		if (null != result) {
			setupResultView();
		} else {
			// Without a result, the screen shows the hint and queries using the orgcode, dstcode,
			// date and gtweburl extras instead of the keys above.
			hintView.setVisibility(View.VISIBLE);
			String orgCode = intent.getStringExtra("orgcode");
			String dstCode = intent.getStringExtra("dstcode");
			final String queryDate = intent.getStringExtra("date");
			String webUrl = intent.getStringExtra("gtweburl");

			((TextView) findViewById(R.id.filghtLine)).setText("");
			String date = queryDate;
			departDate = date;

			// Existing station objects are kept and only their codes replaced, so names from
			// earlier extras survive.
			if (fromStation == null) {
				fromStation = new StationModel();
			}
			fromStation.setCode(orgCode);

			if (toStation == null) {
				toStation = new StationModel();
			}
			toStation.setCode(dstCode);

			url = webUrl;
			// Unlike queryTrains, this path uses QueryCallback with the date taken from the
			// intent.
			queryTask = new TrainQueryTask(this);
			queryTask.setQueryCallback(new QueryCallback(this,
					queryDate));
			queryTask.execute(new String[] { fromStation.getCode(),
					toStation.getCode(), queryDate, "" });
		}
	}
}
