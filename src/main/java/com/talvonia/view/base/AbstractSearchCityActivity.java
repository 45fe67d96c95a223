/*
 * Provides a base screen for choosing a city or airport from a grouped, pinned-header list, with
 * live text search, a domestic/international tab switch, a locate button and a banner for updating
 * airport data. Subclasses supply the data, adapters and return intent through abstract methods,
 * and initDataInfo is called whenever the list must be reloaded. onCreate loads the layout and
 * registers an observer of the update observable, while initUI must run afterwards to find the
 * views and wire every listener. Update progress flows from UpdateCityObserver into mHandler,
 * which changes the banner on the handler's thread. Choosing any row ends in
 * returnTheSelectedCity, which records history, sets the result and finishes.
 */
package com.talvonia.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.control.FlatButton;
import com.talvonia.control.PinnedHeaderListView;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.version.VersionHelper;
import com.talvonia.httpdata.CityInfo;
import com.talvonia.utility.ActivityTransition;
import com.talvonia.utility.HeightSlideAnimation;
import com.talvonia.utility.ViewFinder;
import com.talvonia.utility.method.LoggerTool;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.view.R;
import com.talvonia.view.UpdateCityObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractSearchCityActivity extends PageIdActivity {

	/**
	 * Message codes for mHandler; UpdateCityObserver sends the literal values 1, 3 and 2 for
	 * start, fail and success, so these numbers must stay in step with it.
	 */
	public final static int MSG_INIT_CITY_INFO = 0;
	public final static int MSG_UPDATE_START = 1;
	public final static int MSG_UPDATE_SUCCESS = 2;
	public final static int MSG_UPDATE_FAIL = 3;

	private final static int DOMESTIC = 1;
	private final static int INTERNATIONAL = 2;

	/**
	 * Which tab is active; read by subclasses through isDomestic() and changed only when a tab
	 * slide animation ends or setDomestic is called.
	 */
	boolean isDomestic = true;
	/**
	 * Taken from the launching intent's "type" extra in initData; 0 and 1 choose the tab labels in
	 * initTitle and stays 0 when there are no extras.
	 */
	private int mType = 0;
	private FlightManagerDatabaseHelper mDatabaseHelper = null;
	private UpdateCityObservable mUpdateCityObservable = null;
	private UpdateCityObserver mUpdateCityObserver = null;
	EditText mSearchInputBox;
	FlatButton mBtnDeleteInput;
	View mBtnUpdate;
	ImageView mBtnUpdateIcon;
	TextView mBtnUpdateTxt;
	PinnedHeaderListView mCityListView;
	private ListView mSearchResultListView;
	private View mSearchResultListViewContainer;
	/**
	 * Backing list for the search result view; it is filled in place and never replaced, so the
	 * adapter handed out through getSearchListInfo keeps seeing the current results.
	 */
	List<CityInfo> mSearchResultList = new ArrayList<CityInfo>();

	private View lay_switch;

	private TextView txt_domestic_trip;
	private View btn_domestic_trip;
	private TextView txt_international_trip;
	private View btn_international_trip;
	private View mBtnLocate;
	View scrollBar;

	private TextWatcher mSearchConditionWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Shows the clear button only while the box has text, then runs the search on every
			// edit, including the edit that empties the box.
			if(!TextUtils.isEmpty(editable)){
				AbstractSearchCityActivity.this.mBtnDeleteInput.setVisibility(View.VISIBLE);
			}else{
				AbstractSearchCityActivity.this.mBtnDeleteInput.setVisibility(View.GONE);
			}
			searchCity(editable);
		}
	};
	/**
	 * Created without a Looper, so it is bound to the thread that builds the activity and runs the
	 * banner and list updates there, whatever thread the observer sends from.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			try {
				switch (msg.what) {
				// Reloads data, then refreshes the adapter; with a footer the ListView wraps the
				// group adapter in HeaderViewListAdapter, so the wrapped BaseAdapter must be
				// unwrapped to notify it.
				case MSG_INIT_CITY_INFO:
					initDataInfo();
					ListAdapter adapter = mCityListView.getAdapter();
					if (adapter instanceof HeaderViewListAdapter) {
						((BaseAdapter) ((HeaderViewListAdapter) mCityListView
								.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
					} else if (adapter instanceof BaseAdapter) {
						((BaseAdapter) mCityListView.getAdapter()).notifyDataSetChanged();
					}
					// Scrolls back to the top only when the list has rows, so an empty or null
					// list is left alone.
					if (getCityListInfo() != null
							&& getCityListInfo().size() != 0) {
						mCityListView.setSelection(0);
					}
					break;
				case MSG_UPDATE_START:
					mBtnUpdate.setClickable(false);
					mBtnUpdateIcon.setImageResource(R.drawable.icon_update_indicator_refreshing);
					mBtnUpdateTxt.setText("正在更新...");
					// Spins the icon about its centre from 0 to 359 degrees, one turn per 1000 ms,
					// repeated forever with linear speed so it does not slow at each turn;
					// MSG_UPDATE_SUCCESS and MSG_UPDATE_FAIL stop it with clearAnimation.
					RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setRepeatCount(Animation.INFINITE);
					animation.setDuration(1000);
					animation.setInterpolator(new LinearInterpolator());
					mBtnUpdateIcon.startAnimation(animation);
					break;
				case MSG_UPDATE_SUCCESS:
					// Queues a list reload rather than doing it inline, so it runs after this
					// message finishes; the banner stays unclickable after success.
					sendEmptyMessage(MSG_INIT_CITY_INFO);
					mBtnUpdate.setClickable(false);
					mBtnUpdateIcon.clearAnimation();
					mBtnUpdateIcon.setImageResource(R.drawable.icon_update_indicator_success);
					mBtnUpdateTxt.setText("更新完成");
					// Leaves the success text visible for 1500 ms before the banner animation
					// starts.
					postDelayed(new Runnable() {

						@Override
						public void run() {
							HeightSlideAnimation.prepare(AbstractSearchCityActivity.this, mBtnUpdate);
							HeightSlideAnimation slideAnimation = new HeightSlideAnimation(mBtnUpdate, 500);
							mBtnUpdate.startAnimation(slideAnimation);
						}
					}, 1500);
					break;
				case MSG_UPDATE_FAIL:
					sendEmptyMessage(MSG_INIT_CITY_INFO);
					// Unlike success, failure makes the banner clickable again so its click
					// listener can retry the update.
					mBtnUpdate.setClickable(true);
					mBtnUpdateIcon.clearAnimation();
					mBtnUpdateIcon.setImageResource(R.drawable.icon_update_indicator_failure);
					mBtnUpdateTxt.setText("更新失败，点击重试");
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	Dialog mLocateProgressDialog;

	/**
	 * Registered only when the locate button is pressed; each result closes the progress dialog,
	 * then success reloads the list and failure shows an alert, and the receiver then unregisters
	 * itself so the next press can register it again.
	 */
	BroadcastReceiver mLocatingResultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (mLocateProgressDialog != null && mLocateProgressDialog.isShowing()) {
				mLocateProgressDialog.dismiss();
			}
			if (intent != null && ("com.talvonia.action.locating.success").equals(intent.getAction())) {
				initDataInfo();
				ListAdapter adapter = mCityListView.getAdapter();
				if (adapter instanceof HeaderViewListAdapter) {
					((BaseAdapter) ((HeaderViewListAdapter) mCityListView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
				} else if (adapter instanceof BaseAdapter) {
					((BaseAdapter) mCityListView.getAdapter()).notifyDataSetChanged();
				}
			}
			if(intent != null && ("com.talvonia.action.locating.fail").equals(intent.getAction())){
				Method.showAlertDialog("定位失败", getSelfContext());
			}
			unregisterReceiver(this);
		}
	};

	/**
	 * Inflated with the list as parent but not attached, so layout parameters resolve without
	 * adding the view; the list then draws it as the pinned group header.
	 */
	private View getPinnedHeaderView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.citylistview_groupitem_indicator, mCityListView, false);
		TextView localTextView = (TextView) view.findViewById(R.id.city_groupitem_indicator);
		localTextView.setTextColor(0xFF808080);
		((ViewGroup) localTextView.getParent()).setBackgroundColor(0xFFE8EDF1);
		return view;
	}

	private SpannableString getSpannableString(String mainContent,
			String subContent, int textSize) {
		String mHintContent = mainContent + " " + subContent;
		SpannableString mSpannableString = new SpannableString(mHintContent);
		int mStartIndex = mHintContent.indexOf(subContent);
		int mEndIndex = mStartIndex + subContent.length();
		mSpannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, Method
				.dip2px(getSelfContext(), textSize), ColorStateList
				.valueOf(0xFF989999), null), mStartIndex, mEndIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return mSpannableString;
	}

	/**
	 * HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly; the window token
	 * comes from the search box, so it must already be attached.
	 */
	final void hideSoftInputMethod() {
		LoggerTool.d("hideSoftInputMethod");
		InputMethodManager inputMethodManage = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManage.hideSoftInputFromWindow(mSearchInputBox.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	private void initBtnUpdate() {
		String localVersion = VersionHelper.getLocalCityDataVersion();
		String remoteVersion = SharedPreferencesHelper.getCityAirportInfoVersion(this);

		// The versions are compared as strings, character by character: local "3" and remote "4"
		// give a positive result and show the banner, while an empty remote version always hides
		// it.
		if(!TextUtils.isEmpty(remoteVersion) && (remoteVersion.compareTo(localVersion) > 0)){
			//本地版本号小于远程版本号
			switch (mUpdateCityObservable.getUpdateType()) {
			case UPDATE_READY:
				mBtnUpdateTxt.setText("有新的机场信息，点击更新");
				mBtnUpdateIcon.setImageResource(R.drawable.icon_update_indicator_ready);
				break;
			case UPDATE_START:
				mBtnUpdateIcon.setImageResource(R.drawable.icon_update_indicator_refreshing);
				mBtnUpdateTxt.setText("正在更新...");
				RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setRepeatCount(Animation.INFINITE);
				animation.setDuration(1000);
				animation.setInterpolator(new LinearInterpolator());
				mBtnUpdateIcon.startAnimation(animation);
				mBtnUpdate.setClickable(false);
				break;
			case UPDATE_FAIL:
				mBtnUpdateIcon.setImageResource(R.drawable.icon_update_indicator_failure);
				mBtnUpdateTxt.setText("更新失败，点击重试");
				break;
			
			default:
				break;
			}
			mBtnUpdate.setVisibility(View.VISIBLE);
		}else{
			mBtnUpdate.setVisibility(View.GONE);
		}
		
		mBtnUpdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts the update with the stored URL; progress comes back through
				// UpdateCityObserver into mHandler rather than from this call.
				String url = SharedPreferencesHelper.getCityAirportInfoRemoteUrl(AbstractSearchCityActivity.this);
				application.updateCityAirportInfo(url);
			}
		});
		mBtnUpdate.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
		mBtnUpdate.setBackgroundColor(0xFFCFD6DF);
	}

	/**
	 * Builds the locating dialog once; back-cancel and the close view each unregister the result
	 * receiver, since in those paths no broadcast will arrive to unregister it.
	 */
	private void initLocateProgressDialog() {
		mLocateProgressDialog = new Dialog(this);
		mLocateProgressDialog.setCancelable(true);
		mLocateProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside does not cancel, so the only ways out are back, the close view or a
		// locating broadcast, each of which unregisters the receiver.
		mLocateProgressDialog.setCanceledOnTouchOutside(false);
		mLocateProgressDialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				unregisterReceiver(mLocatingResultReceiver);
			}
		});
		View service = LayoutInflater.from(this).inflate(R.layout.service_loading_details1, null);
		View aelterLockClose = service.findViewById(R.id.aelter_lock_close);
		aelterLockClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mLocateProgressDialog != null && mLocateProgressDialog.isShowing()) {
					mLocateProgressDialog.dismiss();
				}
				unregisterReceiver(mLocatingResultReceiver);
			}
		});
		TextView tv_loading = (TextView) service.findViewById(R.id.tv_loading);
		tv_loading.setVisibility(View.VISIBLE);
		tv_loading.setText("正在定位...");
		mLocateProgressDialog.setContentView(service);
		Window window = mLocateProgressDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Types 0 and 1 each set a different pair of labels on the two tabs; any other value keeps the
	 * text from the layout.
	 */
	private void initTitle() {
		switch (mType) {
		case 0:
			txt_domestic_trip.setText("国内出发");
			txt_international_trip.setText("国际出发");
			break;
		case 1:
			txt_domestic_trip.setText("国内到达");
			txt_international_trip.setText("国际到达");
			break;
		}
	}

	private void initView() {
		initTitle();
		initBtnUpdate();
		mSearchInputBox.addTextChangedListener(mSearchConditionWatcher);
		mBtnDeleteInput.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AbstractSearchCityActivity.this.mSearchInputBox.setText("");
				AbstractSearchCityActivity.this.mBtnDeleteInput.setVisibility(View.GONE);
			}
		});
		// Results are read by position from mSearchResultList, the same list the search adapter is
		// expected to show.
		mSearchResultListView.setAdapter(getSearchAdapter());
		mSearchResultListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				hideSoftInputMethod();
				CityInfo cityInfo = mSearchResultList.get(position);
				if(cityInfo != null){
					returnTheSelectedCity(cityInfo);
				}
			}
		});
		// ListView requires footers to be added before setAdapter on older Android versions, so
		// this must stay ahead of the setAdapter call below.
		if(getFooterView() != null){
			mCityListView.addFooterView(getFooterView(), null, false);
			mCityListView.setFooterDividersEnabled(true);
		}
		mCityListView.setAdapter(getGroupAdapter());
		mCityListView.setOnScrollListener(getScrollListener());
		mCityListView.setPinnedHeaderView(getPinnedHeaderView());
		mCityListView
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int index, long arg3) {
						// The index is used as given on the city list; the footer is added as
						// non-selectable, so it is not expected to reach this listener.
						CityInfo info = getCityListInfo().get(index);
						if(info != null){
							returnTheSelectedCity(info);
						}
					}
				});

		// Closes the keyboard when a touch begins on the list; returning false lets the list still
		// scroll and handle clicks.
		mCityListView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					hideSoftInputMethod();
				}
				return false;
			}
		});

		// Runs once after the first layout, because switchCountryType measures tab positions with
		// getLocationInWindow, which gives usable values only after layout; if a subclass called
		// setDomestic(false) earlier, the bar slides to the international tab here.
		scrollBar.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				scrollBar.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
				if (!isDomestic) {
					switchCountryType(true);
				}
			}
		});
		// Each tab reacts only when it is not already active, so repeated taps start no extra
		// animation or reload.
		btn_domestic_trip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isDomestic) {
					switchCountryType(false);
				}

			}
		});
		btn_international_trip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isDomestic) {
					switchCountryType(true);
				}
			}
		});
		// The receiver is registered before locating starts, so a result broadcast sent quickly is
		// not missed.
		mBtnLocate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentFilter filter = new IntentFilter();
				filter.addAction("com.talvonia.action.locating.success");
				filter.addAction("com.talvonia.action.locating.fail");
				registerReceiver(mLocatingResultReceiver, filter);
				if (mLocateProgressDialog != null && !mLocateProgressDialog.isShowing()) {
					mLocateProgressDialog.show();
				}
				application.startLocating();
			}
		});
	}

	/**
	 * Order matters: history and the hook see the city before the activity ends, setResult must
	 * precede finish to be delivered, and the transition override follows finish.
	 */
	final void returnTheSelectedCity(CityInfo cityInfo){
		updateSelectHistory(cityInfo);
		Intent intent = assembleReturnIntent(cityInfo);
		onSelectedFinish(cityInfo);
		setResult(Activity.RESULT_OK, intent);
		finish();
		ActivityTransition.overrideTransition(AbstractSearchCityActivity.this,
				R.anim.scalinrgt, R.anim.scalingconstants);
	}
	/**
	 * Only the emptiness check uses the raw text; a box holding just spaces counts as non-empty
	 * and searches with an empty trimmed string.
	 */
	private void searchCity(Editable editable){
		if (!TextUtils.isEmpty(editable)) {
			mSearchResultList.clear();
			mSearchResultList.addAll(searchCity(editable.toString().trim()));
			// With no matches a single entry carrying only a city name is added so the result list
			// shows a message instead of being blank.
			if(mSearchResultList.size() == 0){
				CityInfo mCityInfo = new CityInfo();
				mCityInfo.setCityName("没有找到相关的机场");
				mSearchResultList.add(mCityInfo);
			}
			((BaseAdapter) mSearchResultListView.getAdapter())
					.notifyDataSetChanged();
			// Searching swaps the grouped list for the result container; clearing the box swaps
			// them back and shows the tip view again.
			mCityListView.setVisibility(View.GONE);
			findViewById(R.id.txt_city_noresult_by_query_tip).setVisibility(View.GONE);
			mSearchResultListViewContainer.setVisibility(View.VISIBLE);
		} else {
			mSearchResultListViewContainer.setVisibility(View.GONE);
			findViewById(R.id.txt_city_noresult_by_query_tip).setVisibility(View.VISIBLE);
			mCityListView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 弹出输入法
	 */

	private void showSoftInputMethod() {
		LoggerTool.d("showSoftInputMethod");
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputMethodManage = (InputMethodManager) AbstractSearchCityActivity.this
						.getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManage.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, showSoftInputMethodDelay());
	}

	/**
	 * The bar moves by the horizontal gap between the two tab labels; with the domestic label at x
	 * 40 and the international one at x 220 the gap is 180, so going to international animates
	 * from scrollX to scrollX+180.
	 */
	final void switchCountryType(boolean isInternatioal) {
		if (isInternatioal) {
			txt_international_trip.setTextColor(0xFF138EEA);
			txt_domestic_trip.setTextColor(getResources().getColor(
					R.color.textGreyColor));
			int[] positon1 = new int[2];
			int[] positon2 = new int[2];
			txt_domestic_trip.getLocationInWindow(positon1);
			txt_international_trip.getLocationInWindow(positon2);
			int x = scrollBar.getScrollX();
			int y = scrollBar.getScrollY();
			x += Math.abs(positon1[0] - positon2[0]);
			TranslateAnimation animation = new TranslateAnimation(
					scrollBar.getScrollX(), x, y, y);
			animation.setDuration(250);
			// fillAfter keeps the bar drawn at the end offset, since the animation does not move
			// the view itself.
			animation.setFillAfter(true);
			animation.setAnimationListener(new AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				// The flag and data change only when the slide ends, so during the 250 ms the old
				// list is still shown.
				public void onAnimationEnd(Animation animation) {
					isDomestic = false;
					initDataInfo();
					ListAdapter adapter = mCityListView.getAdapter();
					if (adapter instanceof HeaderViewListAdapter) {
						((BaseAdapter) ((HeaderViewListAdapter) mCityListView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
					} else if (adapter instanceof BaseAdapter) {
						((BaseAdapter) mCityListView.getAdapter()).notifyDataSetChanged();
					}
				}
			});
			scrollBar.startAnimation(animation);
		} else {
			txt_domestic_trip.setTextColor(0xFF138EEA);
			txt_international_trip.setTextColor(getResources().getColor(
					R.color.textGreyColor));
			int[] positon1 = new int[2];
			int[] positon2 = new int[2];
			txt_domestic_trip.getLocationInWindow(positon1);
			txt_international_trip.getLocationInWindow(positon2);
			int x = scrollBar.getScrollX();
			int y = scrollBar.getScrollY();
			// Going back runs the same 180 px example in reverse, from scrollX+180 to scrollX, so
			// the bar returns to its laid-out place under the domestic tab.
			int distance = Math.abs(positon1[0] - positon2[0]);
			TranslateAnimation animation = new TranslateAnimation(
					x + distance, x, y, y);
			animation.setDuration(250);
			animation.setFillAfter(true);
			animation.setAnimationListener(new AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					isDomestic = true;
					initDataInfo();
					ListAdapter adapter = mCityListView.getAdapter();
					if (adapter instanceof HeaderViewListAdapter) {
						((BaseAdapter) ((HeaderViewListAdapter) mCityListView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
					} else if (adapter instanceof BaseAdapter) {
						((BaseAdapter) mCityListView.getAdapter()).notifyDataSetChanged();
					}
				}
			});
			scrollBar.startAnimation(animation);
		}
	}

	/**
	 * Builds the result intent for the chosen city; it is called after the history update and
	 * before onSelectedFinish.
	 */
	public abstract Intent assembleReturnIntent(CityInfo cityInfo);

	/**
	 * Rows of the grouped list; mHandler checks it for null or empty before scrolling, and the
	 * item click indexes into it by position.
	 */
	public abstract List<CityInfo> getCityListInfo();

	public FlightManagerDatabaseHelper getDatabaseHelper() {
		return mDatabaseHelper;
	}

	/**
	 * Returning a view adds it as a non-selectable footer, which makes the list's adapter a
	 * HeaderViewListAdapter.
	 */
	protected View getFooterView(){
		return null;
	}
	public abstract BaseAdapter getGroupAdapter();

	public Handler getHandler() {
		return this.mHandler;
	}

	public abstract OnScrollListener getScrollListener();

	public abstract BaseAdapter getSearchAdapter();

	public List<CityInfo> getSearchListInfo() {
		return this.mSearchResultList;
	}

	/**
	 * Reads the type extra, opens the database helper and starts observing update events;
	 * onDestroy removes the observer again.
	 */
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mType = bundle.getInt("type");
		}
		mDatabaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);
		mUpdateCityObservable = application.getUpdateCityObservable();
		mUpdateCityObserver = new UpdateCityObserver(this);
		mUpdateCityObservable.addObserver(mUpdateCityObserver);
	}

	/**
	 * Reloads the data behind the lists; callers notify the adapter right after, so it must finish
	 * updating the data before returning.
	 */
	public abstract void initDataInfo();

	/**
	 * onCreate does not call this, so the views, the dialog and all listeners exist only after it
	 * runs; the layout must already be set.
	 */
	public void initUI() {
		mSearchInputBox = (EditText) findViewById(R.id.middleEdittext);
		mBtnDeleteInput = (FlatButton) findViewById(R.id.deleteInputBtn);
		mCityListView = (PinnedHeaderListView) findViewById(R.id.lv);
		mSearchResultListView = (ListView) findViewById(R.id.search_result_listview);
		mSearchResultListViewContainer = findViewById(R.id.rly_searh);
		mBtnUpdate = findViewById(R.id.btnUpdate);
		mBtnUpdateIcon = (ImageView) findViewById(R.id.lbl_update_icon);
		mBtnUpdateTxt = (TextView) findViewById(R.id.lbl_update_txt);
		scrollBar = findViewById(R.id.imgScroll);
		txt_domestic_trip = (TextView) findViewById(R.id.txt_domestic_trip);
		btn_domestic_trip = findViewById(R.id.btn_domestic_trip);
		txt_international_trip = (TextView) findViewById(R.id.txt_international_trip);
		btn_international_trip = findViewById(R.id.btn_international_trip);
		mBtnLocate = findViewById(R.id.btn_locate);
		if(showLocationButton()){
			mBtnLocate.setVisibility(View.VISIBLE);
		}else{
			mBtnLocate.setVisibility(View.INVISIBLE);
		}

		// The switch row and the locate button are shown or hidden from subclass flags before
		// initView wires their listeners.
		lay_switch = (View) ViewFinder.find(this, R.id.lay_switch);
		if(showSwitchButton()){
			lay_switch.setVisibility(View.VISIBLE);
		}else{
			lay_switch.setVisibility(View.GONE);
		}
		initLocateProgressDialog();
		initView();
	}

	public boolean isDomestic() {
		return this.isDomestic;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_selectcity);
		initData();
	}

	/**
	 * The receiver is unregistered here only while the dialog is showing, because the other paths
	 * (broadcast, cancel, close view) already unregister it when they dismiss the dialog.
	 */
	protected void onDestroy() {
		if (mLocateProgressDialog != null && mLocateProgressDialog.isShowing()) {
			mLocateProgressDialog.dismiss();
			unregisterReceiver(mLocatingResultReceiver);
		}
		super.onDestroy();
		// Detaching the observer stops later update events from posting messages to this destroyed
		// activity's handler.
		if (mUpdateCityObserver != null) {
			mUpdateCityObservable.deleteObserver(mUpdateCityObserver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityTransition.overrideTransition(AbstractSearchCityActivity.this,
					R.anim.scalinrgt, R.anim.scalingconstants);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The back button listener is set again on every resume; it finishes with the same transition
	 * as the back key.
	 */
	protected void onResume() {
		super.onResume();
		((FlatButton) findViewById(R.id.backBtn))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						finish();
						ActivityTransition.overrideTransition(
								AbstractSearchCityActivity.this,
								R.anim.scalinrgt, R.anim.scalingconstants);
					}
				});
	}
	/**
	 * Hook called with the chosen city after the return intent is built and before the result is
	 * set; empty by default.
	 */
	public void onSelectedFinish(CityInfo cityInfo){
		
	}
	/**
	 * Returns matches for the trimmed query; the caller copies them into mSearchResultList, so the
	 * returned list is not kept.
	 */
	public abstract List<CityInfo> searchCity(String part);

	public void setDomestic(boolean isDomestic) {
		this.isDomestic = isDomestic;
	}

	public abstract boolean showLocationButton();

	public abstract long showSoftInputMethodDelay();

	public abstract boolean showSwitchButton();

	public abstract void updateSelectHistory(CityInfo cityInfo);
}
