/*
 * Shows one trip ("stroke") and the actions that can be taken on it, either from the stroke passed
 * in the intent or by loading it from the server by stroke id. onCreate and onNewIntent read the
 * extras and call refreshView: with a stroke id it shows the loading view and calls
 * loadTravelDetail, whose result callback stores the stroke and calls refreshView(true) to fill
 * the header and build the option lists. For type "1" strokes, check-in passes through a fixed
 * chain of steps: fetch check-in info, choose an item, load the config, fetch the airline config,
 * then either confirm, open the agreement screen or submit. These steps hand state to each other
 * through the fields travelType, stroke, checkinItems and selectedCheckinItem. The check-in step
 * that follows the agreement screen runs in onActivityResult.
 */
package com.talvonia.view.assistant;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.net.CheckinService;
import com.talvonia.common.DeviceInfo;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.network.task.RequestTask;
import com.talvonia.network.task.ResultCallback;
import com.talvonia.network.task.SuccessCallback;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.checkin.AirlineConfig;
import com.talvonia.service.RefreshSubscribeFlightService;
import com.talvonia.utility.ActivityNames;
import com.talvonia.utility.DateTextFormatter;
import com.talvonia.utility.checkin.AirlineConfigCallback;
import com.talvonia.utility.checkin.CheckinCallback;
import com.talvonia.utility.checkin.CheckinFetcher;
import com.talvonia.utility.checkin.CheckinManager;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DateHelper;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.Method;
import com.talvonia.utility.method.Method2;
import com.talvonia.utility.method.Method3;
import com.talvonia.utility.method.MultiRefreshObservable;
import com.talvonia.utility.method.VeDate;
import com.talvonia.view.FlightManagerApplication;
import com.talvonia.view.Main;
import com.talvonia.view.QueryFlightTask;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;
import com.talvonia.view.checkin.CheckinSource;
import com.talvonia.view.checkin.PlaneCheckinServiceAgreementActivity;
import com.talvonia.view.checkin.PlaneCheckinWapActivity;
import com.talvonia.view.smsservice.model.CheckinDetailResult;
import com.talvonia.view.smsservice.model.CheckinInfoResult;
import com.talvonia.view.smsservice.model.Stroke;
import com.talvonia.view.smsservice.model.TravelDetailResult;
import com.talvonia.view.smsservice.request.CheckinInfoRequest;
import com.talvonia.view.smsservice.parser.DynamicInfoRequest;
import com.talvonia.view.smsservice.parser.TravelDetailRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssistantTravelDetailActivity extends PageIdActivity {
	/**
	 * Replaced each time a request starts. The result callbacks and cancel listeners dismiss
	 * whichever dialog the field holds at that moment.
	 */
	Dialog waitDialog;
	/**
	 * The most recent bottom dialog. The item click listeners of both bottom lists dismiss it
	 * first, so they rely on it having been shown.
	 */
	Dialog popupDialog;
	DialogHelper dialogHelper;
	private DialogHelper alertHelper;
	/**
	 * The application's check-in manager, set in onCreate. It passes the chosen check-in item to
	 * the wap screen before that screen is started.
	 */
	CheckinManager checkinManager;
	MultiRefreshObservable refreshObservable;
	FlightManagerDatabaseHelper databaseHelper;
	/**
	 * Created in onCreate with a Handler on the thread that runs onCreate. It fetches airline
	 * configs by a two-character key and submits check-in items.
	 */
	private CheckinFetcher checkinFetcher;

	/**
	 * Looked up only in onResume, so onKeyDown relies on onResume having run before it.
	 */
	private View backButton;

	private View headerView;
	private TextView dayText;
	private TextView monthDayText;
	private TextView relativeDayText;
	private TextView lunarText;
	private View loadingView;
	private View detailView;
	private View checkinPanel;
	private TextView flightNoText;
	private TextView timeText;
	private TextView departureText;
	private TextView arrivalText;
	private TextView statusText;
	private TextView arrivalCityText;
	private TextView terminalText;
	private View provideView;
	private TextView provideNameText;
	private TextView providePhoneText;
	private ListView mainListView;
	/**
	 * Built in code by refreshView(true) rather than taken from the layout. It and provideListView
	 * each get one title header, so their item positions start at 1.
	 */
	ListView optionListView;
	ListView provideListView;

	private TravelOptionAdapter mainAdapter;
	private ProviderPhoneAdapter optionAdapter;
	CheckinListAdapter provideAdapter;

	/**
	 * Rebuilt by buildOptions. mainItemClickListener indexes it directly by list position, with no
	 * header offset.
	 */
	List<String> optionLabels = new ArrayList<String>();
	/**
	 * Only "1" and "2" select behaviour. Any other value gives an empty option list and leaves the
	 * header panels as they are.
	 */
	String travelType = "0";
	Stroke stroke = null;
	/**
	 * Holds Gson JSON of the loaded first stroke, or the string taken from the intent extra.
	 */
	String travelJson = "";
	/**
	 * One map per non-empty entry of the check-in array, filled by parseCheckinList. It is indexed
	 * by bottom-list position minus the header count.
	 */
	List<HashMap<String, Object>> checkinItems = new ArrayList<HashMap<String, Object>>();
	private String strokeId = "";

	/**
	 * Set when a check-in entry is tapped. requestCheckinConfig, the airline config listener,
	 * goCheckinAgreement and onActivityResult read it afterwards.
	 */
	HashMap<String, Object> selectedCheckinItem = null;

	/**
	 * Set to Checkin by requestCheckinConfig. checkinCallback branches on it when the config
	 * finishes loading.
	 */
	CheckinAction checkinAction = CheckinAction.Checkin;

	/**
	 * Decides how to leave the screen from the page serial that the application keeps.
	 */
	private OnClickListener backClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			String actName = ((FlightManagerApplication) getApplication())
					.getPageInSerial("activity");
			String checkActName = ActivityNames.pageIds
					.get(AssistantTravelDetailActivity.class.getName());
			// An empty entry, or one that does not start with this class's page id, just finishes.
			// Otherwise the screen returns to Main with CLEAR_TOP, so any activities above Main
			// are cleared too.
			if ((actName.length() <= 0) || (!actName.startsWith(checkActName))) {
				finish();
			} else {
				Intent intent = new Intent(AssistantTravelDetailActivity.this,
						Main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
	};

	/**
	 * The label at the tapped position chooses the action. Type "1" matches the three fixed
	 * labels; type "2" labels have the form "致电name,phone".
	 */
	private OnItemClickListener mainItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String optionStr = optionLabels.get(position);
			if (travelType.equals("1")) {
				if (optionStr.equals("更多航班详情")) {
					// Queries by flight number and date only once a stroke is present; otherwise
					// the tap does nothing.
					if (stroke != null) {
						QueryFlightTask userQueryFlightTask = new QueryFlightTask(AssistantTravelDetailActivity.this,
								AssistantTravelDetailActivity.this,
								"正在为您查询航班……");
						userQueryFlightTask.safeExecute(stroke.flightNo,
								stroke.date);
					}
				} else if (optionStr.equals("办理值机")) {
					// Method3.getParams fills this 13-slot array. Slots 0 to 4 supply sid, uid,
					// the third argument of RequestTask.create, p and cver.
					String[] params = new String[] { "", "", "", "", "", "",
							"", "", "", "", "", "", "" };
					Method3.getParams(
							AssistantTravelDetailActivity.this, params);
					final RequestTask request = RequestTask.create(
							AssistantTravelDetailActivity.this,
							"get_checkin_info", params[2],
							new CheckinInfoRequest());
					// Check-in info is requested only when a departure time and at least one
					// passenger exist; otherwise an alert is shown.
					if (!TextUtils.isEmpty(stroke.depTime) && stroke.passengers != null
							&& stroke.passengers.size() > 0) {
						request.addParam("sid", params[0]);
						request.addParam("uid", params[1]);
						request.addParam("no", stroke.flightNo);
						request.addParam("date", stroke.date);
						request.addParam("dep", stroke.depCode);
						request.addParam("arr", stroke.arrCode);
						request.addParam("dt", stroke.depTime);
						request.addParam("pn", encodePassengers(stroke.passengers));
						request.addParam("id", stroke.id);
						request.addParam("p", params[3]);
						request.addParam("cver", params[4]);
						// On code "0" the result is serialized back to JSON so that
						// parseCheckinList can walk it. The bottom dialog opens only if at least
						// one item survives parsing. A null result shows nothing, but the wait
						// dialog is still dismissed.
						request.setResultCallback(new ResultCallback<CheckinInfoResult>() {
							@Override
							public void onResult(CheckinInfoResult data) {
								if (null != data) {
									if (data.code.equals("0")) {
										String content = new Gson()
												.toJson(data);
										parseCheckinList(content);
										if (checkinItems.size() > 0) {
											provideAdapter
													.notifyDataSetChanged();
											((TextView) provideListView
													.findViewById(R.id.textview_msg))
													.setText("办理值机");
											popupDialog = dialogHelper
													.showFromBottomDialog(provideListView);
										}
									} else {
										Method.showAlertDialog(data.message,
												AssistantTravelDetailActivity.this);
									}
								}
								waitDialog.dismiss();
							}
						});
						request.start(new Void[0]);
						// Shown right after the request starts. Cancelling it with back cancels
						// the running request.
						waitDialog = Method3.showWaitDialog(
								AssistantTravelDetailActivity.this,
								"正在查询值机数据……");
						waitDialog.setCancelable(true);
						waitDialog
								.setOnCancelListener(new OnCancelListener() {
									@Override
									public void onCancel(DialogInterface arg0) {
										request.cancel(true);
									}
								});
					} else {
						Method.showAlertDialog("当前航班不满足值机条件",
								AssistantTravelDetailActivity.this);
					}
				} else if (optionStr.equals("电话咨询")) {
					((TextView) optionListView
							.findViewById(R.id.textview_msg))
							.setText("电话咨询");
					popupDialog = dialogHelper.showFromBottomDialog(optionListView);
				}
			} else if (travelType.equals("2")) {
				try {
					// Index 1 is the text after the first comma in the label built by
					// buildOptions. A label without a comma throws here, and the exception is
					// swallowed, so the tap does nothing.
					String tel = optionStr.split(",")[1];
					if (!TextUtils.isEmpty(tel)) {
						AppUtils.dial(AssistantTravelDetailActivity.this, tel);
					}
				} catch (Exception ex) {
				}
			}
		}
	};

	/**
	 * Returns true only when CheckinService answers with code 1. A null answer gives false.
	 */
	final boolean requestCheckin(FlightInfo detail, final String name,
			final String phone, final String userid, final String passportno) {
		BaseData data = CheckinService.requestCheckin(AssistantTravelDetailActivity.this,
				name, phone, userid, passportno);
		return null != data ? data.getCode() == 1 : false;
	}

	/**
	 * Turns a tapped bottom-list row into the selected check-in item and starts loading its
	 * config.
	 */
	private OnItemClickListener provideItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			popupDialog.dismiss();
			selectedCheckinItem = checkinItems
					.get(position - optionListView.getHeaderViewsCount());
			// A one-element array serves as an out parameter, so checkStatusOk can hand back the
			// item's tip.
			String[] msg = { "" };
			if (checkStatusOk(selectedCheckinItem, msg)) {
				requestCheckinConfig();
			} else if (!TextUtils.isEmpty(msg[0])) {
				showTipDialog(msg[0]);
			}
		}
	};

	/**
	 * Passes only when the item's "status" prints as "0". Otherwise desc[0] receives the item's
	 * "tip", or "" when there is none, and the caller shows a dialog only for a non-empty tip.
	 */
	final boolean checkStatusOk(Map<String, Object> map, String[] desc) {
		if (map.get("status") != null
				&& String.valueOf(map.get("status")).equals("0")) {
			return true;
		} else {
			desc[0] = map.get("tip") != null ? String.valueOf(map.get("tip"))
					: "";
			return false;
		}
	}

	private CheckinCallback checkinCallback = new CheckinCallback() {
		@Override
		public void onConfigLoaded(boolean success) {
			// A successful load continues the check-in chain only for the Checkin action. A failed
			// load shows an alert.
			if (success) {
				if (checkinAction == CheckinAction.Checkin) {
					fetchAirlineConfig();
				} else if (checkinAction == CheckinAction.CancelCheckin) {
				}
			} else {
				Method.showAlertDialog("无法获取配置文件",
						AssistantTravelDetailActivity.this);
			}
		}
	};

	/**
	 * Dials the first phone of the provider at the tapped row, with the header row subtracted. A
	 * provider without phones, or a row out of range, throws inside the try and is ignored.
	 */
	private OnItemClickListener optionItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (stroke != null && stroke.provides != null) {
				popupDialog.dismiss();
				try {
					String tel = stroke.provides
							.get(position
									- optionListView.getHeaderViewsCount()).phones
							.get(0);
					AppUtils.dial(AssistantTravelDetailActivity.this, tel);
				} catch (Exception ex) {
				}
			}
		}
	};

	// Joins the passengers as "certNo,encodedName" pairs separated by ';'
	private String encodePassengers(List<Stroke.Pn> pns) {
		String str = "";
		for (Stroke.Pn p : pns) {
			str = str + p.certNo + "," + URLEncoder.encode(p.name) + ";";
		}
		try {
			// Drops the trailing ';', so two passengers give "c1,n1;c2,n2". For an empty list
			// substring(0, -1) throws, the exception is swallowed, and "" is returned.
			str = str.substring(0, str.length() - 1);
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * Builds the travel-detail request and a dynamic-info request. The dynamic request runs only
	 * for type "1" strokes, from inside the success callback.
	 */
	private void loadTravelDetail(final String strokeId) {
		final String[] params = new String[] { "", "", "", "", "", "", "", "", "",
				"", "", "", "" };
		Method3.getParams(AssistantTravelDetailActivity.this, params);
		final RequestTask request = RequestTask.create(
				AssistantTravelDetailActivity.this, "get_travel_detail",
				params[2], new TravelDetailRequest());
		request.addParam("sid", params[0]);
		request.addParam("uid", params[1]);
		request.addParam("strokeid", strokeId);
		final RequestTask dynamicRequest = RequestTask.create(
				AssistantTravelDetailActivity.this, "get_dynamic_info",
				params[2], new DynamicInfoRequest());
		// For flights, the stroke is completed with the latest dynamic flight info
		request.setSuccessCallback(new SuccessCallback<TravelDetailResult>() {
			@Override
			public void onSuccess(TravelDetailResult data) {
				if (null != data) {
					if (data.code.equals("0")) {
						if (data.strokes != null && data.strokes.size() > 0) {
							// The first stroke's type replaces any type taken from the intent.
							// Everything rendered later follows it.
							travelType = data.strokes.get(0).type;
							if (travelType.equals("1")) {
								dynamicRequest.addParam("sid", params[0]);
								dynamicRequest.addParam("uid", params[1]);
								dynamicRequest.addParam("no", data.strokes.get(0).flightNo);
								dynamicRequest.addParam("date", data.strokes.get(0).date);
								dynamicRequest.addParam("dep", URLEncoder
										.encode(data.strokes.get(0).depCity));
								dynamicRequest.addParam("arr", URLEncoder
										.encode(data.strokes.get(0).arrCity));
								dynamicRequest.addParam("id", strokeId);
								dynamicRequest.addParam("p", DeviceInfo.getPlatform());
								dynamicRequest.addParam("cver", "5.6");
								// executeSync blocks until the dynamic info returns. Only a
								// response with code "0" and a non-null detail overwrites the
								// stroke's fields; any other response keeps the travel-detail
								// values.
								CheckinDetailResult result = (CheckinDetailResult) dynamicRequest
										.executeSync();
								if (result != null && "0".equals(result.code)
										&& result.detail != null) {
									data.strokes.get(0).airlineName = result.detail.airlineName;
									data.strokes.get(0).flightNo = result.detail.flightNo;
									data.strokes.get(0).depCode = result.detail.depCode;
									data.strokes.get(0).arrCode = result.detail.arrCode;
									data.strokes.get(0).depCity = result.detail.depCity;
									data.strokes.get(0).arrCity = result.detail.arrCity;
									data.strokes.get(0).date = result.detail.date;
									data.strokes.get(0).depTime = result.detail.depTime;
									data.strokes.get(0).status = result.detail.status;
									data.strokes.get(0).arrTime = result.detail.arrTime;
									data.strokes.get(0).terminal = result.detail.terminal;
								}
							}
						}
					}
				}
			}
		});
		// Only the first stroke is kept and rendered. With code "0" and no strokes, refreshView is
		// not called, so the loading view stays visible.
		request.setResultCallback(new ResultCallback<TravelDetailResult>() {
			@Override
			public void onResult(TravelDetailResult data) {
				if (null != data) {
					if (data.code.equals("0")) {
						if (data.strokes != null && data.strokes.size() > 0) {
							stroke = data.strokes.get(0);
							travelJson = new Gson()
									.toJson(data.strokes.get(0));
							refreshView(true);
						}
					} else {
						Method.showAlertDialog(data.message,
								AssistantTravelDetailActivity.this);
					}
				}
				waitDialog.dismiss();
			}
		});
		request.start(new Void[0]);
		waitDialog = Method3.showWaitDialog(AssistantTravelDetailActivity.this,
				"正在查询行程详情……");
		// The cancel button also cancels the dynamic request for type "1". Cancelling with back,
		// below, stops only the main request.
		waitDialog.findViewById(R.id.ibtn_cancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (waitDialog != null) {
							waitDialog.dismiss();
						}
						request.cancel(true);
						if (travelType.equals("1") && dynamicRequest != null) {
							dynamicRequest.cancel(true);
						}
					}
				});
		waitDialog.setCancelable(true);
		waitDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				if (waitDialog != null) {
					waitDialog.dismiss();
				}
				request.cancel(true);
			}
		});
	}

	/**
	 * With false it shows the loading view and starts a load. With true it rebuilds the options,
	 * adapters, both bottom lists and the header from the current stroke and travelType.
	 */
	private void refreshView(boolean loadingFinish) {
		if (loadingFinish) {
			loadingView.setVisibility(View.GONE);
			detailView.setVisibility(View.VISIBLE);
			// Labels must exist before the main adapter is attached, because taps are resolved
			// against optionLabels.
			buildOptions(travelType);
			mainListView = (ListView) findViewById(R.id.listview_travel_detail);
			mainListView.setOnItemClickListener(mainItemClickListener);
			mainAdapter = new TravelOptionAdapter(AssistantTravelDetailActivity.this);
			mainListView.setAdapter(mainAdapter);
			optionAdapter = new ProviderPhoneAdapter(
					AssistantTravelDetailActivity.this);
			provideAdapter = new CheckinListAdapter(
					AssistantTravelDetailActivity.this);
			optionListView = new ListView(AssistantTravelDetailActivity.this);
			provideListView = new ListView(AssistantTravelDetailActivity.this);
			optionListView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			provideListView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// Headers are added before setAdapter, as older ListView versions require. Each header
			// holds the textview_msg title that is set when its dialog opens.
			optionListView.addHeaderView(LayoutInflater.from(
					AssistantTravelDetailActivity.this)
					.inflate(R.layout.popup_bottom_window_title, null), null,
					false);
			provideListView.addHeaderView(LayoutInflater.from(
					AssistantTravelDetailActivity.this)
					.inflate(R.layout.popup_bottom_window_title, null), null,
					false);
			optionListView.setHeaderDividersEnabled(true);
			provideListView.setHeaderDividersEnabled(true);
			optionListView.setAdapter(optionAdapter);
			provideListView.setAdapter(provideAdapter);
			optionListView.setOnItemClickListener(optionItemClickListener);
			provideListView.setOnItemClickListener(provideItemClickListener);
			if (travelType.equals("1")) {
				headerView.setBackgroundResource(R.drawable.travel_flight_top_bg);
				checkinPanel.setVisibility(View.VISIBLE);
				provideView.setVisibility(View.GONE);
				if (stroke != null) {
					flightNoText.setText(stroke.airlineName + " " + stroke.flightNo);
					timeText.setText(stroke.depTime);
					departureText.setText(stroke.depCity);
					statusText.setText(stroke.status);
					arrivalCityText.setText(stroke.arrCity);
					arrivalText.setText(stroke.arrTime);
					terminalText.setText(stroke.terminal);
				}
			} else if (travelType.equals("2")) {
				headerView.setBackgroundResource(R.drawable.travel_train_top_bg);
				checkinPanel.setVisibility(View.GONE);
				provideView.setVisibility(View.VISIBLE);
				if (stroke != null) {
					provideNameText.setText(stroke.providerName);
					providePhoneText.setText(stroke.providerPhone);
				}
			}
			// The date is split on '-' into three parts. The third part fills the day text and the
			// first two are joined by '/'. A stroke date equal to today shows the "today" label;
			// any other date is formatted by DateTextFormatter.
			if (stroke != null && !TextUtils.isEmpty(stroke.date)) {
				try {
					String[] days = stroke.date.split("-");
					if (days != null && days.length >= 3) {
						dayText.setText(days[2]);
						monthDayText.setText(days[0] + "/" + days[1]);
						if (Method.getDays(stroke.date,
								DateHelper.getTodayWithDash()) == 0l) {
							relativeDayText.setText("今天");
						} else {
							relativeDayText.setText(DateTextFormatter
									.format(stroke.date));
						}
						// A part that is not a number makes Integer.valueOf throw. The exception
						// is swallowed, so texts set earlier stay and the lunar text is left
						// unchanged.
						String nl = VeDate
								.getNLInfo(Integer.valueOf(days[0]),
										Integer.valueOf(stripLeadingZero(days[1])),
										Integer.valueOf(stripLeadingZero(days[2])));
						lunarText.setText(nl);
					}
				} catch (Exception e) {
				}
			}
		} else {
			loadingView.setVisibility(View.VISIBLE);
			detailView.setVisibility(View.GONE);
			loadTravelDetail(strokeId);
		}
	}

	/**
	 * True as soon as any provider has at least one phone. A null stroke, a null provider list or
	 * an empty provider list gives false.
	 */
	private boolean hasCallService(Stroke stroke) {
		if (stroke != null) {
			if (stroke.provides != null && stroke.provides.size() > 0) {
				for (Stroke.Provide provide : stroke.provides) {
					if (provide.phones != null && provide.phones.size() > 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Must run after setContentView, since each view is looked up in the inflated layout. The
	 * dialogHelper created here serves the bottom dialogs and the tip dialog.
	 */
	private void initViews() {
		headerView = findViewById(R.id.headerView);
		dayText = (TextView) findViewById(R.id.textview_day);
		monthDayText = (TextView) findViewById(R.id.textview_month_day);
		relativeDayText = (TextView) findViewById(R.id.textview_date_to_today);
		lunarText = (TextView) findViewById(R.id.textview_nl_info);
		loadingView = findViewById(R.id.relativelayout_loading);
		detailView = findViewById(R.id.linearlayout_info);
		checkinPanel = findViewById(R.id.linearlayout_checkin_panel);
		flightNoText = (TextView) findViewById(R.id.textview_ticket_no);
		timeText = (TextView) findViewById(R.id.textview_go_time);
		departureText = (TextView) findViewById(R.id.textview_go_city_name);
		arrivalText = (TextView) findViewById(R.id.textview_come_time);
		statusText = (TextView) findViewById(R.id.textview_status);
		arrivalCityText = (TextView) findViewById(R.id.textview_come_city_name);
		terminalText = (TextView) findViewById(R.id.textview_terminal);
		provideView = findViewById(R.id.linearlayout_ticket_service_provide);
		provideNameText = (TextView) findViewById(R.id.textview_ticket_service_provider);
		providePhoneText = (TextView) findViewById(R.id.textview_ticket_service_provider_phone);
		dialogHelper = new DialogHelper(AssistantTravelDetailActivity.this);
	}

	/**
	 * Shows a single-button dialog with the tip left-aligned. The tip is passed through
	 * Method2.ToDBC first, and the button only closes the dialog.
	 */
	final void showTipDialog(String tip) {
		View view = LayoutInflater.from(AssistantTravelDetailActivity.this)
				.inflate(R.layout.my_dialog_view_layout, null);
		TextView message = (TextView) view
				.findViewById(R.id.textview_dialog_message);
		message.setGravity(Gravity.LEFT);
		message.setText(Method2.ToDBC(tip));
		final Dialog dialog = dialogHelper.showDialogInWindowCenterNotCloseBtn(view);
		View layout = view.findViewById(R.id.linearlayout_btn_layout_single);
		layout.setVisibility(View.VISIBLE);
		view.findViewById(R.id.linearlayout_btn_layout_double).setVisibility(
				View.GONE);
		TextView buttonView = (TextView) layout
				.findViewById(R.id.textview_btn_single);
		buttonView.setText("确定");
		buttonView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Shows a two-button confirm dialog through alertHelper. Continuing stores bd in the check-in
	 * manager and opens the wap screen with the action name, the same as onCheckinClicked does
	 * when there is no tip.
	 */
	private void showConfirmDialog(final String actionName,
			final HashMap<String, Object> bd, String tip) {
		View view = LayoutInflater.from(AssistantTravelDetailActivity.this)
				.inflate(R.layout.my_dialog_view_layout, null);
		view.findViewById(R.id.layout_dialog_title).setVisibility(View.GONE);
		TextView content = (TextView) view
				.findViewById(R.id.textview_dialog_message);
		content.setGravity(Gravity.LEFT);
		content.setText(Method2.ToDBC(tip));
		final Dialog dialog = alertHelper.showDialogInWindowCenterNotCloseBtn(view);
		TextView cancel = (TextView) view
				.findViewById(R.id.textview_btn_cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView ok = (TextView) view.findViewById(R.id.textview_btn_ok);
		ok.setText("继续");
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				checkinManager.setCheckinParams(bd);
				Intent i = new Intent(
						AssistantTravelDetailActivity.this,
						PlaneCheckinWapActivity.class);
				i.putExtra("com.talvonia.view.PlaneCheckinWapActivity.INTENT_EXTRA_ACTION_NAME",
						actionName);
				startActivity(i);
			}
		});
	}

	/**
	 * Removes at most one leading zero from strings longer than one character: "05" becomes "5",
	 * "007" becomes "07" and "0" stays "0".
	 */
	private String stripLeadingZero(String str) {
		String result = str;
		if (str.length() > 1) {
			String substr = str.substring(0, 1);
			if (substr.equals("0")) {
				result = str.substring(1, str.length());
			} else {
				result = str;
			}
		}
		return result;
	}

	/**
	 * The listener is set before fetch so the result is delivered to it. The fetch key is the
	 * first two characters of the flight number; a null stroke or a shorter number throws, the
	 * exception is swallowed, and nothing follows.
	 */
	final void fetchAirlineConfig() {
		checkinFetcher.setListener(new AirlineConfigCallback() {
			@Override
			public void onConfigReady(AirlineConfig paramAirlineConfig) {
				if (selectedCheckinItem != null) {
					// Config status "3" goes to onCheckinClicked with action "entry" and the
					// config's alert as the tip. Any other status goes to the agreement step.
					if (paramAirlineConfig.getStatus() != null
							&& paramAirlineConfig.getStatus().equals("3")) {
						onCheckinClicked("entry", selectedCheckinItem,
								paramAirlineConfig.getAlert());
					} else {
						goCheckinAgreement();
					}
				} else {
					Method.showAlertDialog("无法值机!",
							AssistantTravelDetailActivity.this);
				}
			}

			@Override
			public void onConfigReady(AirlineConfig paramAirlineConfig,
					boolean paramBoolean) {
			}

			@Override
			public void onConfigChanged(AirlineConfig paramAirlineConfig) {
			}
		});
		try {
			checkinFetcher.fetch(stroke.flightNo.substring(0, 2));
		} catch (Exception e) {
		}
	}

	/**
	 * Uses the application's manager through a local variable. If a config exists for the
	 * two-character key, the agreement screen opens with request code 1; otherwise the selected
	 * item is submitted at once.
	 */
	final void goCheckinAgreement() {
		FlightManagerApplication appl = (FlightManagerApplication) getApplication();
		CheckinManager checkinManager = appl.getCheckinManager();
		try {
			AirlineConfig config = checkinManager.getAirlineConfig(stroke.flightNo
					.substring(0, 2));
			if (config != null) {
				Intent it = new Intent(AssistantTravelDetailActivity.this,
						PlaneCheckinServiceAgreementActivity.class);
				it.putExtra(
						"com.talvonia.view.PlaneCheckinServiceAgreementActivity.INTENT_EXTRA_AGREEMENT",
						config.getAgreement());
				startActivityForResult(
						it,
						1);
			} else {
				checkinFetcher.submit(selectedCheckinItem,
						CheckinSource.CheckinList);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Type "1" always gets two fixed labels, plus the phone label when hasCallService finds a
	 * phone. Type "2" gets one "致电name,phone" label per provider with at least one phone, using
	 * that provider's first phone.
	 */
	private void buildOptions(String travelType) {
		optionLabels.clear();
		if (travelType.equals("1")) {
			optionLabels.add("更多航班详情");
			optionLabels.add("办理值机");
			if (hasCallService(stroke)) {
				optionLabels.add("电话咨询");
			}
		} else if (travelType.equals("2")) {
			if (stroke != null && stroke.provides != null && stroke.provides.size() > 0) {
				for (Stroke.Provide p : stroke.provides) {
					if (p.phones != null && p.phones.size() > 0) {
						optionLabels.add("致电" + p.name + "," + p.phones.get(0));
					}
				}
			}
		}
	}

	/**
	 * Starts RefreshSubscribeFlightService with no extras.
	 */
	final void startRefreshService() {
		startService(new Intent(AssistantTravelDetailActivity.this,
				RefreshSubscribeFlightService.class));
	}

	/**
	 * Reads the array at checkin.checkin.bd.checkins. The list is cleared only when the input is
	 * non-empty, so empty input keeps the previous items.
	 */
	final void parseCheckinList(String checkinJson) {
		if (!TextUtils.isEmpty(checkinJson)) {
			checkinItems.clear();
			try {
				JSONObject json = new JSONObject(checkinJson);
				JSONArray checkin = json.getJSONObject("checkin")
						.getJSONObject("checkin").getJSONObject("bd")
						.getJSONArray("checkins");
				com.talvonia.utility.method.Log.v("pw1", checkin.toString());
				if (checkin != null && checkin.length() > 0) {
					for (int i = 0; i < checkin.length(); i++) {
						// Null entries and entries that parse to maps with no keys are skipped. A
						// JSONException is caught outside the loop, so items added before it stay
						// in the list.
						if (!checkin.isNull(i)) {
							HashMap<String, Object> item = (HashMap<String, Object>) new Gson()
									.fromJson(
											checkin.getString(i),
											new TypeToken<HashMap<String, Object>>() {
											}.getType());
							if (item != null && item.keySet() != null
									&& item.keySet().size() > 0) {
								checkinItems.add(item);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets the singleton manager before loading, so no state from an earlier check-in carries
	 * over. The item's "key" is passed as a string, and a missing key becomes "null".
	 */
	public void requestCheckinConfig() {
		FlightManagerApplication appl = (FlightManagerApplication) getApplication();
		checkinAction = CheckinAction.Checkin;
		CheckinManager.getInstance().reset();
		CheckinManager checkinManager = appl.getCheckinManager();
		checkinManager.loadCheckinConfig(this, checkinCallback, String.valueOf(selectedCheckinItem.get("key")));
	}

	/**
	 * A non-empty tip is confirmed first. Otherwise the item goes straight to the wap screen with
	 * the given action name.
	 */
	public void onCheckinClicked(String actionName,
			final HashMap<String, Object> bd, String tip) {
		if (!TextUtils.isEmpty(tip)) {
			showConfirmDialog(actionName, bd, tip);
		} else {
			checkinManager.setCheckinParams(bd);
			Intent it = new Intent(
					AssistantTravelDetailActivity.this,
					PlaneCheckinWapActivity.class);
			it.putExtra("com.talvonia.view.PlaneCheckinWapActivity.INTENT_EXTRA_ACTION_NAME",
					actionName);
			startActivity(it);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK, which the agreement screen returns when accepted,
		// submits the selected item. Any other result leaves it unsubmitted.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				checkinFetcher.submit(selectedCheckinItem,
						CheckinSource.CheckinList);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistant_travel_detail);
		// Each extra is read only when present, so the field defaults remain otherwise.
		if (getIntent().hasExtra("AssistantTravelDetailActivity_Type")) {
			travelType = getIntent().getStringExtra(
					"AssistantTravelDetailActivity_Type");
		}
		if (getIntent().hasExtra("AssistantTravelDetailActivity_Travel_Data")) {
			stroke = getIntent().getParcelableExtra(
					"AssistantTravelDetailActivity_Travel_Data");
		}
		if (getIntent().hasExtra(
				"AssistantTravelDetailActivity_Travel_Data_JsonStr")) {
			travelJson = getIntent().getStringExtra(
					"AssistantTravelDetailActivity_Travel_Data_JsonStr");
		}
		if (getIntent().hasExtra(
				"AssistantTravelDetailActivity_Travel_Data_StrokeId")) {
			strokeId = getIntent().getStringExtra(
					"AssistantTravelDetailActivity_Travel_Data_StrokeId");
		}
		// The helpers and the manager are set up before initViews and refreshView, because loading
		// and check-in use them.
		checkinFetcher = new CheckinFetcher(this, new Handler());
		checkinManager = ((FlightManagerApplication) getApplication()).getCheckinManager();
		alertHelper = new DialogHelper(AssistantTravelDetailActivity.this);
		databaseHelper = FlightManagerDatabaseHelper
				.getDatebaseHelper(AssistantTravelDetailActivity.this);
		refreshObservable = ((FlightManagerApplication) getApplication()).getMultiRefreshObservable();
		initViews();
		// A non-empty stroke id loads from the server. Without one, the stroke from the intent is
		// rendered at once.
		if (!TextUtils.isEmpty(strokeId)) {
			refreshView(false);
		} else {
			refreshView(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared check-in manager so its state does not outlive this screen.
		CheckinManager.getInstance().reset();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press runs the back listener, which finishes or returns to Main. The
		// event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			backButton.performClick();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only extras present in the new intent overwrite fields, so values from an earlier intent
		// persist otherwise.
		if (intent.hasExtra("AssistantTravelDetailActivity_Type")) {
			travelType = intent.getStringExtra("AssistantTravelDetailActivity_Type");
		}
		if (intent.hasExtra("AssistantTravelDetailActivity_Travel_Data")) {
			stroke = intent.getParcelableExtra("AssistantTravelDetailActivity_Travel_Data");
		}
		if (intent.hasExtra("AssistantTravelDetailActivity_Travel_Data_JsonStr")) {
			travelJson = intent.getStringExtra("AssistantTravelDetailActivity_Travel_Data_JsonStr");
		}
		if (intent.hasExtra("AssistantTravelDetailActivity_Travel_Data_StrokeId")) {
			strokeId = intent.getStringExtra("AssistantTravelDetailActivity_Travel_Data_StrokeId");
		}
		// Refreshes the same way as onCreate, reloading when a stroke id is set.
		if (!TextUtils.isEmpty(strokeId)) {
			refreshView(false);
		} else {
			refreshView(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The back button is looked up and its listener attached again on every resume.
		backButton = findViewById(R.id.relativeLayout_back);
		backButton.setOnClickListener(backClickListener);
	}
}
