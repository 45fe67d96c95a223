/*
 * Shows one flight ticket order and runs the actions offered on it: paying, refund, change, online
 * check-in and cancelling check-in, sharing, calling the listed phone numbers and opening the
 * cash-back page. onCreate and onNewIntent read the serialized order from the intent into mDetail,
 * and initUI then fills the page from it; initUI runs again after every successful
 * FetchTicketOrderDetailTask, so it resets views rather than appending to them. While the order's
 * wait info is "1", a Handler runs a runnable every ten seconds that fetches the order again, and
 * broadcasts and onResume trigger one-off fetches. Refund, change, check-in and cancel check-in
 * store their kind in mOperateType before asking the shared ConfigManager to update its config,
 * and mUpdateConfigListener branches on that field when the update completes. Sharing draws a
 * second, freshly inflated copy of the page into a bitmap and sends it with the texts from the
 * order's share data.
 */
package com.talvonia.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonia.control.AdWebView;
import com.talvonia.control.TicketPassengerView;
import com.talvonia.control.PopupMenuWindow;
import com.talvonia.control.PopupPositions;
import com.talvonia.control.pay.TicketFeeSummaryView;
import com.talvonia.control.pay.TicketOrder_PriceInfo;
import com.talvonia.control.pay.TicketPayPromptView;
import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.ShareData;
import com.talvonia.httpdata.TicketCheckin;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.httpdata.TicketOrderDetail.OrderInfo;
import com.talvonia.httpdata.TicketOrderDetail.Passenger;
import com.talvonia.httpdata.TicketOrderDetail.TK;
import com.talvonia.httpdata.checkin.AirlineConfig;
import com.talvonia.utility.checkin.ConfigManager;
import com.talvonia.utility.checkin.CompletionListener;
import com.talvonia.utility.checkin.CheckinMultiTask;
import com.altafen.utility.TypeUtils;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.ShareMenuItem;
import com.talvonia.utility.method.DateUtils2;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.utility.method.DebugLog;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.base.PageIdActivity;
import com.talvonia.view.checkin.PlaneCheckinServiceAgreementActivity;
import com.talvonia.view.checkin.CheckinSource;
import com.talvonia.view.checkin.PlaneCheckinWapActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TicketOrderDetailActivity extends PageIdActivity {
	/**
	 * Request code for the service agreement screen; onActivityResult runs the check-in only when
	 * that screen returns RESULT_OK under this code.
	 */
	public static final int REQUEST_ACTIVITY_AGREEMENT = 0x01;

	/**
	 * Key under which callers put the serialized TicketOrderDetail. initData reads it only when
	 * present, so an intent without it leaves the current order in place.
	 */
	public static final String INTENT_EXTRAS_ORDER_DETAIL = "com.talvonia.view.TicketOrderDetailActivity.INTENT_EXTRAS_ORDER_DETAIL";

	/**
	 * The order the page shows. Each successful fetch replaces it, and every render, dialog and
	 * action reads it.
	 */
	TicketOrderDetail mDetail;
	/**
	 * Set in initUI. The pay prompt's navigation button forwards its click to this view's
	 * of_onClick.
	 */
	TicketFeeSummaryView fee_summary_view;
	/**
	 * Set in initUI and reset in both pay-info branches.
	 */
	TicketOrder_PriceInfo com_price_info;
	/**
	 * Set in initUI only when mDetail is non-null; getDetailThumb and onSaveInstanceState read its
	 * remaining seconds.
	 */
	TicketPayPromptView prompt_view;

	/**
	 * The phone list dialog most recently built by showDialogMenu; MenuItemClickListener dismisses
	 * it after dialing.
	 */
	Dialog mPhoneDialog = null;
	/**
	 * Application context set in initData; fetch tasks get it for the controller call, and the
	 * refresh runnable uses it for the package name in the background check.
	 */
	Context mContext = null;
	private static final String TAG = "TicketOrderDetailActivity";
	/**
	 * Created once and reused, so initUI's removeCallbacks can find a runnable posted by an
	 * earlier pass.
	 */
	Handler mRefresh_Handler = null;
	/**
	 * Polling runnable; built once so the same instance can be removed and posted again.
	 */
	Runnable mRefresh_Run = null;

	/**
	 * Share entries in the order setShareObjList adds them; the grid adapter and the item click
	 * listener both index it by position.
	 */
	List<ShareMenuItem> shareMenuList = new ArrayList<ShareMenuItem>();
	/**
	 * Rebuilt from mDetail each time the window gains focus, then copied into the FlightInfo when
	 * a share item is tapped.
	 */
	ShareData shareData = null;
	private ImageView flymoreinfo_indicator;
	private View passenger_info;// 乘机人信息容器
	private boolean flymoreinfo_show = false;
	/**
	 * Share grid dialog; each share branch dismisses it before handing off.
	 */
	Dialog dialogMenu;
	private AdWebView wv_topAd;
	/**
	 * Created in onCreate before initUI; the confirm, prompt and exit dialogs are all built
	 * through it.
	 */
	private DialogHelper dialogHelper;
	/**
	 * One check-in task shared by check-in, cancel check-in and the agreement result. Its Handler
	 * is created in onCreate, so it is bound to the main thread's looper.
	 */
	CheckinMultiTask checkinMultipTask;

	/**
	 * Supplies the check-in parameters that startCheckinAgreementActivity and onActivityResult
	 * pass to checkinMultipTask.checkin, so it must be set before either runs.
	 */
	TicketCheckin mSelectedCheckin;
	/**
	 * Post-incremented at each AppUtils.StartActivity call, so the first call passes 0, the next
	 * 1, and so on.
	 */
	int sign_id;

	/**
	 * True when onCreate received a saved state. initUI then starts the countdown from the
	 * interval saved in FlightManagerApplication and clears the flag, so later refreshes use the
	 * server's interval.
	 */
	private boolean mIsReinit = false;
	/**
	 * Starts as Checkin. It is read by mUpdateConfigListener and by the fetch task's status "1"
	 * branch, where RefundTicket means prompt type 0 and anything else means type 1.
	 */
	ClickType mOperateType = ClickType.Checkin;

	/**
	 * Weixin API created in onCreate. If creation throws, it stays null, and setShareObjList and
	 * the Weixin share branches then fail on it.
	 */
	IWXAPI api;

	/**
	 * Registered for the pay-close action in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver mRegisterReceiver = new MyBroadCastReceiver();

	/**
	 * Registered for three actions in onCreate; each of them leads to startRefreshOrderByWait,
	 * which fetches only while the order is waiting.
	 */
	private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Intents without an action are ignored here, before any equals call can run on null.
			if (intent != null && intent.getAction() != null) {
				if (intent.getAction().equals(
						"com.talvonia.action.refund.refresh")) {
					startRefreshOrderByWait();
				} else if (intent
						.getAction()
						.equals("com.talvonia.view.PlaneCheckinSuccessActivity.ACTION_CHECKIN_SUCCESS")
						|| intent
								.getAction()
								.equals("com.talvonia.view.GlobalConstants.ACTION_CANCEL_CHECKIN_SUCCESS")) {
					startRefreshOrderByWait();
				}
			}
		}

	};

	/**
	 * Completion of updateConfig lands here, and the branch is chosen by mOperateType. Callers
	 * must therefore set mOperateType before starting the update. The refund and change start with
	 * the password check, which reads the whole order as order_detail and the flag (0 refund, 1 change).
	 */
	private CompletionListener mUpdateConfigListener = new CompletionListener() {
		@Override
		public void onComplete() {
			if (mOperateType == ClickType.Checkin) {
				// executeCheckin replaces the shared task's listener, so the success screen it
				// opens matches the last operation that was started.
				executeCheckin();
			} else if (mOperateType == ClickType.CancelCheckin) {
				executeCancelCheckin();
			} else if (mOperateType == ClickType.RefundTicket) {
				Bundle params = new Bundle();
				params.putSerializable("order_detail", mDetail);
				params.putInt("refund_or_change_flag", 0);
				AppUtils.StartActivity("TicketRefund", params, sign_id++);
			} else if (mOperateType == ClickType.ChangeTicket) {
				Bundle params = new Bundle();
				params.putSerializable("order_detail", mDetail);
				params.putInt("refund_or_change_flag", 1);
				AppUtils.StartActivity("TicketChange", params, sign_id++);
			}
		}
	};

	/**
	 * Replaces the passenger rows with one TicketPassengerView per passenger, each given the order
	 * id, and then shows the passenger section. Any exception, such as a null passenger list, is
	 * caught and logged. The rows added before it stay, and the section's visibility is left
	 * unchanged.
	 */
	private void ensurePassengerView(OrderInfo info) {
		try {
			LinearLayout llPassengers = (LinearLayout) TicketOrderDetailActivity.this
					.findViewById(R.id.tiplistorderdetail_content_llcontainer);
			// initUI runs after every fetch, so without this clear the passenger rows would be
			// duplicated on each refresh.
			llPassengers.removeAllViews();
			List<Passenger> passengers = info.getPassengers();
			int size = passengers.size();
			for (int i = 0; i < size; i++) {
				Passenger pn = passengers.get(i);
				TicketPassengerView tpv = new TicketPassengerView(
						TicketOrderDetailActivity.this);
				tpv.setPassenger(pn, mDetail.getOrderId());
				llPassengers.addView(tpv);
			}
			// Reached only when every row was added without an exception.
			TicketOrderDetailActivity.this.findViewById(
					R.id.tiplistorderdetail_for_child_view).setVisibility(
					View.VISIBLE);
		} catch (Exception e) {
			DebugLog.d(TAG, "init passengers error!" + e.getMessage());
		}
	}

	/**
	 * Rebuilds the ticket-collection list with one inflated row per TK entry. Each text is shown
	 * only when non-empty, and a group of fields collapses when all of its fields are hidden.
	 * tkGets must be non-null, because size() is called on it directly.
	 */
	private void ensureTkgetView(List<TK> tkGets) {
		LinearLayout llTks = (LinearLayout) TicketOrderDetailActivity.this
				.findViewById(R.id.tiplistorderdetail_tkgetlist_llcontainer);
		// Cleared for the same reason as the passenger list: each refresh reruns this method.
		llTks.removeAllViews();
		int size = tkGets.size();
		for (int i = 0; i < size; i++) {
			TK tk = tkGets.get(i);
			View view = LayoutInflater.from(TicketOrderDetailActivity.this)
					.inflate(R.layout.view_tkget_item, null);
			TextView tv_name = (TextView) view
					.findViewById(R.id.viewfortkget_name);
			if (!TextUtils.isEmpty(tk.getName())) {
				tv_name.setText(tk.getName());
				tv_name.setVisibility(View.VISIBLE);
			} else {
				tv_name.setVisibility(View.GONE);
			}
			TextView tv_status = (TextView) view
					.findViewById(R.id.viewfortkget_status);
			// The status is shown only when both its text and its color are non-empty; a status
			// without a color is hidden entirely, not shown in a default color.
			if (!TextUtils.isEmpty(tk.getStatus())
					&& !TextUtils.isEmpty(tk.getColor())) {
				tv_status.setText(tk.getStatus());
				tv_status.setTextColor(ActionUtils.parseColor(tk.getColor()));
				tv_status.setVisibility(View.VISIBLE);
			} else {
				tv_status.setVisibility(View.GONE);
			}
			TextView tv_type = (TextView) view
					.findViewById(R.id.viewfortkget_type);
			if (!TextUtils.isEmpty(tk.getType())) {
				tv_type.setText(tk.getType());
				tv_type.setVisibility(View.VISIBLE);
			} else {
				tv_type.setVisibility(View.GONE);
			}
			// The first group is hidden only when name, status and type are all hidden. For
			// example, an entry that has only postal data shows just its second group.
			if (tv_name.getVisibility() == View.GONE
					&& tv_status.getVisibility() == View.GONE
					&& tv_type.getVisibility() == View.GONE)
				view.findViewById(R.id.viewfortkget_first).setVisibility(
						View.GONE);
			else
				view.findViewById(R.id.viewfortkget_first).setVisibility(
						View.VISIBLE);
			// tv_postNo is bound to the postname view and shows getPostname(); tv_postName below
			// shows getPostno().
			TextView tv_postNo = (TextView) view
					.findViewById(R.id.viewfortkget_postname);
			if (!TextUtils.isEmpty(tk.getPostname())) {
				tv_postNo.setText(tk.getPostname());
				tv_postNo.setVisibility(View.VISIBLE);
			} else {
				tv_postNo.setVisibility(View.GONE);
			}
			TextView tv_postName = (TextView) view
					.findViewById(R.id.viewfortkget_postno);
			if (!TextUtils.isEmpty(tk.getPostno())) {
				tv_postName.setText(tk.getPostno());
				tv_postName.setVisibility(View.VISIBLE);
			} else {
				tv_postName.setVisibility(View.GONE);
			}
			// The second group collapses when both postal fields are hidden.
			if (tv_postNo.getVisibility() == View.GONE
					&& tv_postName.getVisibility() == View.GONE) {
				view.findViewById(R.id.viewfortkget_second).setVisibility(
						View.GONE);
			} else {
				view.findViewById(R.id.viewfortkget_second).setVisibility(
						View.VISIBLE);
			}

			View llRemarksPart = view.findViewById(R.id.viewfortkget_txt);
			TextView tvRemarks = (TextView) view
					.findViewById(R.id.viewfortkget_txt_remarks);
			// Remark rows get a long-press copy handler only when they have text.
			if (!TextUtils.isEmpty(tk.getTxt())) {
				tvRemarks.setText(tk.getTxt());
				tvRemarks.setVisibility(View.VISIBLE);
				llRemarksPart.setVisibility(View.VISIBLE);
				llRemarksPart.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// The copy popup opens only when ActionUtils.isFastReConnected() is false.
						// The long press is consumed either way, so no other long-click handling
						// runs.
						if (!ActionUtils.isFastReConnected()) {
							TicketOrderDetailActivity.this.showCopyDialog(
									llRemarksPart, tvRemarks.getText());
						}
						return true;
					}
				});
			} else {
				tvRemarks.setVisibility(View.GONE);
				llRemarksPart.setVisibility(View.GONE);
			}
			// The last row's third part is INVISIBLE, not GONE, so it keeps its space. With three
			// entries, rows 0 and 1 show it and row 2 hides it.
			if (i == size - 1) {
				view.findViewById(R.id.viewfortkget_third).setVisibility(
						View.INVISIBLE);
			} else {
				view.findViewById(R.id.viewfortkget_third).setVisibility(
						View.VISIBLE);
			}
			llTks.addView(view);
		}
	}

	/**
	 * Sets a success listener on the shared check-in task and starts the task with the flight's
	 * airline code. On success it opens the TicketOrder screen on the "in" category with operation
	 * 1150. mDetail and its order info must be non-null.
	 */
	final void executeCancelCheckin() {
		checkinMultipTask.setCheckinListener(new CheckinMultiTask.CheckinListener() {

			@Override
			public void onCheckinSuccess() {
				Bundle bundle = new Bundle();
				bundle.putString("selectedBigCat", "in");
				bundle.putInt("RefundChangeOperation", 1150);
				AppUtils.StartActivity("TicketOrder", bundle, sign_id++);
			}
		});
		checkinMultipTask.start(mDetail.getOrderInfo().getAirlineCode());
	}

	/**
	 * Same flow as executeCancelCheckin, but the success screen gets operation 1060. Because both
	 * replace the shared listener, whichever ran last decides the screen opened on success.
	 */
	final void executeCheckin() {
		checkinMultipTask.setCheckinListener(new CheckinMultiTask.CheckinListener() {

			@Override
			public void onCheckinSuccess() {
				Bundle bundle = new Bundle();
				bundle.putString("selectedBigCat", "in");
				bundle.putInt("RefundChangeOperation", 1060);
				AppUtils.StartActivity("TicketOrder", bundle, sign_id++);
			}
		});
		checkinMultipTask.start(mDetail.getOrderInfo().getAirlineCode());
	}

	/**
	 * Builds a bitmap of the order for sharing. It inflates a new copy of the page layout and
	 * fills it from mDetail as initUI does, but without listeners. It hides passengers, the ad and
	 * postal numbers, and shows remarks only as a background, then measures the copy, lays it out
	 * and draws it. Returns null when mDetail is null.
	 */
	final Bitmap getDetailThumb() {

		if (mDetail != null) {
			LayoutInflater inflater = LayoutInflater
					.from(TicketOrderDetailActivity.this);
			View detailLayout = inflater.inflate(R.layout.tiplist_order_detail,
					(ViewGroup) findViewById(android.R.id.content), false);
			detailLayout.setBackgroundResource(R.drawable.tiplist_blue_selector);

			TextView tvOrderId = (TextView) detailLayout
					.findViewById(R.id.tiptopbar_orderid);
			TextView tvOrderState = (TextView) detailLayout
					.findViewById(R.id.tiptopbar_state);
			TextView tvSource = (TextView) detailLayout
					.findViewById(R.id.tiptopbar_source);
			TextView tvCreateTime = (TextView) detailLayout
					.findViewById(R.id.tiptopbar_createtime);
			View viewFly = detailLayout.findViewById(R.id.tiptopbar_fly);

			tvOrderId.setText(mDetail.getOrderId());
			tvOrderState.setText(mDetail.getState());
			if (TextUtils.isEmpty(mDetail.getSource())) {
				viewFly.setVisibility(View.GONE);
			} else {
				viewFly.setVisibility(View.VISIBLE);
				tvSource.setText(mDetail.getSource());
			}
			tvCreateTime.setText(mDetail.getCreateTime());
			tvOrderState.setTextColor(ActionUtils.parseColor(mDetail
					.getColor()));
			TextView tvFlyNo = (TextView) detailLayout
					.findViewById(R.id.tiptopbar_order_flintNo);
			TextView tvFlyCompany = (TextView) detailLayout
					.findViewById(R.id.tiptopbar_order_flyCompany);
			TextView tvFlySpace = (TextView) detailLayout
					.findViewById(R.id.itemhead_order_space);
			TextView tvStartDate = (TextView) detailLayout
					.findViewById(R.id.tiptopbar_order_startdate);
			TextView tvStartTime = (TextView) detailLayout
					.findViewById(R.id.tiptopbar_order_startTime);
			TextView tvEndTime = (TextView) detailLayout
					.findViewById(R.id.tiptopbar_order_endTime);
			TextView tvStartCity = (TextView) detailLayout
					.findViewById(R.id.tiptopbar_order_startCity);
			TextView tvEndCity = (TextView) detailLayout
					.findViewById(R.id.tiptopbar_order_endCity);

			OrderInfo info = mDetail.getOrderInfo();

			tvFlyNo.setText(info.getNo());
			tvFlyCompany.setText(info.getCompany());
			tvFlySpace.setText(info.getSpace());
			tvStartDate.setText(info.getDate() + "  "
					+ DateUtils2.getWeekday(info.getDate(), 3));
			tvStartTime.setText(info.getStartTime());
			tvEndTime.setText(info.getEndTime());
			tvStartCity.setText(info.getStartCity() + info.getStartHZ());
			tvEndCity.setText(info.getEndCity() + info.getEndHZ());

			// ensurePassengerView never runs on this copy, and the passenger section is hidden, so
			// passengers are not drawn.
			detailLayout.findViewById(R.id.tiplistorderdetail_for_child_view)
					.setVisibility(View.GONE);

			((TextView) detailLayout
					.findViewById(R.id.tiplistorderdetail_remarks_txt))
					.setText(info.getRule().getDescription());

			LinearLayout llTks = (LinearLayout) detailLayout
					.findViewById(R.id.tiplistorderdetail_tkgetlist_llcontainer);
			llTks.removeAllViews();
			List<TK> tkGets = mDetail.getTkgetLists();
			int size = tkGets.size();
			for (int i = 0; i < size; i++) {
				TK tk = tkGets.get(i);
				View view = LayoutInflater.from(TicketOrderDetailActivity.this)
						.inflate(R.layout.view_tkget_item, null);
				TextView tv_name = (TextView) view
						.findViewById(R.id.viewfortkget_name);
				if (!TextUtils.isEmpty(tk.getName())) {
					tv_name.setText(tk.getName());
					tv_name.setVisibility(View.VISIBLE);
				} else {
					tv_name.setVisibility(View.GONE);
				}
				TextView tv_status = (TextView) view
						.findViewById(R.id.viewfortkget_status);
				if (!TextUtils.isEmpty(tk.getStatus())
						&& !TextUtils.isEmpty(tk.getColor())) {
					tv_status.setText(tk.getStatus());
					tv_status.setTextColor(ActionUtils.parseColor(tk
							.getColor()));
					tv_status.setVisibility(View.VISIBLE);
				} else {
					tv_status.setVisibility(View.GONE);
				}
				TextView tv_type = (TextView) view
						.findViewById(R.id.viewfortkget_type);
				if (!TextUtils.isEmpty(tk.getType())) {
					tv_type.setText(tk.getType());
					tv_type.setVisibility(View.VISIBLE);
				} else {
					tv_type.setVisibility(View.GONE);
				}
				if (tv_name.getVisibility() == View.GONE
						&& tv_status.getVisibility() == View.GONE
						&& tv_type.getVisibility() == View.GONE)
					view.findViewById(R.id.viewfortkget_first).setVisibility(
							View.GONE);
				else
					view.findViewById(R.id.viewfortkget_first).setVisibility(
							View.VISIBLE);
				TextView tv_postNo = (TextView) view
						.findViewById(R.id.viewfortkget_postname);
				if (!TextUtils.isEmpty(tk.getPostname())) {
					tv_postNo.setText(tk.getPostname());
					tv_postNo.setVisibility(View.VISIBLE);
				} else {
					tv_postNo.setVisibility(View.GONE);
				}
				TextView tv_postName = (TextView) view
						.findViewById(R.id.viewfortkget_postno);
				// Instead of the postal number, the snapshot shows an empty text with a background
				// drawable.
				if (!TextUtils.isEmpty(tk.getPostno())) {
					tv_postName.setText("");
					tv_postName.setBackgroundResource(2130838928);
					tv_postName.setVisibility(View.VISIBLE);
				} else {
					tv_postName.setVisibility(View.GONE);
				}
				if (tv_postNo.getVisibility() == View.GONE
						&& tv_postName.getVisibility() == View.GONE) {
					view.findViewById(R.id.viewfortkget_second).setVisibility(
							View.GONE);
				} else {
					view.findViewById(R.id.viewfortkget_second).setVisibility(
							View.VISIBLE);
				}

				View llRemarksPart = view.findViewById(R.id.viewfortkget_txt);
				TextView tvRemarks = (TextView) view
						.findViewById(R.id.viewfortkget_txt_remarks);
				// Remarks are likewise replaced by an empty text with the same background, and no
				// copy handler is attached.
				if (!TextUtils.isEmpty(tk.getTxt())) {
					tvRemarks.setText("");
					tvRemarks.setBackgroundResource(2130838928);
					tvRemarks.setVisibility(View.VISIBLE);
					llRemarksPart.setVisibility(View.VISIBLE);
				} else {
					tvRemarks.setVisibility(View.GONE);
					llRemarksPart.setVisibility(View.GONE);
				}
				if (i == size - 1) {
					view.findViewById(R.id.viewfortkget_third).setVisibility(
							View.INVISIBLE);
				} else {
					view.findViewById(R.id.viewfortkget_third).setVisibility(
							View.VISIBLE);
				}
				llTks.addView(view);
			}

			TicketFeeSummaryView feeSummaryView = (TicketFeeSummaryView) detailLayout
					.findViewById(R.id.common_tiplistorderdetail_fee_summary);
			// Same choice as initUI: without an old passenger entry the button reads as booking
			// with a booking total, otherwise as payment with a payment total.
			if (mDetail.getOldPnsg() == null) {
				feeSummaryView.setButtonText("立即预订");
				feeSummaryView.setBookingTotal(mDetail.getTotal());
			} else {
				feeSummaryView.setButtonText("立即支付");
				feeSummaryView.setPaymentTotal(mDetail.getTotal());
			}

			TicketOrder_PriceInfo price_info = (TicketOrder_PriceInfo) detailLayout
					.findViewById(R.id.common_tiplistorderdetail_pricelist_priceinfo);
			if (mDetail.getOldPnsg() == null) {
				price_info.setPriceInfo(mDetail.getTotal(),
						mDetail.getListPriceGrp(), mDetail.getListPrice(),
						mDetail.getAppendsPriceList());
			} else {
				price_info.setPriceList(mDetail.getTotal(),
						mDetail.getListPrice());
			}
			TicketPayPromptView prompt_view = (TicketPayPromptView) detailLayout
					.findViewById(R.id.common_tiplistorderdetail_pay_prompt);
			// Without pay info, the snapshot hides the prompt and the fee summary, as the live
			// page does.
			if (mDetail.getPayInfo() == null) {
				price_info.reset();
				prompt_view.setVisibility(View.GONE);
				feeSummaryView.setVisibility(View.GONE);
			} else {
				TicketOrderDetail.PayPrompt prompt = mDetail.getPayInfo()
						.getPrompt();
				price_info.reset();
				prompt_view.setVisibility(View.VISIBLE);
				// The countdown value is read from the live prompt_view, so the snapshot shows the
				// seconds left at the moment of sharing, not the server's full interval.
				prompt_view.setPrompt(prompt.getMsg(), this.prompt_view.getRemainSeconds(),
						prompt.getExpireMsg(), "$time");
				// hide the fee summary once the countdown has run out
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date());
				Calendar calendar2 = Calendar.getInstance();
				calendar2.setTime(new Date());
				calendar2.add(Calendar.SECOND, this.prompt_view.getRemainSeconds());
				if (calendar.compareTo(calendar2) >= 0) {
					price_info.reset();
					feeSummaryView.setVisibility(View.GONE);
				}
			}

			final View phoneLayout = detailLayout.findViewById(R.id.tiptopbar_phone_ll);
			View callRefundPhone = detailLayout.findViewById(R.id.tiptopbar_phone_refund);
			View callReschedulePhone = detailLayout.findViewById(R.id.tiptopbar_phone_change);

			View callService = detailLayout.findViewById(R.id.tiptopbar_phone_service);

			// Each phone row is shown only when its number is non-empty, and the whole phone block
			// is hidden when all three are hidden.
			phoneLayout.setVisibility(View.VISIBLE);
			callService.setVisibility(TextUtils.isEmpty(mDetail.getServicePhone()) ? View.GONE : View.VISIBLE);
			callRefundPhone.setVisibility(TextUtils.isEmpty(mDetail.getRefundPhone())? View.GONE : View.VISIBLE);
			callReschedulePhone.setVisibility(TextUtils.isEmpty(mDetail.getReschedulePhone()) ? View.GONE : View.VISIBLE);
			if(callService.getVisibility() == View.GONE && callRefundPhone.getVisibility() == View.GONE && callReschedulePhone.getVisibility() == View.GONE) {
				phoneLayout.setVisibility(View.GONE);
			}
			TextView tvServiceTitle = (TextView) callService.findViewById(R.id.tiptopbar_phone_service_title);
			// When the service number is the only one, the service row gets the long title; next
			// to a refund or change number it gets the short one.
			if(callService.getVisibility() == View.VISIBLE) {
				if(callRefundPhone.getVisibility() == View.GONE && callReschedulePhone.getVisibility() == View.GONE) {
					tvServiceTitle.setText("拨打客服电话");
				} else {
					tvServiceTitle.setText("客服");
				}
			}

			View cashBackLayout = detailLayout.findViewById(R.id.tiplistorderdetail_cashback);
			// Cash back is shown only when both its name and its URL are non-empty.
			if (!TextUtils.isEmpty(mDetail.getCashBackName()) && !TextUtils.isEmpty(mDetail.getCashBackUrl())) {
				cashBackLayout.setVisibility(View.VISIBLE);
				TextView cashBackTitle = (TextView) cashBackLayout.findViewById(R.id.tiplistorderdetail_cashback_title);
				cashBackTitle.setText(mDetail.getCashBackName());
			} else {
				cashBackLayout.setVisibility(View.GONE);
			}

			AdWebView adWebView = (AdWebView) detailLayout
					.findViewById(R.id.aow_tiplistorderdetail_topadwv);
			// The ad web view is always hidden in the snapshot, whatever mDetail.getAd() holds.
			adWebView.setVisibility(View.GONE);

			// The width is fixed to the display width; the height comes from the layout params the
			// inflater created for the root, both with EXACTLY.
			detailLayout.measure(View.MeasureSpec.makeMeasureSpec(
					getWindowManager().getDefaultDisplay().getWidth(),
					View.MeasureSpec.EXACTLY), View.MeasureSpec
					.makeMeasureSpec(detailLayout.getLayoutParams().height,
							View.MeasureSpec.EXACTLY));
			// Laid out at the origin, so the drawn content lines up with the bitmap's top-left
			// corner.
			detailLayout.layout(0, 0, detailLayout.getMeasuredWidth(),
					detailLayout.getMeasuredHeight());
			// RGB_565 uses two bytes per pixel and has no alpha. For example, 1080 by 3000 pixels
			// takes 6,480,000 bytes.
			Bitmap bitmap = Bitmap.createBitmap(detailLayout.getMeasuredWidth(),
					detailLayout.getMeasuredHeight(), Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			detailLayout.draw(canvas);
			return bitmap;
		}

		return null;
	}

	/**
	 * Copies the order's share texts into a new ShareData. Both Weixin API types are set to 1
	 * whatever the source holds. Returns null when detail or its share data is null.
	 */
	final ShareData getShareData(TicketOrderDetail detail) {
		ShareData mShareData = null;
		if (detail != null) {
			final ShareData sd = detail.getShareData();
			if (sd != null)
			{
				mShareData = new ShareData();
				mShareData.setWeiboText(sd.getWeiboText());
				mShareData.setWeixinTitle(sd.getWeixinTitle());
				mShareData.setWeixinUrl(sd.getWeixinUrl());
				mShareData.setWeixinMsg(sd.getWeixinMsg());
				mShareData.setWeixinApiType(1);
				mShareData.setFriendcircleTitle(sd.getFriendcircleTitle());
				mShareData.setFriendcircleUrl(sd.getFriendcircleUrl());
				mShareData.setFriendcircleMsg(sd.getFriendcircleMsg());
				mShareData.setFriendcircleApiType(1);
				mShareData.setSmsText(sd.getSmsText());
				mShareData.setMailSubject(sd.getMailSubject());
				mShareData.setMailContent(sd.getMailContent());
			}
		}
		return mShareData;
	}

	/**
	 * Reads the order from the current intent. onNewIntent calls setIntent before calling this, so
	 * the extra it reads is the newest one.
	 */
	private void initData() {
		mContext = TicketOrderDetailActivity.this.getApplicationContext();
		Intent intent = this.getIntent();
		if (intent.hasExtra(INTENT_EXTRAS_ORDER_DETAIL)) {
			mDetail = (TicketOrderDetail) intent
					.getSerializableExtra(INTENT_EXTRAS_ORDER_DETAIL);
		}
	}

	/**
	 * Renders the whole page from mDetail and registers its handlers. Because it reruns after each
	 * fetch and on new intents, it clears lists and sets each visibility in both directions. It
	 * ends by rescheduling the ten-second poll. With a null mDetail it only logs, and the page
	 * stays as inflated.
	 */
	final void initUI() {
		if (mDetail == null) {
			LogUtil.error(TAG, "detail is null!");
		} else {
			// Back opens the TicketOrder screen on the "in" category with operation 2, then
			// finishes this page.
			findViewById(R.id.tiptopbar_back_btn).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("selectedBigCat", "in");
							bundle.putInt("RefundChangeOperation", 2);
							AppUtils
									.StartActivity("TicketOrder", bundle, sign_id++);
							TicketOrderDetailActivity.this.finish();
						}
					});

			// The dustbin does the same with operation 3.
			findViewById(R.id.tiptopbar_dustbin).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("selectedBigCat", "in");
							bundle.putInt("RefundChangeOperation", 3);
							AppUtils
									.StartActivity("TicketOrder", bundle, sign_id++);
							TicketOrderDetailActivity.this.finish();
						}
					});

			// Share, refund and change clicks are handled by separate listener classes that
			// receive this activity.
			findViewById(R.id.tiptopbar_share).setOnClickListener(new TicketOrderDetailActivity$5(this));
			findViewById(R.id.tiplistorderdetail_refund).setOnClickListener(new TicketOrderDetailActivity$11(this));
			findViewById(R.id.tiplistorderdetail_change).setOnClickListener(new TicketOrderDetailActivity$13(this));

			TextView tvOrderId = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_orderid);
			TextView tvOrderState = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_state);
			TextView tvSource = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_source);
			TextView tvCreateTime = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_createtime);
			View viewFly = TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_fly);

			tvOrderId.setText(mDetail.getOrderId());
			tvOrderState.setText(mDetail.getState());
			// The source row is hidden when the source is empty, and its old text is left as it
			// was.
			if (TextUtils.isEmpty(mDetail.getSource())) {
				viewFly.setVisibility(View.GONE);
			} else {
				viewFly.setVisibility(View.VISIBLE);
				tvSource.setText(mDetail.getSource());
			}
			tvCreateTime.setText(mDetail.getCreateTime());
			// The state text takes the order's color through ActionUtils.parseColor.
			tvOrderState.setTextColor(ActionUtils.parseColor(mDetail
					.getColor()));
			TextView tvFlyNo = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_order_flintNo);
			TextView tvFlyCompany = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_order_flyCompany);
			TextView tvFlySpace = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.itemhead_order_space);
			TextView tvStartDate = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_order_startdate);
			TextView tvStartTime = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_order_startTime);
			TextView tvEndTime = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_order_endTime);
			TextView tvStartCity = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_order_startCity);
			TextView tvEndCity = (TextView) TicketOrderDetailActivity.this
					.findViewById(R.id.tiptopbar_order_endCity);

			OrderInfo info = mDetail.getOrderInfo();

			tvFlyNo.setText(info.getNo());
			tvFlyCompany.setText(info.getCompany());
			tvFlySpace.setText(info.getSpace());
			tvStartDate.setText(info.getDate() + "  "
					+ DateUtils2.getWeekday(info.getDate(), 3));
			tvStartTime.setText(info.getStartTime());
			tvEndTime.setText(info.getEndTime());
			// getStartHZ() and getEndHZ() are appended to the city names with no separator.
			tvStartCity.setText(info.getStartCity() + info.getStartHZ());
			tvEndCity.setText(info.getEndCity() + info.getEndHZ());

			this.ensurePassengerView(info);
			
			TextView tv_name = (TextView) findViewById(R.id.tiplistorderdetail_takerperson_name);
			// getConcat() must be non-null here; its name and phone fill the contact rows.
			tv_name.setText(mDetail.getConcat().getName());
			TextView tv_phone = (TextView) findViewById(R.id.tiplistorderdetail_takerperson_phone);
			tv_phone.setText(mDetail.getConcat().getPhone());

			TextView tvRemarks = (TextView) this
					.findViewById(R.id.tiplistorderdetail_remarks_txt);
			tvRemarks.setText(info.getRule().getDescription());
			// The copy long-press is registered only when the rule description is non-empty.
			if (!TextUtils.isEmpty(tvRemarks.getText())) {
				tvRemarks.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						TicketOrderDetailActivity.this.showCopyDialog(tvRemarks,
								tvRemarks.getText());
						return true;
					}
				});
			}

			this.ensureTkgetView(mDetail.getTkgetLists());

			fee_summary_view = (TicketFeeSummaryView) TicketOrderDetailActivity.this
					.findViewById(R.id.common_tiplistorderdetail_fee_summary);
			// getOldPnsg() selects the mode: null gives the booking label and booking total,
			// anything else gives the payment label and payment total.
			if (mDetail.getOldPnsg() == null) {
				fee_summary_view.setButtonText("立即预订");
				fee_summary_view.setBookingTotal(mDetail.getTotal());
			} else {
				fee_summary_view.setButtonText("立即支付");
				fee_summary_view.setPaymentTotal(mDetail.getTotal());
			}
			fee_summary_view
					.setNavigationButtonListener(new TicketFeeSummaryView.NavigationButtonListener() {

						@Override
						public void onClick(Button btn_navigation) {
							// The pay button fetches the order's pay options and opens the pay screen.
							if (!ActionUtils.isFastReConnected())
								new TicketOrderDetailActivity$7(TicketOrderDetailActivity.this).OnBtnClick(btn_navigation);
						}
					});
			com_price_info = (TicketOrder_PriceInfo) TicketOrderDetailActivity.this
					.findViewById(R.id.common_tiplistorderdetail_pricelist_priceinfo);
			if (mDetail.getOldPnsg() == null) {
				com_price_info.setPriceInfo(mDetail.getTotal(),
						mDetail.getListPriceGrp(), mDetail.getListPrice(),
						mDetail.getAppendsPriceList());
			} else {
				com_price_info.setPriceList(mDetail.getTotal(),
						mDetail.getListPrice());
			}
			prompt_view = (TicketPayPromptView) TicketOrderDetailActivity.this
					.findViewById(R.id.common_tiplistorderdetail_pay_prompt);
			// Without pay info, the prompt and the fee summary are hidden; the price info is reset
			// in both branches.
			if (mDetail.getPayInfo() == null) {
				com_price_info.reset();
				prompt_view.setVisibility(View.GONE);
				fee_summary_view.setVisibility(View.GONE);
			} else {
				TicketOrderDetail.PayPrompt prompt = mDetail.getPayInfo()
						.getPrompt();
				prompt_view.setVisibility(View.VISIBLE);
				com_price_info.reset();
				// After re-creation the countdown starts from the saved remaining interval;
				// otherwise it parses the server's expire interval, which is in the same unit as
				// getRemainSeconds. For example, "900" starts at 900. A null or non-numeric value
				// makes Integer.parseInt throw NumberFormatException.
				prompt_view.setPrompt(
						prompt.getMsg(),
						mIsReinit ? FlightManagerApplication.getRemainInterval()
								: Integer.parseInt(prompt.getExpireInterval()),
						prompt.getExpireMsg(), "$time");
				prompt_view.setTimeupListener(new TicketOrderDetailActivity$8(this));
				// The countdown starts only after setPrompt and the time-up listener are in place.
				prompt_view.startCountdown();
				// The saved interval is used once and then released, so a refresh's later initUI
				// starts from the server value again.
				if (mIsReinit) {
					mIsReinit = false;
					FlightManagerApplication.releaseRemainInterval();
				}
				// The prompt's own button forwards to fee_summary_view.of_onClick, so both buttons
				// lead to the same handling.
				prompt_view
						.setNavigationButtonListener(new TicketPayPromptView.NavigationButtonListener() {
							@Override
							public void onClick(Button btn_navigation, View view) {
								if (!ActionUtils.isFastReConnected()) {
									fee_summary_view.of_onClick(view);
								}
							}
						});
			}

			final View phoneLayout = findViewById(R.id.tiptopbar_phone_ll);
			final View callRefundPhone = findViewById(R.id.tiptopbar_phone_refund);
			final View callReschedulePhone = findViewById(R.id.tiptopbar_phone_change);

			final View callService = findViewById(R.id.tiptopbar_phone_service);

			phoneLayout.setVisibility(View.VISIBLE);
			// The three phone rows share one pattern: a click opens the dial list for that number,
			// and touch down and up swap the pressed background.
			callService.setVisibility(TextUtils.isEmpty(mDetail.getServicePhone()) ? View.GONE : View.VISIBLE);
			callService.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ActionUtils.isFastReConnected()) {
						showDialogMenu(mDetail.getServicePhone());
					}
				}
			});
			callService.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundResource(R.drawable.sdk_lib_div_selector_on);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundResource(R.drawable.sdk_lib_div_selector);
					}
					// Returning false lets the touch continue to the click listener, so the tap
					// still opens the dial list.
					return false;
				}
			});
			callRefundPhone.setVisibility(TextUtils.isEmpty(mDetail.getRefundPhone())? View.GONE : View.VISIBLE);
			callRefundPhone.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ActionUtils.isFastReConnected()) {
						showDialogMenu(mDetail.getRefundPhone());
					}
				}
			});
			callRefundPhone.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundResource(R.drawable.sdk_lib_div_selector_on);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundResource(R.drawable.sdk_lib_div_selector);
					}
					return false;
				}
			});
			callReschedulePhone.setVisibility(TextUtils.isEmpty(mDetail.getReschedulePhone()) ? View.GONE : View.VISIBLE);
			callReschedulePhone.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ActionUtils.isFastReConnected()) {
						showDialogMenu(mDetail.getReschedulePhone());
					}
				}
			});
			callReschedulePhone.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundResource(R.drawable.sdk_lib_div_selector_on);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundResource(R.drawable.sdk_lib_div_selector);
					}
					return false;
				}
			});

			// Same collapse and title rules as in getDetailThumb, applied to the live page.
			if(callService.getVisibility() == View.GONE && callRefundPhone.getVisibility() == View.GONE && callReschedulePhone.getVisibility() == View.GONE) {
				phoneLayout.setVisibility(View.GONE);
			}
			TextView tvServiceTitle = (TextView) callService.findViewById(R.id.tiptopbar_phone_service_title);
			if(callService.getVisibility() == View.VISIBLE) {
				if(callRefundPhone.getVisibility() == View.GONE && callReschedulePhone.getVisibility() == View.GONE) {
					tvServiceTitle.setText("拨打客服电话");
				} else {
					tvServiceTitle.setText("客服");
				}
			}

			View cashBackLayout = findViewById(R.id.tiplistorderdetail_cashback);
			if (!TextUtils.isEmpty(mDetail.getCashBackName()) && !TextUtils.isEmpty(mDetail.getCashBackUrl())) {
				cashBackLayout.setVisibility(View.VISIBLE);
				// Opens WebViewActivity with the cash-back URL, read from mDetail when tapped, so
				// a refreshed order's URL is used.
				cashBackLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!ActionUtils.isFastReConnected()) {
							Intent intent = new Intent(TicketOrderDetailActivity.this, WebViewActivity.class);
							intent.putExtra(GlobalConstants.WEBVIEW_URL, mDetail.getCashBackUrl());
							startActivity(intent);
						}
					}
				});
				TextView cashBackTitle = (TextView) cashBackLayout.findViewById(R.id.tiplistorderdetail_cashback_title);
				cashBackTitle.setText(mDetail.getCashBackName());
			} else {
				cashBackLayout.setVisibility(View.GONE);
			}

			wv_topAd = (AdWebView) TicketOrderDetailActivity.this
					.findViewById(R.id.aow_tiplistorderdetail_topadwv);
			// A URL ad takes precedence over HTML. The view is shown whenever the ad object is
			// non-null, even when both are empty; without an ad its visibility is not touched
			// here.
			if (mDetail.getAd() != null) {
				if (!TextUtils.isEmpty(mDetail.getAd().getUrl())) {
					wv_topAd.loadAdUrl(mDetail.getAd().getUrl(), "", "", "");
				} else if (!TextUtils.isEmpty(mDetail.getAd().getHtml())) {
					wv_topAd.loadAdHtml((mDetail.getAd().getHtml()));
				}
				wv_topAd.setShareIconUrl(mDetail.getAd().getShareicon());
				wv_topAd.setVisibility(View.VISIBLE);
			}
			if (this.mRefresh_Handler == null) {
				mRefresh_Handler = new Handler();
			}
			if (this.mRefresh_Run == null) {
				// Each run fetches the order once and posts itself again ten seconds later, but
				// only while the page is in front and the order is waiting.
				mRefresh_Run = new Runnable() {
					@Override
					public void run() {
						// The lock is the Runnable instance itself; the Handler runs it on the
						// main thread.
						synchronized (this) {
							// When the page is finishing or the app is in the background, the
							// runnable does not repost, so polling stops. onResume then fetches
							// once, and a successful fetch's initUI schedules the poll again.
							if (!TicketOrderDetailActivity.this.isFinishing()
									&& !ActionUtils
											.isAppOnBackground(TicketOrderDetailActivity.this.mContext
													.getPackageName())) {
								// getWait() is compared with equals, so it must be non-null
								// whenever wait info exists.
								if (mDetail != null
										&& mDetail.getWaitInfo() != null
										&& mDetail.getWaitInfo().getWait()
												.equals("1")
										&& !TextUtils
												.isEmpty(mDetail.getOrderId())) {
									// After a successful fetch, initUI removes this repost and
									// posts again. For example, a run at 10 s posts for 20 s; if
									// its fetch returns at 11 s, the next run is at 21 s, and only
									// one post is pending.
									FetchTicketOrderDetailTask ator = new FetchTicketOrderDetailTask(
											mContext);
									ator.safeExecute(mDetail.getOrderId());
									if (TicketOrderDetailActivity.this.mRefresh_Handler == null) {
										TicketOrderDetailActivity.this.mRefresh_Handler = new Handler();
									}
									TicketOrderDetailActivity.this.mRefresh_Handler
											.postDelayed(
													TicketOrderDetailActivity.this.mRefresh_Run,
													10 * 1000);
								}
							}
						}
					}
				};
			}
			// Removing first keeps repeated initUI passes from starting parallel polling chains.
			mRefresh_Handler.removeCallbacks(mRefresh_Run);
			mRefresh_Handler.postDelayed(mRefresh_Run, 10 * 1000);
		}
	}

	/**
	 * Sends the cancel check-in event with the airline, a "from - to" route such as "Shanghai -
	 * Beijing", and from=order. If reading the order throws, for instance when the start city is
	 * null and StringBuilder rejects it, the remaining keys are skipped. The event is still sent
	 * with the keys put so far.
	 */
	final void reportCancelCheckinAnalytics() {

		HashMap<String, String> params = new HashMap<String, String>();
		try {

			OrderInfo info = mDetail.getOrderInfo();
			params.put("airline", info.getCompany());
			String startCity = info.getStartCity();
			String endCity = info.getEndCity();
			params.put("fromto", new StringBuilder(startCity)
					.append(" - ").append(endCity).toString());
			params.put("from", "order");
		} catch (Exception e) {

		}
		Analytics.onEvent("android.onlinecheckin.cancel", params);
	}

	/**
	 * Rebuilds shareMenuList in a fixed order: Weibo, Weixin, friend circle, SMS, mail. Each entry
	 * is added only when its texts are non-empty, and those getters must be non-null, because
	 * equals is called on them. The Weixin entry is enabled when the Weixin app is installed, the
	 * friend-circle entry also needs timeline support, and SMS and mail are always enabled.
	 */
	private void setShareObjList(FlightInfo mFlightInfo) {
		shareMenuList.clear();
		if (!mFlightInfo.getSharetext().equals("")) {

			ShareMenuItem shareMenuItem = new ShareMenuItem();
			shareMenuItem.name = "新浪微博";

			if (AppUtils.isWeiboInstalled(this))
				shareMenuItem.enabled = true;
			else
				shareMenuItem.enabled = false;

			shareMenuList.add(shareMenuItem);

		}

		if (!mFlightInfo.getWeixinTitle().equals("")
				&& !mFlightInfo.getWeixinUrl().equals("")
				&& !mFlightInfo.getWeixinMsg().equals("")) {

			ShareMenuItem shareMenuItem = new ShareMenuItem();
			shareMenuItem.name = "微信";

			if (api.isWXAppInstalled()) {
				shareMenuItem.enabled = true;
			} else {
				shareMenuItem.enabled = false;
			}

			shareMenuList.add(shareMenuItem);
		}

		// The friend-circle entry is gated on the same Weixin title, URL and message as the Weixin
		// entry.
		if (!mFlightInfo.getWeixinTitle().equals("")
				&& !mFlightInfo.getWeixinUrl().equals("")
				&& !mFlightInfo.getWeixinMsg().equals("")) {

			ShareMenuItem shareMenuItem = new ShareMenuItem();
			shareMenuItem.name = "朋友圈";

			if (api.isWXAppInstalled()
					&& ActionUtils.isTimelineSupported(api
							.getWXAppSupportAPI()))
				shareMenuItem.enabled = true;
			else
				shareMenuItem.enabled = false;

			shareMenuList.add(shareMenuItem);
		}

		if (!mFlightInfo.getSms().equals("")) {

			ShareMenuItem shareMenuItem = new ShareMenuItem();
			shareMenuItem.name = "短信";
			shareMenuItem.enabled = true;

			shareMenuList.add(shareMenuItem);
		}

		if (!mFlightInfo.getMailSubject().equals("")
				&& !mFlightInfo.getMailContent().equals("")) {

			ShareMenuItem shareMenuItem = new ShareMenuItem();
			shareMenuItem.name = "邮件";
			shareMenuItem.enabled = true;

			shareMenuList.add(shareMenuItem);
		}

	}

	/**
	 * Asks before cancelling a check-in and shows the passenger name from the check-in params and
	 * the seat id. Confirming reports the analytics event and calls executeCancelCheckin directly,
	 * without a config update, then dismisses the dialog.
	 */
	private void showCancelCheckinConfirmDialog(final TicketCheckin checkin) {

		View view = LayoutInflater.from(this).inflate(R.layout.dialog_common2, null);
		TextView tv_content = (TextView) view.findViewById(R.id.info);

		TextView tv_title = (TextView) view.findViewById(R.id.title);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(getString(R.string.checkin_dialogconfirmmsg_cancelcheckin));
		tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_content.setText(ActionUtils.fromHtml(TypeUtils.StrFromObjMap(checkin.getCheckinParams(), "passengerName") + "  " + checkin.getSeatId()));

		final Dialog dialog = dialogHelper.showDialog(view);

		TextView confirm = (TextView) view.findViewById(R.id.confirm);
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reportCancelCheckinAnalytics();
				executeCancelCheckin();
				dialog.dismiss();
			}
		});
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		cancel.setText("放弃");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Shows content as HTML, left-aligned and without a title. Confirm starts check-in or cancel
	 * check-in according to from; for any other ClickType it only dismisses.
	 */
	final void showConfirmDialog(String content, final ClickType from) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_common2, null);
		TextView tv_content = (TextView) view.findViewById(R.id.info);
		TextView tv_title = (TextView) view.findViewById(R.id.title);
		tv_title.setVisibility(View.GONE);
		tv_content.setGravity(Gravity.LEFT);
		tv_content.setText(ActionUtils.fromHtml(content.toString()));
		final Dialog dialog = dialogHelper.showDialog(view);
		TextView confirm = (TextView) view.findViewById(R.id.confirm);
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (from == ClickType.Checkin) {
					// startCheckin sets mOperateType again. The dialog is dismissed, as the
					// other dialogs here are.
					mOperateType = ClickType.Checkin;
					startCheckin();
				} else if (from == ClickType.CancelCheckin) {
					mOperateType = ClickType.CancelCheckin;
					startCancelCheckin();
				}
				dialog.dismiss();
			}
		});
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Shows a copy popup in the middle of v, sized 70 by 50 dp. At density 3 that is roughly 210
	 * by 150 pixels. Tapping the popup dismisses it and puts content on the clipboard through
	 * android.text.ClipboardManager.
	 */
	final void showCopyDialog(View v, final CharSequence content) {
		View dialogCopy = LayoutInflater.from(this).inflate(
				R.layout.window_dialog_copy, null);

		final PopupMenuWindow pmw_default = new PopupMenuWindow(this, v, true);
		PopupPositions positions = PopupPositions.popup_middle;
		pmw_default.setPosition(positions);
		pmw_default.setAnimationStyle(R.style.PopupMenu);
		pmw_default.showContent(dialogCopy);
		pmw_default.update(AppUtils.dip2px(this, 70),
				AppUtils.dip2px(this, 50));
		dialogCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pmw_default.dismiss();
				android.text.ClipboardManager cmb = (android.text.ClipboardManager) TicketOrderDetailActivity.this
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(content);
			}
		});
	}

	/**
	 * Builds a one-item list dialog for the number and stores it in mPhoneDialog; tapping the item
	 * dials and dismisses that dialog.
	 */
	final void showDialogMenu(final String phone) {
		final List<TextView> listMenuView = new ArrayList<TextView>();
		TextView tvMenuItem = new TextView(this);
		tvMenuItem.setOnClickListener(new MenuItemClickListener(phone));
		tvMenuItem.setText(phone);

		listMenuView.add(tvMenuItem);

		mPhoneDialog = AppUtils.createListDialog(TicketOrderDetailActivity.this,
				listMenuView, "拨打电话");

	}

	/**
	 * Asks before leaving for the web check-in. The view with id confirm carries the cancel label
	 * and only dismisses; the view with id cancel carries the continue label and proceeds.
	 */
	private void showExitPromptDialog(final String actionName, final HashMap<String, Object> params, String msg) {
		final ConfigManager httpTaskConfigManager = ((FlightManagerApplication)this.getApplication()).getHttpTaskConfigManager();

		View view = LayoutInflater.from(TicketOrderDetailActivity.this).inflate(R.layout.dialog_common2, null);
		TextView tv_content = (TextView) view.findViewById(R.id.info);
		tv_content.setGravity(Gravity.LEFT);
		tv_content.setText(ActionUtils.fromHtml(msg));
		final Dialog dialog = dialogHelper.showDialog(view);
		TextView confirm = (TextView) view.findViewById(R.id.confirm);
		confirm.setText("取消");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		cancel.setText("继续");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The action params go into the shared ConfigManager, reset first, before the web
				// check-in activity starts, which receives only the action name in its extra.
				httpTaskConfigManager.resetActionParams();
				httpTaskConfigManager.setActionParams(params);
				Intent intent = new Intent(TicketOrderDetailActivity.this, PlaneCheckinWapActivity.class);
				intent.putExtra("com.talvonia.view.PlaneCheckinWapActivity.INTENT_EXTRA_ACTION_NAME", actionName);
				startActivity(intent);
				dialog.dismiss();
			}
		});

	}

	/**
	 * Prompt for type 0 (refund) or 1 (change), using the order's own message and button texts.
	 * getRefund() or getChange() must be non-null for that type. Confirm leads to
	 * PromptDialogMenuItemClickListener and the config update; cancel only dismisses.
	 */
	private void showPromptDialog(int type) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.common_tiplistorderdetail_prompt_dialog, null);
		TextView mMsg = (TextView) view
				.findViewById(R.id.info);
		mMsg.setGravity(Gravity.LEFT);
		if (type == 0)
			mMsg.setText(ActionUtils.fromHtml(mDetail.getRefund()
					.getTxt()));
		if (type == 1)
			mMsg.setText(ActionUtils.fromHtml(mDetail.getChange()
					.getTxt()));
		final Dialog dialog = dialogHelper.showDialog(view);
		TextView confirm = (TextView) view.findViewById(2131427944);
		TextView button_cancel = (TextView) view.findViewById(2131427966);
		if (type == 0) {
			confirm.setText(mDetail.getRefund().getButtonTxt());
			button_cancel.setText(mDetail.getRefund().getCancel());
		}
		if (type == 1) {
			confirm.setText(mDetail.getChange().getButtonTxt());
			button_cancel.setText(mDetail.getChange().getCancel());
		}
		confirm.setOnClickListener(new PromptDialogMenuItemClickListener(
				dialog, type));
		button_cancel
				.setOnClickListener(new PromptDialogMenuItemClickCancelListener(
						dialog));

	}

	/**
	 * Message-only dialog: the cancel button is hidden, and confirm only dismisses.
	 */
	private void showPromptDialog(String txt) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.common_tiplistorderdetail_prompt_dialog2, null);
		TextView mMsg = (TextView) view
				.findViewById(R.id.info);
		mMsg.setGravity(Gravity.LEFT);
		mMsg.setText(ActionUtils.fromHtml(txt));
		final Dialog dialog = dialogHelper.showDialog(view);
		TextView confirm = (TextView) view.findViewById(R.id.confirm);
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		cancel.setVisibility(View.GONE);

	}

	/**
	 * With a config for the flight's airline, shows its agreement for a result, and the check-in
	 * continues in onActivityResult. Without one, it checks in directly with mSelectedCheckin's
	 * params and the TicketOrder source.
	 */
	final void startCheckinAgreementActivity() {
		AirlineConfig acfg = ((FlightManagerApplication) getApplication())
				.getHttpTaskConfigManager().getAirlineConfig(
						mDetail.getOrderInfo().getAirlineCode());
		if (acfg != null) {
			Intent intent = new Intent(
					TicketOrderDetailActivity.this,
					PlaneCheckinServiceAgreementActivity.class);
			intent.putExtra(
					"com.talvonia.view.PlaneCheckinServiceAgreementActivity.INTENT_EXTRA_AGREEMENT",
					acfg.getAgreement());
			startActivityForResult(intent, REQUEST_ACTIVITY_AGREEMENT);
		} else {
			checkinMultipTask.checkin(mSelectedCheckin.getCheckinParams(), CheckinSource.TicketOrder);
		}
	}

	/**
	 * The refund (type 0) or change (1) buttons: the order's state is fetched again, and its status
	 * decides (FetchTicketOrderDetailTask): the prompt for this operation, a text, or a message.
	 */
	static void startRefundOrChange(TicketOrderDetailActivity activity, int type) {
		activity.mOperateType = type == 0 ? ClickType.RefundTicket : ClickType.ChangeTicket;
		// An AsyncTask runs only once, so a new inner task bound to this activity is built for
		// every request.
		activity.new FetchTicketOrderDetailTask(activity.mContext).safeExecute(activity.mDetail.getOrderId());
	}

	/**
	 * Starts one fetch while the order's wait flag is "1" and its id is non-empty. It does not
	 * schedule anything itself; polling resumes through the initUI that a successful fetch
	 * triggers.
	 */
	private void startRefreshOrderByWait() {
		if (mDetail != null && mDetail.getWaitInfo() != null
				&& mDetail.getWaitInfo().getWait().equals("1")
				&& !TextUtils.isEmpty(mDetail.getOrderId())) {
			FetchTicketOrderDetailTask ator = new FetchTicketOrderDetailTask(
					mContext);
			ator.safeExecute(mDetail.getOrderId());
		}
	}

	/**
	 * With a non-empty msg the user confirms first in showExitPromptDialog; otherwise the action
	 * params are stored and the web check-in starts at once, in the same order as there.
	 */
	final void startWapCheckinActivity(String actionName, HashMap<String, Object> actionParams, String msg) {
		ConfigManager httpTaskConfigManager = ((FlightManagerApplication)this.getApplication()).getHttpTaskConfigManager();
		if(!TextUtils.isEmpty(msg)) {
			showExitPromptDialog(actionName, actionParams, msg);
		} else {
			httpTaskConfigManager.resetActionParams();
			httpTaskConfigManager.setActionParams(actionParams);

			Intent intent = new Intent(this, PlaneCheckinWapActivity.class);
			intent.putExtra("com.talvonia.view.PlaneCheckinWapActivity.INTENT_EXTRA_ACTION_NAME", actionName);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK from the agreement screen continues the check-in; any other result leaves
		// it unstarted.
		if(resultCode == RESULT_OK) {
			switch(requestCode) {
				case REQUEST_ACTIVITY_AGREEMENT:
					checkinMultipTask.checkin(mSelectedCheckin.getCheckinParams(), CheckinSource.TicketOrder);
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiplist_order_detail);
		// Both receivers are registered before the first render and unregistered in onDestroy.
		registerReceiver(mRegisterReceiver,
				new IntentFilter("com.talvonia.action.payclose"));
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.talvonia.action.refund.refresh");
		filter.addAction("com.talvonia.view.PlaneCheckinSuccessActivity.ACTION_CHECKIN_SUCCESS");
		filter.addAction("com.talvonia.view.GlobalConstants.ACTION_CANCEL_CHECKIN_SUCCESS");
		registerReceiver(mRefreshReceiver, filter);
		// A failure creating or registering the Weixin API is only printed, and api may stay null.
		try {
			api = WXAPIFactory
					.createWXAPI(
							TicketOrderDetailActivity.this,
							"YOUR_WEIXIN_APP_ID", true);
			api.registerApp("YOUR_WEIXIN_APP_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialogHelper = new DialogHelper(this);
		// A non-null saved state means re-creation, which initUI reads when starting the
		// countdown.
		mIsReinit = savedInstanceState == null ? false : true;

		checkinMultipTask = new CheckinMultiTask(this, new Handler());

		// initData must run before initUI, which renders from the mDetail it loads.
		initData();
		initUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The posted refresh runnable is not removed here; it checks isFinishing itself and stops
		// reposting.
		unregisterReceiver(mRegisterReceiver);
		unregisterReceiver(mRefreshReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent stores the new intent, so initData reads its extras.
		setIntent(intent);
		// initUI reruns over the existing views with the new order.
		initData();
		initUI();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Fetches once on each return to the page, which also restarts polling after it stopped in
		// the background.
		startRefreshOrderByWait();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 保存现场
		super.onSaveInstanceState(outState);
		// The previous value is released and the prompt's current seconds are saved
		// application-wide, for the countdown when this page is re-created.
		FlightManagerApplication.releaseRemainInterval();
		FlightManagerApplication.saveRemainInterval(prompt_view.getRemainSeconds());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Refreshed on focus gain, so sharing uses the share data of the latest fetched order.
			shareData = getShareData(mDetail);
		}
	}

	/**
	 * Shows the share grid over shareMenuList. setShareObjList should have built the list for the
	 * same FlightInfo, because the click listener maps grid positions back to that list.
	 */
	public void showShareDialog_New(final FlightInfo mDataInfo) {
		View dialogShare = View.inflate(this, R.layout.view_login_dialog_share,
				null);
		GridView gridView = (GridView) dialogShare
				.findViewById(R.id.viewforlogin_dialog_share_gridView);
		gridView.setAdapter(ActionUtils.createShareAdapter(this,
				shareMenuList, false));
		gridView.setOnItemClickListener(new ShareDialogGridviewItemClickListener(
				mDataInfo));
		dialogMenu = AppUtils.createGridDialog(
				TicketOrderDetailActivity.this, dialogShare);

	}

	public void startCancelCheckin() {
		FlightManagerApplication application = (FlightManagerApplication) getApplication();
		// The operation type is set before the update, so mUpdateConfigListener runs
		// executeCancelCheckin when it completes.
		mOperateType = ClickType.CancelCheckin;
		application.getHttpTaskConfigManager().updateConfig(this, this.mUpdateConfigListener);
	}

	public void startCheckin() {
		FlightManagerApplication application = (FlightManagerApplication) getApplication();
		// The operation type is set before the update, so mUpdateConfigListener runs
		// executeCheckin when it completes.
		mOperateType = ClickType.Checkin;
		application.getHttpTaskConfigManager().updateConfig(this, this.mUpdateConfigListener);
	}

	/**
	 * Finishes this page when the pay-close broadcast arrives.
	 */
	private class MyBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.talvonia.action.payclose".equals(intent.getAction())) {
				finish();
			}
		}
	}

	private class MenuItemClickListener implements View.OnClickListener {

		private String phone;

		public MenuItemClickListener(String phone) {
			this.phone = phone;
		}

		@Override
		public void onClick(View v) {
			// Dials the number captured when the item was built, then dismisses the latest phone
			// dialog if there is one.
			AppUtils.dial(
					TicketOrderDetailActivity.this, phone);
			if (mPhoneDialog != null) {
				mPhoneDialog.dismiss();
			}
		}

	}

	private class PromptDialogMenuItemClickCancelListener implements
			View.OnClickListener {
		private Dialog dialog;

		public PromptDialogMenuItemClickCancelListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	/**
	 * Type 0 sets RefundTicket and type 1 sets ChangeTicket before the config update, so the
	 * listener opens the matching screen; any other type only dismisses.
	 */
	private class PromptDialogMenuItemClickListener implements
			View.OnClickListener {

		private Dialog dialog;
		private int type;

		public PromptDialogMenuItemClickListener(Dialog dialog, int type) {
			this.dialog = dialog;
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			if (type == 0) {
				mOperateType = ClickType.RefundTicket;
				((FlightManagerApplication) getApplication()).getHttpTaskConfigManager().updateConfig(
						TicketOrderDetailActivity.this, mUpdateConfigListener);
			}
			if (type == 1) {
				mOperateType = ClickType.ChangeTicket;
				((FlightManagerApplication) getApplication())
						.getHttpTaskConfigManager().updateConfig(
								TicketOrderDetailActivity.this,
								mUpdateConfigListener);
			}

		}

	}

	private class ShareDialogGridviewItemClickListener implements
			GridView.OnItemClickListener {
		private FlightInfo mDataInfo;

		public ShareDialogGridviewItemClickListener(FlightInfo mDataInfo) {
			this.mDataInfo = mDataInfo;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The snapshot is built before the channel is known; it is null when mDetail is null.
			final Bitmap screenShots = getDetailThumb();
			// The FlightInfo's share data is replaced only when it already has some. When it has
			// none, the share calls below throw inside their try blocks and nothing is shared.
			if (mDataInfo.getShareData() != null) {
				mDataInfo.setShareData(shareData);
			}
			// The tapped item's name selects the channel: 0 to 4 are Weibo, Weixin, friend
			// circle, SMS and mail, whichever entries setShareObjList left out.
			int channel = Arrays.asList("新浪微博", "微信", "朋友圈", "短信", "邮件")
					.indexOf(shareMenuList.get(position).name);
			// A name not in the list gives -1, and no branch runs.
			switch (channel) {
				case 0: {
					// Weibo is shared only when it is installed; otherwise the tap does nothing
					// and the dialog stays open.
					if (AppUtils.isWeiboInstalled(TicketOrderDetailActivity.this)) {
						try {
							DialogHelper.dismiss(TicketOrderDetailActivity.this.isFinishing(), dialogMenu);
							AppUtils.shareToWeibo(TicketOrderDetailActivity.this, mDataInfo.getShareData().getWeiboText(), null, screenShots);
						} catch (Exception e) {

						}
					}
					break;
				}
				case 1: {
					try {
						DialogHelper.dismiss(TicketOrderDetailActivity.this.isFinishing(), dialogMenu);
						AppUtils.shareToWeixin(api, mDataInfo.getShareData().getWeixinTitle(), mDataInfo.getShareData().getWeixinMsg(), screenShots, mDataInfo.getShareData().getWeixinUrl(), true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				case 2: {
					try {
						DialogHelper.dismiss(TicketOrderDetailActivity.this.isFinishing(), dialogMenu);
						AppUtils.shareToFriendCircle(api, mDataInfo.getShareData().getFriendcircleTitle(), mDataInfo.getShareData().getFriendcircleMsg(), screenShots, mDataInfo.getShareData().getFriendcircleUrl(), true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				case 3: {
					try {
						DialogHelper.dismiss(TicketOrderDetailActivity.this.isFinishing(), dialogMenu);
						AppUtils.shareText(TicketOrderDetailActivity.this, mDataInfo.getShareData().getSmsText());
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				case 4: {
					try {
						DialogHelper.dismiss(TicketOrderDetailActivity.this.isFinishing(), dialogMenu);
						AppUtils.sendMail(TicketOrderDetailActivity.this, mDataInfo.getShareData().getMailSubject(), mDataInfo.getShareData().getMailContent());
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}

			}
		}

	}

	/**
	 * The four operations that mOperateType records for the config-update listener and the fetch
	 * task.
	 */
	public static enum ClickType {
		Checkin, CancelCheckin, RefundTicket, ChangeTicket
	}

	/**
	 * Fetches the order's refund status in the background. On success it replaces mDetail, reruns
	 * initUI and reacts to the status. Status "1" opens the refund or change prompt according to
	 * mOperateType, "2" shows the refund text, or the change text when the refund text is empty,
	 * and "99" toasts the message. Polling fetches go through the same handling, so a polled
	 * status "1" also opens the prompt.
	 */
	public class FetchTicketOrderDetailTask extends
			AsyncTask<String, Void, TicketOrderDetail> {
		private Context context;
		private Context mapplicationContext;
		String error_msg;

		/**
		 * The activity context serves strings and toasts, and the error text is read here at
		 * construction; the application context goes to the controller call.
		 */
		public FetchTicketOrderDetailTask(Context applicationContext) {
			this.context = TicketOrderDetailActivity.this;
			this.mapplicationContext = applicationContext;
			this.error_msg = context.getString(R.string.common_http_failure);
		}

		// starts the task, ignoring a rejected execution
		public void safeExecute(String... params) {
			try {
				execute(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected TicketOrderDetail doInBackground(String... params) {
			try {
				Controller controller = Controller
						.getInstance();
				// params[0] is the order id. Any Throwable becomes null, which onPostExecute
				// reports with the generic failure toast.
				return controller.refundOrderStatusFetch(mapplicationContext,
						params[0]);
			} catch (Throwable e) {
				return null;
			}

		}

		@Override
		protected void onPostExecute(TicketOrderDetail result) {
			// A result arriving after the page began finishing is dropped without touching views
			// or showing a toast.
			if (isFinishing()) {
				return;
			}
			if (result != null) {
				mDetail = result;
				initUI();
				if (!TextUtils.isEmpty(mDetail.getStatus())
						&& mDetail.getStatus().equals("1")) {
					showPromptDialog(mOperateType == ClickType.RefundTicket ? 0
							: 1);
				} else if (!TextUtils.isEmpty(mDetail.getStatus())
						&& mDetail.getStatus().equals("2")) {
					if (TextUtils.isEmpty(mDetail.getRefund().getTxt())) {
						showPromptDialog(mDetail.getChange().getTxt());
					} else {
						showPromptDialog(mDetail.getRefund().getTxt());
					}
				} else if (!TextUtils.isEmpty(mDetail.getStatus())
						&& mDetail.getStatus().equals("99")) {
					Toast.makeText(context, mDetail.getMessage(), Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(context, error_msg, Toast.LENGTH_SHORT).show();
			}

			super.onPostExecute(result);

		}
	}

}
