/*
 * Supplies the screen-specific parts of the payment flow for buying a pickup screen: the layout,
 * title, order type, the screen to open after success, and the analytics events. onCreate reads
 * the airport code and name, then builds the UI from the base class's total price and pay pattern.
 * Changing the pay way calls resetParam, and the pay button calls executePayOrder; both are
 * inherited. After payment, the airport code and name are passed on to AirportDynamicActivity.
 */
package com.talvonia.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvonia.control.FlatButton;
import com.talvonia.control.OrderPaymentView;
import com.talvonia.control.PayWayChangeListener;
import com.talvonia.httpdata.AirportFlowerPayConfirmResult;
import com.talvonia.httpdata.pay.IPayWay;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.NumberUtils;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.DateUtils;
import com.talvonia.view.dynamic.AirportDynamicActivity;
import com.talvonia.view.pay.PayOrderBaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 接机大屏幕支付页
 * 
 */
public class PickingupScreenPayActivity extends PayOrderBaseActivity<AirportFlowerPayConfirmResult> {

	/******************** UI对象 ********************/

	// 运单价格
	private TextView mScreenPrice;

	// 选择支付方式
	private OrderPaymentView mOrderPaymentView;

	// 订单总额
	private TextView mOrderTotalPrice;

	// 立即支付按钮
	private View mBtnOrderPay;

	/******************** 业务参数 ********************/
	private String mAirportCode = "";

	@Override
	public boolean IsBuyPickingUpScreen() {
		return true;
	}

	private String mAirportName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.buy_pick_up_screen_pay);
		// The airport code and name are read only here; getPaySuccessIntent later sends them on.
		this.initData();
		this.initUI();
	}
	
	private void initUI(){
		// 运单价格
		mScreenPrice = (TextView)findViewById(R.id.tv_buy_pick_up_screen_pay_tab_price);
		// The item price and the order total both show getTotalPrice, formatted with
		// NumberUtils.format and then ActionUtils.formatPrice.
		mScreenPrice.setText(ActionUtils.formatPrice(String.valueOf(NumberUtils.format(getTotalPrice()))));
		
		// 支付方式
		mOrderPaymentView = (OrderPaymentView)findViewById(R.id.ll_buy_pick_up_screen_pay_tab_paytype);
		mOrderPaymentView.setPayPattern(getPayInfo(), getTotalPrice(), new PayWayChangeListener() {
			public void OnChanged(IPayWay data, boolean result) {
				resetParam();
			}
		});

		// 总金额
		mOrderTotalPrice = (TextView)findViewById(R.id.tv_buy_pick_up_screen_pay_tab_total);
		mOrderTotalPrice.setText(ActionUtils.formatPrice(String.valueOf(NumberUtils.format(getTotalPrice()))));
		
		// 立即支付
		mBtnOrderPay = findViewById(R.id.btn_buy_pick_up_screen_pay_tab_done);
		mBtnOrderPay.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				executePayOrder();
			}
		});
	}
	
	private void initData(){
		Intent intent = getIntent();
		if(intent!=null){
			// getStringExtra returns null when an extra is absent, which replaces the empty
			// default.
			mAirportCode =  intent.getStringExtra("airport_code");
			mAirportName = intent.getStringExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		((FlatButton) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PickingupScreenPayActivity.this.finish();
			}
		});
	}

	/**
	 * 支付方式控件
	 */
	@Override
	public OrderPaymentView getOrderPaymentView() {
		return mOrderPaymentView;
	}

	/**
	 * 订单信息
	 */
	@Override
	public String getOrderTitle() {
		return "接机大屏幕";
	}

	/**
	 * 订单详细信息
	 */
	@Override
	public String getOrderSubTitle() {
		return "";
	}
	
	/**
	 * 订单类型
	 */
	@Override
	public String getOrderType() {
		return "2";
	}

	/**
	 * 支付成功后跳转是实现类
	 */
	@Override
	public Intent getPaySuccessIntent(AirportFlowerPayConfirmResult result) {
		// 支付完成后返回到大屏幕列表
		Intent intent = new Intent(this,AirportDynamicActivity.class);
		// The airport code and name from the launching intent are sent back, so the list opens for
		// the same airport.
		intent.putExtra("airport_code", mAirportCode);
		intent.putExtra("com.talvonia.view.AirportPracticalActivity.INTENT_EXTRA_AIRPORTNAME", mAirportName);
		return intent;
	}

	@Override
	public void reportAnalyticsFailed(String errorId) {
		// The failure event adds the error id as reason next to the pay type.
		Map<String, String> eventValues = new HashMap<String, String>();
        eventValues.put("paytype", this.getStatisticsPayType());
        eventValues.put("reason", errorId);
        Analytics.onEvent("android.ticket.order.pay.fail", eventValues);
	}

	@Override
	public void reportAnalyticsStart() {
		Map<String,String> eventVaules = new HashMap<String, String>();
		eventVaules.put("paytype", this.getStatisticsPayType());
		Analytics.onEvent("android.ticket.order.pay.start", eventVaules);
	}

	@Override
	public void reportAnalyticsSuccessFul() {
		Map<String,String> eventVaules = new HashMap<String,String>();
		eventVaules.put("paytype", this.getStatisticsPayType());
		// The success event adds the product statistics to the pay type.
		eventVaules.putAll(this.buildProductStatisticsParams());
		Analytics.onEvent("android.ticket.order.pay.succ", eventVaules);
	}

	@Override
	public HashMap<String, String> buildProductStatisticsParams() {
		// Holds a fixed client version, the time since getPayStartTime formatted by
		// Analytics.formatDuration, and the URL-encoded device model. If encoding fails, the
		// device entry is left out.
		HashMap<String, String> eventValues = new HashMap<String, String>();
        eventValues.put("cver", "3.8.6");
        eventValues.put("time", Analytics.formatDuration(this, DateUtils.getInterval(this.getPayStartTime(), new Date())));
        try {
			eventValues.put("device" , URLEncoder.encode(Build.MODEL+"", "UTF-8"));
		} catch (UnsupportedEncodingException e) {
		}
		return eventValues;
	}
}
