/*
 * A search screen that lets the user type a flight number and lists matching pickup flights for
 * one airport and terminal on today's date. initData stores the airport code, terminal code and
 * date, and both the search button and the keyboard's search action pass the typed text with them
 * to startFetchFlights. That method starts a FetchFlightTask, which calls
 * FlightDataApi.fetchAirportPickupFlights and, in onPostExecute, writes the flight list into the
 * activity's mFlights. FlightAdapter reads that list directly to draw its rows, and updateView
 * switches between the list and the no-result prompt. mIsFetchingFlights allows only one search at
 * a time, and cancelFetchFlights clears it when a task finishes or is cancelled.
 */
package com.talvonia.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.AirportPickupFlight;
import com.talvonia.httpdata.AirportPickupFlightsResult;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DateHelper;
import com.talvonia.view.base.PageIdActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 从机场实用到接机航班号查询
 *
 */
public class AirportPracticalPickupFlyNoSearch extends PageIdActivity {
    /**
     * Its text becomes the first task parameter, the flight number.
     */
    EditText et_searchCondition;
    private TextView tv_searchPrompt;
    private TextView tv_excuteSearch;
    /* 无搜索结果 */
    TextView tv_noResultPrompt;
    private ListView lv_searchResult;
    /**
     * Intent extras read in initData; getStringExtra gives null when an extra is missing, and that
     * null is passed on to the task as is.
     */
    String mEcity;
    String mHZCode;
    /**
     * Set once in initData and sent as the fourth task parameter, so every search on this screen
     * uses the same date.
     */
    String mFlyDate;
    /** 标识正在查询航班 */
    private boolean mIsFetchingFlights = false;
    /** 查询航班任务 */
    private FetchFlightTask mFetchFlightTask = null;
    /** 页面上下文信息 */
    Context mContext = null;
    /** 搜索结果：航班列表 */
    List<AirportPickupFlight> mFlights = null;
    /** 航班列表适配器 */
    FlightAdapter mFlightsAdapter = null;
    /* 无搜索结果 */
    private static final int NO_RESULT = 1;
    /* 有搜索结果 */
    private static final int HAS_RESULT = 2;
    /**
     * The layout must be set before initUI, since initUI looks up every view by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practical_airport_pickup_flyno_search);

        // initData must run first because initUI hands mFlightsAdapter to the list; in the other
        // order setAdapter would receive null.
        initData();
        initUI();

    }

    private void initData() {
        mContext = AirportPracticalPickupFlyNoSearch.this;
        // The adapter keeps a reference to this activity and reads mFlights live, so replacing
        // mFlights only shows once notifyDataSetChanged is called.
        mFlightsAdapter = new FlightAdapter(this, mContext);
        // The airport page that opens the search gives its airport and terminal; the flights are today's.
        Intent intent = getIntent();
        mEcity = intent.getStringExtra(AirportPracticalActivity.INTENT_EXTRA_AIRPORTCODE);
        mHZCode = intent.getStringExtra(AirportPracticalActivity.INTENT_EXTRA_TERMINALCODE);
        mFlyDate = DateHelper.getTodayWithDash();
    }

    private void initUI() {
        tv_searchPrompt = (TextView) findViewById(R.id.promptSearch);
        tv_noResultPrompt = (TextView) findViewById(R.id.noResultPrompt);
        lv_searchResult = (ListView) findViewById(R.id.searchResulatInListView);
        // mFlights is still null here, so the list starts with zero rows.
        lv_searchResult.setAdapter(mFlightsAdapter);
        lv_searchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });

        et_searchCondition = (EditText) findViewById(R.id.inputWord);
        tv_excuteSearch = (TextView) findViewById(R.id.executeSearch);
        // An empty field is ignored entirely, so no search starts and the keyboard is not touched.
        tv_excuteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(et_searchCondition.getText()
                        .toString())) {
                    String pinyin = et_searchCondition.getText().toString();
                    // If a search is already running, this request is dropped rather than queued.
                    startFetchFlights(pinyin, mEcity, mHZCode, mFlyDate);

                    // 隐藏软件盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput switches the keyboard's state, so it is hidden when it is
                    // showing.
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.toggleSoftInput(
                                0,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        // Unlike the button, this path toggles the keyboard even when the field is empty. IME_NULL
        // is also accepted, which covers an Enter key that sends no IME action.
        et_searchCondition
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH
                                || actionId == EditorInfo.IME_NULL) {
                            if (!TextUtils.isEmpty(et_searchCondition.getText()
                                    .toString())) {
                                String pinyin = et_searchCondition.getText()
                                        .toString();
                                startFetchFlights(pinyin, mEcity, mHZCode,
                                        mFlyDate);
                            }

                            // 隐藏软件盘
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager.isActive()) {
                                inputMethodManager.toggleSoftInput(
                                        0,
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                        // Returning false leaves the action unconsumed, so the widget's default
                        // handling still runs after this one.
                        return false;
                    }
                });

        // 打开软件盘（显示）
        final Timer timer = new Timer();
        // Runs once, 100 ms after setup, to toggle the keyboard open once the layout is on screen.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the only run ends the Timer's thread after this single
                // execution.
                timer.cancel();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(
                        0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    /**
     * 开始查询
     */
    final void startFetchFlights(String flyNo, String ecity, String hzCode,
                                 String goDate) {
        // Example: two quick taps on the search button start only one task, because the second tap
        // finds the flag already set.
        if (!mIsFetchingFlights) {
            mFetchFlightTask = new FetchFlightTask(AirportPracticalPickupFlyNoSearch.this,
                    mContext);
            // The parameter order here must match the indexes that doInBackground reads: 0 is the
            // flight number, 1 the airport, 2 the terminal and 3 the date.
            mFetchFlightTask.safeExecute(flyNo, ecity, hzCode, goDate);
            mIsFetchingFlights = true;
        }
    }

