/*
 * Screen where the user types a verification code to confirm an order's payment. onCreate reads
 * the verify info, order id and order type from the intent, binds the views, and starts a
 * 60-second countdown that locks the "get code" button. When the countdown ends, the button can
 * request a new code through GetVerifyNumberTask, which restarts the countdown on success. The OK
 * button submits the typed code through CommitVerifyNumberTask, which opens the pay-result page
 * and closes this screen on success. A close broadcast also finishes the screen.
 */
package com.talvonia.view.ticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.control.SafeAsyncTask;
import com.talvonia.net.FlightDataApi;
import com.talvonia.httpdata.BaseData;
import com.talvonia.httpdata.OrderVerify;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;

import java.util.Map;

public class OrderPayVerifyCodeActivity extends PageIdActivity {
	private View btnOK;
	private TextView ContentTopText;
	// 验证码
	EditText et_verifynumber;
	/**
	 * Order type sent as the first argument to both tasks; it stays null when the extra is absent.
	 */
	String type;
	// 获取验证码
	TextView btn_getverifynumber;
	/**
	 * Seconds left on the resend lock. coundownUi lowers it by one each tick, and it is reset to
	 * 60 in onCreate and after each successful code request.
	 */
	int countdown;
	/**
	 * Stays null unless the verify-info extra was supplied, and initData is only called when it is
	 * non-null.
	 */
	private OrderVerify myVerify = null;
	/**
	 * Defaults to an empty string, so the tasks still receive a non-null order id when the extra
	 * is missing.
	 */
	String orderId = "";
	public static final String INTENT_EXTRA_ORDER_VERIFY_INFO = "com.talvonia.view.OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDER_VERIFY_INFO";
	public static final String INTENT_EXTRA_ORDERID = "com.talvonia.view.OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDERID";
	public static final String INTENT_EXTRA_ORDER_TYPE = "com.talvonia.view.OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDER_TYPE";
	private TextView txtTotal;
	private TextView txtTotalPrice;
	private TextView txtTip;
	/**
	 * Closes this screen whenever the "com.talvonia.action.close" broadcast arrives. It is
	 * registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver mRegisterReceiver = new BroadcastReceiver() {
		public void onReceive(Context paramAnonymousContext,
				Intent paramAnonymousIntent) {
			finish();
		}
	};
	/**
	 * Created in onCreate. Both coundownUi and GetVerifyNumberTask post to it, and onDestroy uses
	 * it to cancel pending ticks.
	 */
	Handler handler;

	/**
	 * While countdown is above zero, each run schedules the next run one second later, disables
	 * the button, shows the seconds left and then decrements. Starting from 60, the button shows
	 * 60 down to 1, and the 61st run re-enables it.
	 */
	Runnable coundownUi = new Runnable() {
		public void run() {
			if (countdown > 0) {
				handler.postDelayed(coundownUi, 1000L);
				btn_getverifynumber.setClickable(false);
				btn_getverifynumber.setEnabled(false);
				btn_getverifynumber.setText(countdown + "秒");
				countdown--;
			} else {
				btn_getverifynumber.setText("获取验证码");
				btn_getverifynumber.setClickable(true);
				// The click listener is attached only once the countdown reaches zero, so the
				// button has no request handler until the first lock expires.
				btn_getverifynumber
						.setOnClickListener(onclickVerifyNumber);
				btn_getverifynumber.setEnabled(true);
			}
		}
	};

	View.OnClickListener onclickVerifyNumber = new View.OnClickListener() {
		public void onClick(View paramAnonymousView) {
			// Arguments go in the order type, orderId because GetVerifyNumberTask reads args[0]
			// and args[1] in that order.
			new GetVerifyNumberTask(OrderPayVerifyCodeActivity.this,
					OrderPayVerifyCodeActivity.this,
					"正在获取验证码……")
					.safeExecute(new String[] { type,
							orderId });
		}
	};

