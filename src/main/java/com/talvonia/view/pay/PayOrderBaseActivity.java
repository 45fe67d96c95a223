package com.talvonia.view.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.talvonia.control.OrderPaymentView;
import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.pay.CardInfo;
import com.talvonia.httpdata.pay.IPayResult;
import com.talvonia.httpdata.pay.IPayWay;
import com.talvonia.httpdata.pay.PayPattern;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.NumberUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.base.PageIdActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;

/**
 * Base of the screens that pay an order. It reads the order from the extras (the pay options as a
 * PayPattern, the order id, the total, which callers give as a float or as text), and pays it:
 * {@link #executePayOrder()} sends the order, the chosen pay way and the balance and coupon parts
 * that the subclass's OrderPaymentView builds to the server, which answers with a T (its type
 * argument). Code 1 means paid: the subclass's success screen opens; else the server's reason shows.
 * No payment SDK is called: the server decides.
 */
public abstract class PayOrderBaseActivity<T extends IPayResult> extends PageIdActivity {

	/** Where the pay screen was opened from. */
	public enum LauncherType {
		PersonalCenter, Order
	}

	private static final String EXTRA_PAY_INFO = "com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_PAY_INFO";
	private static final String EXTRA_ORDER_ID = "com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_ID";
	private static final String EXTRA_TOTAL_PRICE = "com.talvonia.view.FlightManagerApplication.INTENT_EXTRA_ORDER_TOTAL_PRICE";
	private static final String ACTION_PAY_SUCCESS = "com.talvonia.view.PayOrderBaseActivity.ACTION_PAY_SUCCESS";

	private PayPattern payInfo;
	private String orderId = "";
	private double totalPrice;
	private Date payStartTime;
	private CardInfo selectedCard;
	private PayTask payTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payStartTime = new Date();
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			return;
		}
		payInfo = extras.getParcelable(EXTRA_PAY_INFO);
		orderId = extras.getString(EXTRA_ORDER_ID, "");
		Object total = extras.get(EXTRA_TOTAL_PRICE);
		double value = total instanceof Number ? ((Number) total).doubleValue()
				: AppUtils.parseDouble(total != null ? total.toString() : payInfo != null ? payInfo.getSumtotal() : null);
		totalPrice = NumberUtils.format(value);
	}

	/** The pay-way chooser of the screen, null when the order is shown without pay options. */
	public abstract OrderPaymentView getOrderPaymentView();

	public abstract String getOrderTitle();

	public abstract String getOrderSubTitle();

	/** The order's type as the server names it in a payment. */
	public abstract String getOrderType();

	/** The screen to open once the order is paid. */
	public abstract Intent getPaySuccessIntent(T result);

	public abstract void reportAnalyticsFailed(String reason);

	public abstract void reportAnalyticsStart();

	public abstract void reportAnalyticsSuccessFul();

	public abstract HashMap<String, String> buildProductStatisticsParams();

	/** True on the pickup screen's payment: it carries the screen's pay param and closes the sales screen when paid. */
	public boolean IsBuyPickingUpScreen() {
		return false;
	}

	public PayPattern getPayInfo() {
		return payInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	/** The order's total in CNY, to the cent. */
	public double getTotalPrice() {
		return totalPrice;
	}

	public Date getPayStartTime() {
		return payStartTime;
	}

	public Context getDialogContext() {
		return this;
	}

	/** The saved card a quick payment uses: the user's first, while quick pay is chosen. */
	public CardInfo getSelectedCard() {
		return selectedCard;
	}

	/** The chosen pay way's type ("alipay"...), "" when none is chosen. */
	public String getStatisticsPayType() {
		IPayWay way = getOrderPaymentView() == null ? null : getOrderPaymentView().getSelectedPayWay();
		return way == null ? "" : way.getType();
	}

	/** Forgets what was worked out for the last pay way (its card), after the user changes the pay way. */
	public void resetParam() {
		selectedCard = null;
	}

	/** Sends the payment to the server (one at a time); the answer opens the success screen or shows why not. */
	public void executePayOrder() {
		if (payTask != null) {
			return;
		}
		OrderPaymentView paymentView = getOrderPaymentView();
		IPayWay way = paymentView == null ? null : paymentView.getSelectedPayWay();
		selectedCard = way != null && way.getType().equals("quickpay") && payInfo != null && !payInfo.getCardInfos().isEmpty()
				? payInfo.getCardInfos().get(0) : null;
		String param = IsBuyPickingUpScreen() ? getSharedPreferences("setting", Context.MODE_PRIVATE).getString(
				"pickingup_screen_pay_param", "") : "";
		reportAnalyticsStart();
		payTask = new PayTask(paymentView == null ? "" : paymentView.getPayType(), way == null ? "" : way.getType(), param,
				paymentView == null ? null : paymentView.buildPayInfoJson());
		payTask.safeExecute();
	}

	/** Opens the success screen and closes this one; the pickup screen's sales screen closes too. */
	public void startPaySuccessActivity(T result) {
		reportAnalyticsSuccessFul();
		sendBroadcast(new Intent(ACTION_PAY_SUCCESS));
		if (IsBuyPickingUpScreen()) {
			sendBroadcast(new Intent("com.talvonia.action.close"));
		}
		startActivity(getPaySuccessIntent(result));
		finish();
	}

	/** Asks before leaving an unpaid order. */
	public void showExitPromptDialog() {
		new AlertDialog.Builder(this).setMessage("订单尚未支付，确定离开吗？")
				.setPositiveButton("离开", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("继续支付", null).show();
	}

	/** The app keeps no gesture password of its own (the hotel module's is its own), so there is nothing to set. */
	public void startSettingGesturePasswordActivity() {
	}

	/** The type argument a subclass gives, which holds the server's pay answer. */
	@SuppressWarnings("unchecked")
	private Class<T> resultType() {
		Type type = getClass().getGenericSuperclass();
		while (!(type instanceof ParameterizedType)) {
			type = ((Class<?>) type).getGenericSuperclass();
		}
		return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
	}

	private class PayTask extends SafeAsyncTask<Void, Void, T> {

		private final String payType, payWay, param, payInfoJson;
		private final Class<T> resultType = resultType();

		PayTask(String payType, String payWay, String param, String payInfoJson) {
			super(PayOrderBaseActivity.this, "正在支付...");
			this.payType = payType;
			this.payWay = payWay;
			this.param = param;
			this.payInfoJson = payInfoJson;
		}

		@Override
		protected T doInBackground(Void... params) {
			return FlightDataApi.payOrder(PayOrderBaseActivity.this, resultType, getOrderId(), getOrderType(), param, payType,
					payWay, payInfoJson);
		}

		@Override
		protected void onPostExecute(T result) {
			super.onPostExecute(result);
			payTask = null;
			if (result.getCode() == 1) {
				startPaySuccessActivity(result);
			} else {
				reportAnalyticsFailed(result.getDesc());
				AppUtils.showToast(result.getDesc(), getDialogContext());
			}
		}
	}
}