    /**
     * 取消查询
     */
    final void cancelFetchFlights() {
        // The null check makes repeated calls harmless. onCancelled and onPostExecute both call
        // this method, and a second call finds the task already cleared.
        if (mFetchFlightTask != null) {
            mFetchFlightTask.cancel(true);
            mFetchFlightTask = null;
            mIsFetchingFlights = false;
        }
    }

    /**
     * 更新布局
     *
     */
    final void updateView(int type) {
        // This returns early if called before initUI has found the views.
        if (tv_searchPrompt == null || tv_noResultPrompt == null
                || lv_searchResult == null || et_searchCondition == null) {
            return;
        }

        // Any other type leaves every view's visibility unchanged.
        switch (type) {
            case NO_RESULT:
                tv_searchPrompt.setVisibility(View.GONE);
                tv_noResultPrompt.setVisibility(View.VISIBLE);
                lv_searchResult.setVisibility(View.GONE);
                break;
            case HAS_RESULT:
                tv_searchPrompt.setVisibility(View.GONE);
                tv_noResultPrompt.setVisibility(View.GONE);
                lv_searchResult.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 查询航班异步任务
     */
    class FetchFlightTask extends
            SafeAsyncTask<String, Void, AirportPickupFlightsResult> {
        /**
         * The task writes its results into this activity's fields and views.
         */
        AirportPracticalPickupFlyNoSearch activity = null;
        Context imContext = null;

        public FetchFlightTask(
                AirportPracticalPickupFlyNoSearch activity,
                Context imContext) {
            super(imContext, "正在查询航班...", false);
            this.activity = activity;
            this.imContext = imContext;
        }

        @Override
        protected AirportPickupFlightsResult doInBackground(String... params) {
            // Parameters that are not supplied stay empty. For example, safeExecute("CA123")
            // searches with empty airport, terminal and date; an element passed as null stays
            // null.
            String flyNo = "";
            String ecity = "";
            String hzcode = "";
            String goDate = "";
            if (params != null) {
                if (params.length > 0) {
                    flyNo = params[0];
                }
                if (params.length > 1) {
                    ecity = params[1];
                }
                if (params.length > 2) {
                    hzcode = params[2];
                }
                if (params.length > 3) {
                    goDate = params[3];
                }
            }

            AirportPickupFlightsResult result = FlightDataApi.fetchAirportPickupFlights(imContext,
                    flyNo, ecity, hzcode, goDate);

            return result;
        }

        @Override
        protected void onCancelled() {
            // Resetting through the activity clears the busy flag, so a cancelled search does not
            // block the next one.
            super.onCancelled();
            activity.cancelFetchFlights();
        }

        @Override
        protected void onPostExecute(AirportPickupFlightsResult result) {
            // There are three outcomes. A null result only shows a message and leaves the views as
            // they were. Code 1 with a non-empty list shows the list. Code 1 with an empty list,
            // or any other code, shows the no-result prompt with the result's description.
            if (result == null) {
                AppUtils.showMessage("很抱歉，获取数据失败", activity.mContext);
            } else if (result.code == 1) {
                // This replaces the list the adapter reads; a null from getFlight falls into the
                // no-result branch.
                activity.mFlights = result.getFlight();
                if (activity.mFlights != null && activity.mFlights.size() > 0) {
                    activity.updateView(HAS_RESULT);
                    // Called after the list is replaced, so the ListView asks getCount again and
                    // redraws its rows.
                    activity.mFlightsAdapter.notifyDataSetChanged();
                } else {
                    activity.updateView(NO_RESULT);
                    activity.tv_noResultPrompt.setText(result.getDesc());
                }
            } else {
                activity.tv_noResultPrompt.setText(result.getDesc());
                activity.updateView(NO_RESULT);
            }

            // Reached on every outcome, including null, so the busy flag is always cleared once a
            // search ends.
            activity.cancelFetchFlights();
            super.onPostExecute(result);
        }
    }

    /**
     * 航班列表适配器
     */
    class FlightAdapter extends BaseAdapter {
        LayoutInflater imInfater = null;
        AirportPracticalPickupFlyNoSearch activity = null;

        public FlightAdapter(AirportPracticalPickupFlyNoSearch activity,
                             Context context) {
            this.activity = activity;
            imInfater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns zero rows until the first successful search stores a list.
            return activity.mFlights == null ? 0 : activity.mFlights.size();
        }

        @Override
        public Object getItem(int position) {
            // The ListView asks only for positions below getCount, so mFlights is non-null
            // whenever this runs.
            return activity.mFlights.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, since flights carry no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row view is inflated once, and its TextViews are cached in the tag; recycled rows
            // reuse that holder instead of looking the views up again.
            if (convertView == null) {
                convertView = imInfater.inflate(
                        R.layout.practical_airport_pickup_flyno_search_item,
                        null);
                holder = new ViewHolder();
                holder.flyNo = (TextView) convertView
                        .findViewById(R.id.flyNo);
                holder.startTime = (TextView) convertView
                        .findViewById(R.id.startTime);
                holder.endTime = (TextView) convertView
                        .findViewById(R.id.endTime);
                holder.startCity = (TextView) convertView
                        .findViewById(R.id.startPort);
                holder.endCity = (TextView) convertView
                        .findViewById(R.id.endPort);
                holder.warning = (TextView) convertView
                        .findViewById(R.id.warning);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // All five text fields are set on every call, so a recycled row never keeps text from
            // the flight it showed before.
            AirportPickupFlight flight = (AirportPickupFlight) getItem(position);
            holder.flyNo.setText(flight.getNo());
            holder.startTime.setText(flight.getStartTime());
            holder.endTime.setText(flight.getEndTime());
            holder.startCity.setText(flight.getStartCity());
            holder.endCity.setText(flight.getEndCity());

            return convertView;
        }

        /**
         * Caches a row's views so they are looked up only when the row is first inflated.
         */
        class ViewHolder {
            TextView flyNo;
            TextView startTime;
            TextView endTime;
            TextView startCity;
            TextView endCity;
            TextView warning;
        }
    }

}