	// 初始化事件
	private void initControls() {
		// 确定
		btnOK = findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Empty input shows a prompt instead of submitting. The arguments type, code and
				// orderId match the order in which CommitVerifyNumberTask.doInBackground reads
				// them.
				if (!TextUtils.isEmpty(et_verifynumber.getText().toString()))

					new CommitVerifyNumberTask(OrderPayVerifyCodeActivity.this,
							OrderPayVerifyCodeActivity.this,
							"正在提交验证码……")
							.safeExecute(new String[] {
									type,
									et_verifynumber.getText().toString(),
									orderId });
				else
					AppUtils.showMessage("请先输入验证码", OrderPayVerifyCodeActivity.this);
			}

		});

		// 验证码
		et_verifynumber = (EditText) findViewById(R.id.et_verifynumber);
		btn_getverifynumber = (TextView) findViewById(R.id.btn_getverifynumber);
		ContentTopText = (TextView) findViewById(R.id.txt_top_content);
		this.txtTotal = ((TextView) findViewById(R.id.txtTotal));
		this.txtTotalPrice = ((TextView) findViewById(R.id.txtTotalPrice));
		this.txtTip = ((TextView) findViewById(R.id.txtTip));

	}

	// 初始化数据
	private void initData() {
		ContentTopText.setText(this.myVerify.getTitle());
		this.txtTotal.setText(this.myVerify.getTxt());
		this.txtTotalPrice.setText(this.myVerify.getPrice());
		this.txtTip.setText(this.myVerify.getTip());
	}

	protected void onCreate(Bundle paramBundle){
		super.onCreate(paramBundle);
		setContentView(R.layout.orderpayverifycodelayout);
		// These literal keys are the same strings as the INTENT_EXTRA constants above.
		if (getIntent().hasExtra("com.talvonia.view.OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDER_VERIFY_INFO"))
			myVerify = ((OrderVerify) this.getIntent().getSerializableExtra("com.talvonia.view.OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDER_VERIFY_INFO"));
		if (getIntent().hasExtra("com.talvonia.view.OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDERID"))
			orderId = getIntent().getStringExtra("com.talvonia.view.OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDERID");
		if (getIntent().hasExtra("com.talvonia.view.OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDER_TYPE"))
			type = getIntent().getStringExtra("com.talvonia.view.OrderPayVerifyCodeActivity.INTENT_EXTRA_ORDER_TYPE");
		registerReceiver(this.mRegisterReceiver, new IntentFilter(
				"com.talvonia.action.close"));
		// Views are bound always (the countdown below uses them); filled only when the verify info
		// extra was supplied.
		initControls();
		if (myVerify != null) {
			initData();
		}
		// The handler must exist before the first post. The first tick runs right away, so the
		// button is locked from the moment the screen appears.
		handler = new Handler();
		countdown = 60;
		handler.post(coundownUi);
		
	}

	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending tick stops coundownUi from touching views after destroy.
		// Unregistering pairs with the registration in onCreate.
		handler.removeCallbacks(coundownUi);
		unregisterReceiver(this.mRegisterReceiver);
	}

	/**
	 * Holds an explicit activity reference because the class is static and cannot reach the
	 * activity's fields on its own.
	 */
	static class GetVerifyNumberTask extends SafeAsyncTask<String, Void, BaseData> {
		private String type;
		private String orderid;
		private final OrderPayVerifyCodeActivity activity;
		private Context myContext;

		public GetVerifyNumberTask(OrderPayVerifyCodeActivity 
				activity, Context context, String msg) {
			super(context, msg);
			this.activity = activity;
			this.myContext = context;
		}

		protected BaseData doInBackground(String... args) {
			type = args[0];
			orderid = args[1];
			return FlightDataApi.getOrderVerifyNumber(myContext, type, orderid);
		}

		protected void onPostExecute(BaseData result) {
			// Code 1 counts as success: the server's description is shown and the 60-second lock
			// restarts. Any other code shows a generic failure message.
			if (result.getCode() == 1) {
				AppUtils.showMessage(result.getDesc(), myContext);
				activity.countdown = 60;
				activity.handler.post(activity.coundownUi);
			} else {
				AppUtils.showMessage("获取验证码失败", myContext);
			}
			super.onPostExecute(result);
		}
	}

	static class CommitVerifyNumberTask extends SafeAsyncTask<String, Void, BaseData> {
		private String type = "";
		private String verifycode="";
		private String orderid="";
		private final OrderPayVerifyCodeActivity activity;
		private Context myContext;

		public CommitVerifyNumberTask(OrderPayVerifyCodeActivity
				activity, Context context, String msg) {
			super(context, msg);
			this.activity = activity;
			this.myContext = context;
		}

		protected BaseData doInBackground(String... args) {
			type = args[0];
			verifycode = args[1];
			orderid = args[2];
			return FlightDataApi.commitVerifyNumber(myContext, type, verifycode, orderid);
		}

		protected void onPostExecute(BaseData result) {
			// On code 1 the pay-result page opens with no parameters and this screen finishes.
			// Otherwise the server's description is shown and the user can retry.
			if (result.getCode() == 1) {
				AppUtils.openPage(this.myContext,
						"com.talvonia.ticket.order.payresult",
						(Map<String, String>) null, (Bundle) null);
				this.activity.finish();
			} else {
				AppUtils.showMessage(result.getDesc(), myContext);
			}
			super.onPostExecute(result);
		}
	}
}
