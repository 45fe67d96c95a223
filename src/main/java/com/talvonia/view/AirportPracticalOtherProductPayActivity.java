/*
 * Payment screen for an airport product order. onCreate reads the title, subtitle, page URL and
 * product type from intent extras. It then builds the UI: a web page, a title, a pay button and,
 * when the inherited pay info is present, a payment-way view with the total price. After that it
 * starts a background fetch of the order detail. That detail is kept in mFlower only when its code
 * is 1, and it feeds the product fields of the analytics parameters. StateHolder owns the single
 * fetch task and its running flag, and onDestroy cancels the task through it.
 */
package com.talvonia.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talvonia.net.FlightDataApi;
import com.talvonia.control.AdWebView;
import com.talvonia.control.OrderPaymentView;
import com.talvonia.control.PayWayChangeListener;
import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.AirportFlowerOrderDetail;
import com.talvonia.httpdata.AirportFlowerPayConfirmResult;
import com.talvonia.httpdata.pay.IPayWay;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.NumberUtils;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DateHelper;
import com.talvonia.utility.method.DateUtils;
import com.talvonia.utility.method.DebugLog;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.view.pay.PayOrderBaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;

public class AirportPracticalOtherProductPayActivity extends
		PayOrderBaseActivity<AirportFlowerPayConfirmResult> {

	private static final String TAG = "AirportPracticalFlowerBookPayActivity";

	/**
	 * These constants equal the literal keys that onCreate looks up, so extras put under them
	 * reach mUrl and mProductType.
	 */
	public static final String INTENT_EXTRA_URL = "com.talvonia.view.AirportPracticalOtherProductPayActivity.INTENT_EXTRA_URL";
	public static final String INTENT_EXTRA_TYPE = "com.talvonia.view.AirportPracticalOtherProductPayActivity.INTENT_EXTRA_TYPE";
	public static final String INTENT_EXTRAS_PAY_RESULT = "com.talvonia.view.AirportPracticalOtherProductPayActivity.INTENT_EXTRAS_PAY_RESULT";

	private String mSubTitle;
	private String mTitle;
	private String mUrl;
	private AdWebView adWebView;
	private DialogHelper mDialog;
	private OrderPaymentView mPaymentView;

	/**
	 * Stays null when the launching intent carries no type extra.
	 */
	private String mProductType = null;

	/**
	 * Remains null until a fetch returns code 1; buildProductStatisticsParams skips every product
	 * field while it is null.
	 */
	AirportFlowerOrderDetail mFlower;

	StateHolder mStateHolder = new StateHolder(this);

	/**
	 * Keeps the task reference together with a running flag, so at most one fetch is started until
	 * the current one is cleared.
	 */
	static class StateHolder {

		private FetchOrderDetailTask mFetchOrderDetailTask;

		private boolean mIsFetchOrderDetailTaskRunning;

		final AirportPracticalOtherProductPayActivity activity;

		public StateHolder(AirportPracticalOtherProductPayActivity activity) {
			this.activity = activity;
		}

		/**
		 * Clearing both the reference and the flag is what lets startFetchOrderDetailTask run
		 * again. The task calls this from onPostExecute and onCancelled too, so this is also the
		 * reset path after normal completion.
		 */
		final void cancelFetchOrderDetailTask() {
			if (mFetchOrderDetailTask != null) {
				mFetchOrderDetailTask.cancel(true);
				mFetchOrderDetailTask = null;
			}

			mIsFetchOrderDetailTaskRunning = false;
		}

		final void startFetchOrderDetailTask() {
			if (!mIsFetchOrderDetailTaskRunning) {
				mFetchOrderDetailTask = new FetchOrderDetailTask(activity,
						activity.getDialogContext());
				// The parameter array is empty because doInBackground ignores its arguments and
				// takes the order id from the activity.
				mFetchOrderDetailTask.safeExecute(new String[] {});
				mIsFetchOrderDetailTaskRunning = true;
			}
		}

		public void cancelAllTasks() {
			cancelFetchOrderDetailTask();
		}

	}

	static class FetchOrderDetailTask extends
			SafeAsyncTask<String, Void, AirportFlowerOrderDetail> {

		final AirportPracticalOtherProductPayActivity activity;
		Context context;

		public FetchOrderDetailTask(
				final AirportPracticalOtherProductPayActivity activity, Context context) {
			super(context);
			this.activity = activity;
			this.context = context;
			setShowDialog(false);
		}

		@Override
		protected AirportFlowerOrderDetail doInBackground(String... paramArrayOfParams) {
			// getOrderId is not defined in this class, so it comes from PayOrderBaseActivity.
			return FlightDataApi.getAirportFlowerOrderDetail(context,
					this.activity.getOrderId());
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			this.activity.mStateHolder.cancelFetchOrderDetailTask();
		}

		@Override
		protected void onPostExecute(
				AirportFlowerOrderDetail paramFlowerOrderDetail) {
			super.onPostExecute(paramFlowerOrderDetail);
			// State is reset before the result is checked, so a null or failed result still frees
			// the holder, and it leaves any earlier mFlower as it was.
			this.activity.mStateHolder.cancelFetchOrderDetailTask();
			if ((paramFlowerOrderDetail != null)
					&& (paramFlowerOrderDetail.getCode() == 1))
				this.activity.mFlower = paramFlowerOrderDetail;
		}
	}

	private void ensureBookUI() {
		findViewById(R.id.pay).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						executePayOrder();
					}
				});
	}

	private void ensurePaymentUI() {
		// The layout must contain payment_view, since later calls on mPaymentView assume it is
		// non-null.
		this.mPaymentView = ((OrderPaymentView) findViewById(R.id.payment_view));

		((TextView) findViewById(R.id.total_price)).setText(ActionUtils
				.formatPrice(String.valueOf(NumberUtils
						.format(getTotalPrice()))));

		// Every change of pay way calls resetParam.
		this.mPaymentView.setPayPattern(getPayInfo(),
				getTotalPrice(),
				new PayWayChangeListener() {
					public void OnChanged(IPayWay ipayway, boolean paramBoolean) {
						resetParam();
					}
				});
		this.adWebView = this.mPaymentView.getAdView();
	}

	private void ensureUI() {
		findViewById(R.id.close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showExitPromptDialog();
					}
				});
		
		// JavaScript and DOM storage are on and caching is off, so each open fetches the page
		// afresh.
		final WebView web = (WebView) findViewById(R.id.k_webview);

		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);

		// With an empty or null URL the web view is neither loaded nor given a client, so it keeps
		// the visibility the layout gives it.
		if (!TextUtils.isEmpty(mUrl)) {
			web.loadUrl(mUrl);
			web.setWebViewClient(new WebViewClient(){

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// The page becomes visible only once loading has finished.
					web.setVisibility(View.VISIBLE);
				}
				
			});
		}
		
		TextView tv_title = (TextView) findViewById(R.id.title);
		// A null or empty title hides the view rather than showing blank text.
		if ((!(TextUtils.isEmpty(mTitle)))) {
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(mTitle);
		} else {
			tv_title.setVisibility(View.GONE);
		}

		
		ensureBookUI();

		// Without pay info mPaymentView and adWebView stay null, and getOrderPaymentView then
		// returns null.
		if (getPayInfo() != null) {
			ensurePaymentUI();
		}
	}

	/**
	 * Every event carries paytype plus the product parameters. The success event adds cver, the
	 * time elapsed since the pay start and the URL-encoded device model. The fail event adds a
	 * reason, or a fixed fallback text when none is given. The start event gets only the common
	 * set.
	 */
	private void reportAnalytics(String what, String reason) {
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("paytype", getStatisticsPayType());

		localHashMap.putAll(buildProductStatisticsParams());
		String ver = "3.8.6";

		if (what.equals("android.flower.order.pay.succ")) {
			localHashMap.put("cver", ver);
			localHashMap
					.put("time",
							Analytics.formatDuration(this, DateUtils.getInterval(getPayStartTime(), new Date())));
			// Java always supports UTF-8, so this catch is not reached in practice; if it were,
			// the device key would simply be left out.
			try {
				localHashMap.put("device",
						URLEncoder.encode(Build.MODEL + "", "UTF-8"));
			} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			}
		} else if (what.equals("android.flower.order.pay.fail")) {
			if (!TextUtils.isEmpty(reason))
				localHashMap.put("reason", reason);
			else
				localHashMap.put("reason", "未知");
		}

		Analytics.onEvent(what, localHashMap);
	}

	@Override
	public HashMap<String, String> buildProductStatisticsParams() {
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		AirportFlowerOrderDetail localFlowers = mFlower;
		String acountid = "";

		if (getSelectedCard() != null) {
			acountid = getSelectedCard().getIdentify();
		}

		// Age, sex and cardcode all come from the selected card's identify string. cardcode is
		// added only when that string has at least six characters; for example, an 18-character id
		// yields its first 6.
		if (!TextUtils.isEmpty(acountid)) {
			localHashMap.put("age", ActionUtils.getAgeFromIdCard(acountid));
			localHashMap.put("sex", ActionUtils.getSexFromIdCard(acountid));
			if (acountid.length() > 5) {
				localHashMap.put("cardcode", acountid.substring(0, 6));
			}
		}

		if (localFlowers != null) {
			localHashMap.put("product", localFlowers.getName());

			localHashMap.put("airport", localFlowers.getAirportName());
			if (!TextUtils.isEmpty(localFlowers.getPickupDate())) {
				// The absolute value turns past and future pickup dates alike into a positive
				// count, so -3 is reported as 3.
				localHashMap.put("days",
						String.valueOf(Math.abs(DateHelper
								.getDaysBetweenTodayAndDate(localFlowers
										.getPickupDate()))));
			}
		}
		// The total is added even when no card or detail is available.
		localHashMap.put("total", String.valueOf(getTotalPrice()));
		return localHashMap;
	}

	public OrderPaymentView getOrderPaymentView() {
		return this.mPaymentView;
	}

	public String getOrderSubTitle() {
		return mSubTitle;
	}

	public String getOrderTitle() {
		return mTitle;
	}

	public String getOrderType() {
		// Fixed order type for this screen.
		return "2";
	}

	public Intent getPaySuccessIntent(AirportFlowerPayConfirmResult paramFlowerPayConfirmResult) {
		Intent localIntent = new Intent(this, BookProductSuccessActivity.class);
		localIntent.putExtra(
				"com.talvonia.view.BookProductSuccessActivity.INTENT_EXTRA_URL",
				paramFlowerPayConfirmResult.getUrl());
		return localIntent;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airport_practical_other_product_detail_pay);

		Bundle localBundle = getIntent().getExtras();
		// Without extras the activity finishes right away, so neither the UI nor the fetch is set
		// up.
		if (localBundle == null) {
			AppUtils.showToast("数据错误。", this);
			finish();
		} else {
			if (localBundle
					.containsKey("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_TITLE")) {
				mTitle = localBundle
						.getString("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_TITLE");
				DebugLog.log(TAG, "title:   " + mTitle);
			}

			if (localBundle
					.containsKey("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_SUBTITLE")) {
				mSubTitle = localBundle
						.getString("com.talvonia.view.PayOrderBaseActivity.INTENT_EXTRA_SUBTITLE");
			}

			if (localBundle
					.containsKey("com.talvonia.view.AirportPracticalOtherProductPayActivity.INTENT_EXTRA_URL")) {
				mUrl = localBundle
						.getString("com.talvonia.view.AirportPracticalOtherProductPayActivity.INTENT_EXTRA_URL");
				DebugLog.log(TAG, "url:   " + mUrl);
			}
			if(localBundle
					.containsKey("com.talvonia.view.AirportPracticalOtherProductPayActivity.INTENT_EXTRA_TYPE")){
				
				mProductType = localBundle
						.getString("com.talvonia.view.AirportPracticalOtherProductPayActivity.INTENT_EXTRA_TYPE");
				DebugLog.log(TAG, "mProductType:   " + mProductType);
				
			}
			// The UI is built after the extras are read, since ensureUI uses mUrl and mTitle.
			ensureUI();

			this.mStateHolder.startFetchOrderDetailTask();
		}
	}

	protected void onDestroy() {
		super.onDestroy();

		// Cancels a fetch still running when the activity goes away.
		mStateHolder.cancelAllTasks();
	}

	public void reportAnalyticsFailed(String reason) {
		reportAnalytics("android.flower.order.pay.fail", reason);
	}

	public void reportAnalyticsStart() {
		reportAnalytics("android.flower.order.pay.start", null);
	}

	public void reportAnalyticsSuccessFul() {
		reportAnalytics("android.flower.order.pay.succ", null);
	}

	public void startPaySuccessActivity(AirportFlowerPayConfirmResult payResult) {
		// Success requires a non-null result whose status code is exactly "1". Anything else shows
		// a toast and leaves the activity open.
		if (payResult == null)
			AppUtils.showToast("支付失败", getDialogContext());
		else if ((payResult.getStatusCode() == null)
				|| (!payResult.getStatusCode().equals("1")))
			AppUtils.showToast("支付失败", getDialogContext());
		else{
			// On success the order is: report, broadcast the pay-success action, open the success
			// screen with the result URL, start gesture-password setup, then finish.
			reportAnalytics("android.flower.order.pay.succ", null);
			sendBroadcast(new Intent("com.talvonia.view.PayOrderBaseActivity.ACTION_PAY_SUCCESS"));
			Intent intent = new Intent(AirportPracticalOtherProductPayActivity.this, BookProductSuccessActivity.class);
			intent.putExtra ("com.talvonia.view.BookProductSuccessActivity.INTENT_EXTRA_URL",
					payResult. getUrl());
			startActivity(intent);
			startSettingGesturePasswordActivity();
			finish();
		}
	}

}
