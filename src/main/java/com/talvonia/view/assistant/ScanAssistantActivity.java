/*
 * Shows the trips that a background SMS scan found and stored in the local database, as a list of
 * date groups that hold flights and hotels, and lets the user open, delete or re-scan them.
 * onCreate registers two broadcast receivers, builds the views and calls updateViewState.
 * updateViewState then shows the stored rows, shows an empty panel, or starts ScanMessageService
 * and shows a scanning panel. The scan-over broadcast and the broadcast sent after a single delete
 * both lead back to buildListItems, which rebuilds assistantList and resets checkedStates before
 * the adapter is notified. Detail lookups, single deletes and full re-analysis each run through a
 * RequestTask and share the waitDialog field, which each request's result callback dismisses.
 */
package com.talvonia.view.assistant;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvonia.common.DeviceInfo;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.network.task.RequestTask;
import com.talvonia.network.task.ResultCallback;
import com.talvonia.network.task.SuccessCallback;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.Log;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method2;
import com.talvonia.utility.method.Method3;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;
import com.talvonia.view.smsservice.model.CheckinDetailResult;
import com.talvonia.view.smsservice.model.SmsResult;
import com.talvonia.view.smsservice.model.TravelDetailResult;
import com.talvonia.view.smsservice.parser.DynamicInfoRequest;
import com.talvonia.view.smsservice.parser.SmsResponseParser;
import com.talvonia.view.smsservice.parser.TravelDetailRequest;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanAssistantActivity extends PageIdActivity {

	private TextView titleView;
	
	ListView assistantListView;

	IWXAPI wxApi;
	
	AssistantAdapter assistantAdapter;

	/**
	 * Row groups built by buildListItems; every reload assigns a new list here and then calls
	 * notifyDataSetChanged on assistantAdapter.
	 */
	List<AssistantListObj> assistantList = null;

	MenuAdapter menuAdapter;

	FlightManagerDatabaseHelper dbHelper;

	DialogHelper dialogHelper;

	/**
	 * Bottom options sheet; it is assigned each time the options button is tapped and dismissed
	 * first thing in menuItemClickListener.
	 */
	Dialog bottomMenuDialog;

	ListView menuListView;

	/**
	 * Labels for the options sheet (share, re-analyze trips, settings). Because menuListView has a
	 * non-selectable header at position 0, item i appears at list position i + 1, and the switch
	 * in menuItemClickListener keys on that shifted position.
	 */
	List<String> menuItems = new ArrayList<String>();

	View emptyView;

	View scanningView;

	private View scanButton;

	private ProgressBar progressBar;

	/**
	 * Name confirmation popup; the listeners built in showNameMenu read this field only when
	 * clicked, so it must hold the popup they belong to.
	 */
	Dialog popupDialog;

	private String[] params = new String[] { "", "", "" };
	
	/**
	 * Progress dialog shared by queryTravelDetail, showDeleteConfirm and the re-analyze option;
	 * each flow overwrites it, and each result callback dismisses whatever dialog the field holds
	 * at that moment.
	 */
	Dialog waitDialog;
	
	/**
	 * Expanded state per row, keyed by stroke id; buildListItems clears it and puts false for each
	 * new flight and hotel, and toggleClickListener flips entries between true and false.
	 */
	Map<String, Boolean> checkedStates = new HashMap<String, Boolean>();
	
	/**
	 * Handles the delete broadcast: flag "0" shows only the empty panel, and flag "1" (sent by
	 * showDeleteConfirm after a confirmed server delete) reloads rows from the database.
	 */
	private BroadcastReceiver deleteAllReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String flag = intent.getStringExtra("flag");
			if (flag.equals("0")) {
				assistantListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				scanningView.setVisibility(View.GONE);
			} else if (flag.equals("1")) {
				emptyView.setVisibility(View.GONE);
				assistantListView.setVisibility(View.VISIBLE);
				// The reload reads a database from which the deleted row is already gone; if that
				// was the last row, the empty panel replaces the list.
				assistantList = buildListItems(dbHelper.getAssistantData());

				if (assistantList.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					scanningView.setVisibility(View.GONE);
					assistantListView.setVisibility(View.GONE);
				}
				
				assistantAdapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Records that a scan has finished, so updateViewState will not start the service again for an
	 * empty database, then shows the list if any rows were stored.
	 */
	private BroadcastReceiver scanOverReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.v("pw1", "scan is over");
			Method3.writeFirstScanAssistant(context, true);
			if (dbHelper.getAssistantCount() > 0) {
				emptyView.setVisibility(View.GONE);
				assistantListView.setVisibility(View.VISIBLE);
				assistantList = buildListItems(dbHelper.getAssistantData());
				assistantAdapter.notifyDataSetChanged();
			} else {
				// With no results, the scanning panel stays on screen for 2000 ms and is then
				// hidden while sliding out.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// The y delta runs from 0 to -1.0 relative to the panel itself, so over
						// 500 ms it moves up by exactly its own height.
						TranslateAnimation animation = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f,
								Animation.RELATIVE_TO_SELF, -1.0f);
						animation.setDuration(500);
						scanningView.setVisibility(View.GONE);
						scanningView.startAnimation(animation);
					}
				}, 2000);
			}
		}
	};

	/**
	 * Returns the first flight whose departure code, arrival code and flight number match
	 * case-insensitively and whose date matches exactly, or null when none matches or the list is
	 * empty. For example, "ca123" PEK to SHA matches a stored "CA123" pek to sha on the same date.
	 */
	private AssistantListFlightObj findFlight(String depCode, String arrCode,
			String date, String flightNo,
			List<AssistantListFlightObj> flights) {
		AssistantListFlightObj result = null;
		if (flights.size() == 0) {
			return result;
		}
		for (AssistantListFlightObj flight : flights) {
			if (flight.getDepCode().toUpperCase().equals(depCode.toUpperCase())
					&& flight.getArrCode().toUpperCase().equals(arrCode.toUpperCase())
					&& flight.getDate().equals(date)
					&& flight.getFlightNo().toUpperCase().equals(flightNo.toUpperCase())) {
				result = flight;
				break;
			}
		}
		return result;
	}

	/**
	 * Drops one leading "0" from strings longer than one character, so "09" gives "9" and "007"
	 * gives "07". Any string of length 0 or 1 becomes empty, so "7" gives "".
	 */
	private String trimLeadingZero(String source) {
		String result = source;
		if (result.length() > 1) {
			if (result.substring(0, 1).equals("0")) {
				result = result.substring(1, result.length());
			}
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * Turns database rows into date groups: a new AssistantListObj starts whenever a row's date
	 * differs from the previous row's date, so rows of one date share a group only if they arrive
	 * next to each other. Within a group, flight rows with the same route, number and date merge
	 * into one item that collects passenger names, each hotel row becomes its own item, and rows
	 * of any other type only set the subtitle.
	 */
	private List<AssistantListObj> buildListItems(List<AssistantObj> serviceObjs) {
		List<AssistantListObj> result = new ArrayList<AssistantListObj>();
		String firstItemTitle = "";
		AssistantListObj listObj = null;
		// Expanded flags from the previous build are discarded, so every row starts collapsed
		// after a reload.
		if (checkedStates != null) {
			checkedStates.clear();
		}
		for (AssistantObj serviceObj : serviceObjs) {
			// The first row always opens a group that has a title.
			if (TextUtils.isEmpty(firstItemTitle)) {
				listObj = new AssistantListObj();
				result.add(listObj);
				listObj.setTitle(serviceObj.getDate());
				firstItemTitle = serviceObj.getDate();
			} else {
				if (!firstItemTitle.equals(serviceObj.getDate())) {
					listObj = new AssistantListObj();
					result.add(listObj);
					// the title is shown only when the month part changes
					try {
						// Compares the first seven characters of the two dates. If either date is
						// shorter than that, substring throws, the exception is swallowed, and the
						// group stays untitled.
						if (!firstItemTitle.substring(0, 7).equals(serviceObj.getDate().substring(0, 7))) {
							listObj.setTitle(serviceObj.getDate());
						}
					} catch (Exception e) {
					}
					firstItemTitle = serviceObj.getDate();
				}
			}
			// Each row rewrites the subtitle with its own date; rows within one group always share
			// that date, so the value does not change.
			listObj.setSubtitle(serviceObj.getDate());
			if (serviceObj.getType().equals("1")) {
				// it's a flight
				AssistantListFlightObj findedFlight = findFlight(serviceObj.getDepCode(),
						serviceObj.getArrCode(), serviceObj.getDate(), serviceObj.getFlightNo(),
						listObj.getFlights());
				// A duplicate flight adds no new item and no checkedStates entry; it only
				// contributes passenger names.
				if (findedFlight != null) {
					// if has this flight
					if (!TextUtils.isEmpty(serviceObj.getPassengerNames())
							&& TextUtils
									.isEmpty(Method3.getAssistantName(this))) {
						// Names are collected only while no assistant name is stored. For example,
						// a row with "A,B" followed by a duplicate with "C" gives one flight
						// listing A, B and C.
						String[] customers = serviceObj.getPassengerNames().split(",");
						if (customers != null && customers.length > 0) {
							for (String name : customers) {
								findedFlight.getPassengerNames().add(name);
							}
						}
					}
				} else {
					// if hasn't this flight
					AssistantListFlightObj item = new AssistantListFlightObj();
					item.setId(serviceObj.getId());
					item.setDepCode(serviceObj.getDepCode());
					item.setArrCode(serviceObj.getArrCode());
					item.setDepCity(serviceObj.getDepCity());
					item.setArrCity(serviceObj.getArrCity());
					item.setDate(serviceObj.getDate());
					item.setDepTime(serviceObj.getDepTime());
					item.setFlightNo(serviceObj.getFlightNo());
					if (!TextUtils.isEmpty(serviceObj.getPassengerNames())
							&& TextUtils
									.isEmpty(Method3.getAssistantName(this))) {
						String[] customers = serviceObj.getPassengerNames().split(",");
						if (customers != null && customers.length > 0) {
							for (String name : customers) {
								item.getPassengerNames().add(name);
							}
						}
					}
					// Only the first row of a merged flight registers its id, so the item's id and
					// its checkedStates key both come from that row.
					checkedStates.put(serviceObj.getId(), false);
					listObj.getFlights().add(item);
				}
			} else if (serviceObj.getType().equals("2")) {
				// it's a hotel
				AssistantListHotelObj item = new AssistantListHotelObj();
				item.setId(serviceObj.getId());
				item.setName(serviceObj.getHotelName());
				item.setCheckInDate(serviceObj.getCheckInDate());
				item.setCheckOutDate(serviceObj.getCheckOutDate());
				checkedStates.put(serviceObj.getId(), false);
				listObj.getHotels().add(item);
			}
			
			// Flights are re-sorted with FlightTimeComparator after every row, so the group stays
			// ordered after each insertion.
			if (listObj.getFlights().size() > 0) {
				Collections.sort(listObj.getFlights(), new FlightTimeComparator(this));
			}
		}
		return result;
	}

	/**
	 * Looks up the views, wires the options button and builds the options ListView once; that same
	 * ListView is reused every time the bottom sheet opens. This must run before updateViewState,
	 * which uses the views and adapter set here.
	 */
	private void initViews() {
		scanButton = findViewById(R.id.button);
		scanButton.setOnClickListener(optionsClickListener);
		emptyView = findViewById(R.id.assistant_empty_panel);
		scanningView = findViewById(R.id.assistant_scanning_panel);
		progressBar = (ProgressBar) findViewById(R.id.assistant_scanning_panel_progressbar);
		titleView = (TextView) findViewById(R.id.title);
		assistantListView = (ListView) findViewById(R.id.assistant_lv);
		assistantAdapter = new AssistantAdapter(this);
		assistantListView.setAdapter(assistantAdapter);
		dialogHelper = new DialogHelper(this);
		menuItems.add("分享到");
		menuItems.add("重新分析行程");
		menuItems.add("设置");
		menuAdapter = new MenuAdapter(this);
		menuListView = new ListView(this);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		menuListView.setLayoutParams(lp);
		View header = LayoutInflater.from(this).inflate(
				R.layout.layout_divider_10, null);
		// The header is added as not selectable, which places the three labels at positions 1 to
		// 3.
		menuListView.addHeaderView(header, null, false);
		menuListView.setHeaderDividersEnabled(true);
		menuListView.setAdapter(menuAdapter);
		menuListView.setOnItemClickListener(menuItemClickListener);
	}

	/**
	 * Fetches one stroke's details and opens AssistantTravelDetailActivity with them. Two tasks
	 * are built: get_travel_detail for the stroke, and get_dynamic_info for flight data. The
	 * second runs from the success callback only when the returned first stroke has type "1". The
	 * type argument goes to the detail screen and decides whether cancelling also cancels the
	 * second task.
	 */
	final void queryTravelDetail(final String strokeId, final String type,
			final String flightNo, final String date, String depCity,
			String arrCity) {
		String[] params = new String[] { "", "", "", "", "", "", "", "", "",
				"", "", "", "" };
		// Method3.getParams fills the 13-slot array. Only slot 0 (sent as sid), slot 1 (sent as
		// uid) and slot 2 (passed to RequestTask.create) are used here.
		Method3.getParams(this, params);
		final RequestTask request = RequestTask.create(this,
				"get_travel_detail", params[2], new TravelDetailRequest());
		request.addParam("sid", params[0]);
		request.addParam("uid", params[1]);
		request.addParam("strokeid", strokeId);
		final RequestTask checkinRequest = RequestTask.create(
				this, "get_dynamic_info", params[2], new DynamicInfoRequest());
		checkinRequest.addParam("sid", params[0]);
		checkinRequest.addParam("uid", params[1]);
		checkinRequest.addParam("no", flightNo);
		checkinRequest.addParam("date", date);
		// City names go through the single-argument URLEncoder.encode, which uses the platform's
		// default charset.
		checkinRequest.addParam("dep", URLEncoder.encode(depCity));
		checkinRequest.addParam("arr", URLEncoder.encode(arrCity));
		checkinRequest.addParam("id", strokeId);
		checkinRequest.addParam("p", DeviceInfo.getPlatform());
		checkinRequest.addParam("cver", "5.6");
		// This callback only enriches the first stroke; it opens nothing and dismisses nothing,
		// leaving both to onResult.
		request.setSuccessCallback(new SuccessCallback<TravelDetailResult>() {

			@Override
			public void onSuccess(TravelDetailResult result) {
				if (result != null) {
					if (result.code.equals("0")) {
						if (result.strokes != null && result.strokes.size() > 0) {
							// a flight trip is completed with its dynamic info
							if (result.strokes.get(0).type.equals("1")) {
								// Runs the dynamic-info request synchronously, then copies its
								// airline, route, date, times, status and terminal over the first
								// stroke in place. If that call returns null, a non-zero code or
								// no detail, the stroke keeps the values from get_travel_detail.
								CheckinDetailResult checkinResult = (CheckinDetailResult) checkinRequest
										.executeSync();
								if (checkinResult != null
										&& "0".equals(checkinResult.code)
										&& checkinResult.detail != null) {
									result.strokes.get(0).airlineName = checkinResult.detail.airlineName;
									result.strokes.get(0).flightNo = checkinResult.detail.flightNo;
									result.strokes.get(0).depCode = checkinResult.detail.depCode;
									result.strokes.get(0).arrCode = checkinResult.detail.arrCode;
									result.strokes.get(0).depCity = checkinResult.detail.depCity;
									result.strokes.get(0).arrCity = checkinResult.detail.arrCity;
									result.strokes.get(0).date = checkinResult.detail.date;
									result.strokes.get(0).depTime = checkinResult.detail.depTime;
									result.strokes.get(0).status = checkinResult.detail.status;
									result.strokes.get(0).arrTime = checkinResult.detail.arrTime;
									result.strokes.get(0).terminal = checkinResult.detail.terminal;
								}
							}
						}
					}
				}
			}
		});
		// Opens the detail screen with the type, the first stroke as an extra and the same stroke
		// as a Gson JSON string. A non-zero code shows the server message instead, and an empty
		// strokes list does neither.
		request.setResultCallback(new ResultCallback<TravelDetailResult>() {

			@Override
			public void onResult(TravelDetailResult result) {
				if (result != null) {
					if (result.code.equals("0")) {
						if (result.strokes != null && result.strokes.size() > 0) {
							Intent openTravelDetail = new Intent(
									ScanAssistantActivity.this,
									AssistantTravelDetailActivity.class);
							openTravelDetail.putExtra(
									"AssistantTravelDetailActivity_Type", type);
							openTravelDetail
									.putExtra(
											"AssistantTravelDetailActivity_Travel_Data",
											result.strokes.get(0));
							openTravelDetail
									.putExtra(
											"AssistantTravelDetailActivity_Travel_Data_JsonStr",
											new Gson().toJson(result.strokes.get(0)));
							startActivity(openTravelDetail);
						}
					} else {
						Method.showAlertDialog(result.message,
								ScanAssistantActivity.this);
					}
				}
				// Dismissed whether the result was null, an error or a success.
				waitDialog.dismiss();
			}
		});
		request.start(new Void[0]);
		// The wait dialog is created after the task is started and stored in the shared field that
		// onResult dismisses.
		waitDialog = Method3
				.showWaitDialog(this, "正在查询行程详情……");
		waitDialog.setCancelable(true);
		// Backing out of the wait dialog cancels the detail task, and for type "1" the
		// dynamic-info task as well.
		waitDialog.setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				request.cancel(true);
				if (type.equals("1")) {
					if (checkinRequest != null) {
						checkinRequest.cancel(true);
					}
				}
			}
		});
	}

	/**
	 * Shows a one-button confirmation. Pressing it stores name as the assistant name and rebuilds
	 * the list, after which buildListItems stops gathering passenger names.
	 */
	final void showNameSetDialog(final String name, final List<String> tags) {
		View view = LayoutInflater.from(ScanAssistantActivity.this).inflate(
				R.layout.activity_base_popup_dialog, null);
		TextView contentTextView = (TextView) view
				.findViewById(R.id.base_popup_dialog_content_edittext);
		contentTextView.setGravity(Gravity.LEFT);
		contentTextView.setText(Method2.ToDBC("设置成功，今后将只显示您自己的行程。"));
		final Dialog dialog = dialogHelper
				.showDialogInWindowCenterNotCloseBtn(view);
		View showConfirmPanel = view
				.findViewById(R.id.base_popup_dialog_button_confirm_or_cancel_container);
		showConfirmPanel.setVisibility(View.VISIBLE);
		View showCheckboxPanel = view
				.findViewById(R.id.base_popup_dialog_checkbox_container);
		showCheckboxPanel.setVisibility(View.GONE);
		TextView confirmButton = (TextView) showConfirmPanel
				.findViewById(R.id.base_popup_dialog_button_cancel);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Method3.setAssistantName(ScanAssistantActivity.this, name);
				// The rebuild has to follow setAssistantName, because buildListItems reads
				// Method3.getAssistantName while building.
				assistantList = buildListItems(dbHelper.getAssistantData());
				assistantAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Refills container with one row per tag; each row's menu button carries its tag and the whole
	 * list, so a click can open showNameMenu. With three tags and forFlight true, rows 0 and 1 get
	 * the flat color and a divider, and row 2 gets the bg_white_c_bt_list_item drawable and no
	 * divider. With forFlight false, every row keeps the flat color and only the last row hides
	 * its divider.
	 */
	final void fillTagLayout(List<String> tags, LinearLayout container,
			String selectedTag, boolean forFlight) {
		if (container != null) {
			container.removeAllViews();
		}
		// On an empty list the container is left cleared with no rows.
		if (tags.size() == 0) {
			return;
		} else {
			int count = 0;
			for (String tag : tags) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.activity_assistant_tag_item, null);
				View divider = view.findViewById(R.id.divider);
				TextView textView = (TextView) view
						.findViewById(R.id.assistant_tag_item_title);
				textView.setText(tag);
				View menuOnButton = view
						.findViewById(R.id.assistant_tag_item_menu);
				menuOnButton.setTag(R.id.tag_one, tag);
				menuOnButton.setTag(R.id.tag_two, tags);
				menuOnButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String tag = (String) v.getTag(R.id.tag_one);
						@SuppressWarnings("unchecked")
						List<String> items = (List<String>) v
								.getTag(R.id.tag_two);
						showNameMenu(tag, items);
					}
				});
				if (forFlight) {
					if (count == tags.size() - 1) {
						view.setBackgroundResource(R.drawable.bg_white_c_bt_list_item);
						divider.setVisibility(View.GONE);
					} else {
						view.setBackgroundColor(0xffe8edf1);
						divider.setVisibility(View.VISIBLE);
					}
				} else {
					view.setBackgroundColor(0xffe8edf1);
					if (count == tags.size() - 1) {
						divider.setVisibility(View.GONE);
					} else {
						divider.setVisibility(View.VISIBLE);
					}
				}
				container.addView(view);
				count++;
			}
		}
	}

	/**
	 * Chooses the panels. When the application reports scanning disabled, only the empty panel
	 * shows. Otherwise stored rows show if the database has any. With no rows, the empty panel
	 * shows alone when Method3.isFirstScanAssistant is true (set by scanOverReceiver after a
	 * finished scan). When it is false, the empty and scanning panels show together and
	 * ScanMessageService starts.
	 */
	private void updateViewState() {
		if (((FlightManagerApplication) getApplication()).isScanDisabled()) {
			emptyView.setVisibility(View.VISIBLE);
			assistantListView.setVisibility(View.GONE);
		} else {
			if (dbHelper.getAssistantCount() > 0) {
				emptyView.setVisibility(View.GONE);
				assistantListView.setVisibility(View.VISIBLE);
				assistantList = buildListItems(dbHelper.getAssistantData());
				assistantAdapter.notifyDataSetChanged();
			} else {
				if (Method3.isFirstScanAssistant(this)) {
					scanningView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					assistantListView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					scanningView.setVisibility(View.VISIBLE);
					assistantListView.setVisibility(View.GONE);
					// When this runs from onCreate, scanOverReceiver is already registered.
					startService(new Intent(this, ScanMessageService.class));
				}
			}
		}
	}

	/**
	 * dbHelper and both receivers are set before initViews and updateViewState, because
	 * updateViewState reads the database and may start the scan whose end scanOverReceiver
	 * handles.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistant);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		dbHelper = FlightManagerDatabaseHelper
				.getDatebaseHelper(ScanAssistantActivity.this);
		registerReceiver(scanOverReceiver, new IntentFilter(
				"com.talvonia.view.ScanAssistantActivity.ACTION_SCANOVER_REGISTER"));
		registerReceiver(deleteAllReceiver, new IntentFilter(
				"com.talvonia.view.ScanAssistantActivity.ACTION_DELETEALL_REGISTER"));
		initViews();
		updateViewState();
	}

	/**
	 * Unregisters the two receivers registered in onCreate, since they reference this activity's
	 * views and must not outlive it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(scanOverReceiver);
		unregisterReceiver(deleteAllReceiver);
	}
	
	/**
	 * Re-evaluates the panels when the running activity receives a new intent, which picks up rows
	 * stored since it was created.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		updateViewState();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Asks before deleting one stroke. On confirm it sends delete_travel with isall false; on code
	 * "0" it removes the local row and broadcasts flag "1", which deleteAllReceiver turns into a
	 * list reload. Other codes show the server message and leave the row in place.
	 */
	final void showDeleteConfirm(final String strokeId) {
		View view = LayoutInflater.from(ScanAssistantActivity.this).inflate(
				R.layout.activity_base_popup_dialog, null);
		View div = view
				.findViewById(R.id.base_popup_dialog_checkbox_container_divider);
		div.setVisibility(View.GONE);
		TextView contentTextView = (TextView) view
				.findViewById(R.id.base_popup_dialog_content_edittext);
		contentTextView.setText(Method2.ToDBC("确认删除当前行程信息吗？"));
		final Dialog dialog = dialogHelper
				.showDialogInWindowCenterNotCloseBtn(view);
		TextView confirmButton = (TextView) view
				.findViewById(R.id.base_popup_dialog_confirm);
		confirmButton.setText("确认");
		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String[] params = new String[] { "", "", "", "", "", "", "",
						"", "", "", "", "", "" };
				Method3.getParams(ScanAssistantActivity.this, params);
				final RequestTask request = RequestTask.create(
						ScanAssistantActivity.this, "delete_travel",
						params[2], new SmsResponseParser());
				request.addParam("sid", params[0]);
				request.addParam("uid", params[1]);
				request.addParam("strokeid", strokeId);
				request.addParam("isall", "false");
				request.setResultCallback(new ResultCallback<SmsResult>() {

					@Override
					public void onResult(SmsResult result) {
						if (result != null) {
							if (result.code.equals("0")) {
								// The local row is removed only after the server answers with code
								// "0".
								dbHelper.removeAssistantById(strokeId);
								Map<String, String> map = new HashMap<String, String>();
								map.put("flag", "1");
								AppUtils.sendBroadcast(
										ScanAssistantActivity.this,
										"com.talvonia.view.ScanAssistantActivity.ACTION_DELETEALL_REGISTER",
										map, null);
							} else {
								Method.showAlertDialog(result.message,
										ScanAssistantActivity.this);
							}
						}
						waitDialog.dismiss();
					}
				});
				request.start(new Void[0]);
				waitDialog = Method3
						.showWaitDialog(ScanAssistantActivity.this, "正在删除行程数据……");
				// This wait dialog cannot be backed out of and has no cancel wired to the task, so
				// it stays until onResult dismisses it.
				waitDialog.setCancelable(false);
			}
		});
		TextView cancelButton = (TextView) view
				.findViewById(R.id.base_popup_dialog_cancel);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Builds a two-entry popup (a "yes, that's me" choice and cancel) under a header formatted
	 * from assistant_pop_menu_title with name. Choosing yes closes it and opens showNameSetDialog
	 * with the same name and tags.
	 */
	final void showNameMenu(final String name, final List<String> tags) {
		List<TextView> items = new ArrayList<TextView>();
		TextView confirm = new TextView(this);
		confirm.setText("对，是我自己");
		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupDialog.dismiss();
				showNameSetDialog(name, tags);
			}
		});
		items.add(confirm);
		TextView cancel = new TextView(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupDialog.dismiss();
			}
		});
		items.add(cancel);
		TextView header = new TextView(this);
		String pre = getResources().getString(R.string.assistant_pop_menu_title);
		String temp = String.format(pre, name);
		header.setText(Method2.ToDBC(temp));
		header.setGravity(Gravity.LEFT);
		header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		header.setPadding(Method.dip2px(this, 25), 0,
				Method.dip2px(this, 25), 0);
		header.setTextColor(getResources().getColor(R.color.background_hotel_state_room_full_color));
		// Assigned after the listeners above are created; because they read popupDialog only when
		// clicked, it holds this popup by then.
		popupDialog = Method.popDialogMenu(this, items, header, "");
	}

	/**
	 * Flips a row between collapsed (tag 0) and expanded (tag 1). The state lives in the clicked
	 * view's assistant_item_title_menu tag, the container to show or hide comes from another tag,
	 * and the new state is copied into checkedStates under the key held in
	 * tag_realtimephonenumber. A tag value other than 0 or 1 changes nothing.
	 */
	OnClickListener toggleClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int toggleState = (Integer) v.getTag(R.id.assistant_item_title_menu);
			String flightNumber = (String) v.getTag(R.id.tag_realtimephonenumber);
			LinearLayout container = (LinearLayout) v.getTag(2131558510);
			if (toggleState == 0) {
				v.setTag(R.id.assistant_item_title_menu, Integer.valueOf(1));
				container.setVisibility(View.VISIBLE);
				checkedStates.put(flightNumber, true);
			} else if (toggleState == 1) {
				v.setTag(R.id.assistant_item_title_menu, Integer.valueOf(0));
				container.setVisibility(View.GONE);
				checkedStates.put(flightNumber, false);
			}
		}
	};
	
	/**
	 * A long press vibrates for 75 ms and asks to delete the hotel. Returning true consumes the
	 * press, so hotelClickListener does not also open details.
	 */
	OnLongClickListener hotelLongClickListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			AssistantListHotelObj item = (AssistantListHotelObj) v.getTag();
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(75);
			showDeleteConfirm(item.getId());
			return true;
		}
	};
	
	/**
	 * Hotels are queried with type "2" and blank flight fields. The dynamic-info request is still
	 * built, but it runs only if the server returns a flight as the first stroke.
	 */
	View.OnClickListener hotelClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			AssistantListHotelObj item = (AssistantListHotelObj) v.getTag();
			queryTravelDetail(item.getId(), "2", "", "", "", "");
		}
	};
	
	OnLongClickListener flightLongClickListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			AssistantListFlightObj item = (AssistantListFlightObj) v.getTag();
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(75);
			showDeleteConfirm(item.getId());
			return true;
		}
	};
	
	/**
	 * Flights pass their number, date and cities so the dynamic-info request can be filled in.
	 */
	View.OnClickListener flightClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			AssistantListFlightObj item = (AssistantListFlightObj) v.getTag();
			queryTravelDetail(item.getId(),
					"1", item.getFlightNo(), item.getDate(),
					item.getDepCity(), item.getArrCity());
		}
	};

	/**
	 * Sets the reused header's title and shows the same menuListView as a bottom sheet each time.
	 */
	private OnClickListener optionsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			((TextView) menuListView.findViewById(R.id.header_title))
					.setText("选项");
			bottomMenuDialog = dialogHelper
					.showFromBottomDialog(menuListView);
		}
	};

	/**
	 * Positions are offset by the header: 1 is share and does nothing, 2 re-analyzes trips, and 3
	 * opens settings.
	 */
	private AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			bottomMenuDialog.dismiss();
			switch (position) {
			case 1:
				break;
			case 2:
				// 重新分析行程
				String[] params = new String[] { "", "", "", "", "", "", "",
						"", "", "", "", "", "" };
				Method3.getParams(ScanAssistantActivity.this, params);
				final RequestTask request = RequestTask.create(
						ScanAssistantActivity.this, "delete_travel",
						params[2], new SmsResponseParser());
				request.addParam("sid", params[0]);
				request.addParam("uid", params[1]);
				request.addParam("strokeid", "");
				// This is the same delete_travel call as a single delete, but with an empty
				// strokeid and isall set to true.
				request.addParam("isall", "true");
				request.setResultCallback(new ResultCallback<SmsResult>() {

					@Override
					public void onResult(SmsResult result) {
						// Any non-null result, whatever its code, clears the local table and marks
						// the scan as not finished, so updateViewState would start it again. It
						// then shows the scanning panel and starts ScanMessageService.
						if (result != null) {
							dbHelper.removeAllAssistant();
							Method3.writeFirstScanAssistant(ScanAssistantActivity.this, false);
							emptyView.setVisibility(View.VISIBLE);
							scanningView.setVisibility(View.VISIBLE);
							assistantListView.setVisibility(View.GONE);
							startService(new Intent(
									ScanAssistantActivity.this,
									ScanMessageService.class));
						}
						waitDialog.dismiss();
					}
				});
				request.start(new Void[0]);
				waitDialog = Method3
						.showWaitDialog(ScanAssistantActivity.this, "正在重新分析行程……");
				// Tapping the wait text and backing out of the dialog both dismiss it and cancel
				// the delete task.
				waitDialog.findViewById(R.id.wait_dialog_text)
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (waitDialog != null) {
									waitDialog.dismiss();
								}
								request.cancel(true);
							}
						});
				waitDialog.setCancelable(true);
				waitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						if (waitDialog != null) {
							waitDialog.dismiss();
						}
						request.cancel(true);
					}
				});
				break;
			case 3:
				// 设置
				Intent setting = new Intent(ScanAssistantActivity.this,
						AssistantSettingActivity.class);
				startActivity(setting);
				break;
			// Stops the SMS scan service through Method3.
			case 4:
				Method3.stopScanSMSService(ScanAssistantActivity.this);
				break;
			default:
				break;
			}
		}
	};
	
	
	
}
