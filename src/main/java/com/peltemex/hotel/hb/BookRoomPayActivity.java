package com.peltemex.hotel.hb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drasavel.jav.DateUtil;
import com.talvonia.control.OrderPaymentView;
import com.talvonia.control.PayWayChangeListener;
import com.talvonia.httpdata.AirportFlowerPayConfirmResult;
import com.talvonia.httpdata.pay.IPayWay;
import com.talvonia.utility.Analytics;
import com.talvonia.utility.NumberUtils;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.view.BookProductSuccessActivity;
import com.talvonia.view.R;
import com.talvonia.view.pay.PayOrderBaseActivity;

import java.util.HashMap;

/**
 * The host's payment of a hotel order, opened by PayLauncher for the hotel module's
 * PayManager.requestPay: the hotel, room, stay and notice from the extras, the order's pay options
 * (the hotel server's, as a PayPattern) and its total. It pays as order type "1" through the pay
 * base; a paid order opens the success page and returns RESULT_OK to the hotel screen.
 */
public class BookRoomPayActivity extends PayOrderBaseActivity<AirportFlowerPayConfirmResult> {

	private OrderPaymentView paymentView;
	private String hotelName;
	private String roomType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_room_pay);
		Intent it = getIntent();
		hotelName = it.getStringExtra("EXTRA_HOTEL_NAME");
		roomType = it.getStringExtra("EXTRA_ROOM_TYPE");
		((TextView) findViewById(R.id.title)).setText(hotelName);
		String breakfast = it.getStringExtra("EXTRA_ROOM_BREAKFAST");
		((TextView) findViewById(R.id.book_room_stay)).setText(getOrderSubTitle() + (TextUtils.isEmpty(breakfast) ? "" : "，" + breakfast)
				+ "\n入住 " + DateUtil.getDateStr(it.getLongExtra("EXTRA_DATE_TIME0", 0), "yyyy-MM-dd") + "  离店 "
				+ DateUtil.getDateStr(it.getLongExtra("EXTRA_DATE_TIME1", 0), "yyyy-MM-dd"));
		((TextView) findViewById(R.id.book_room_notice)).setText(it.getStringExtra("EXTRA_NOTICE"));
		((TextView) findViewById(R.id.total_price)).setText(ActionUtils.formatPrice(String.valueOf(NumberUtils.format(getTotalPrice()))));
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showExitPromptDialog();
			}
		});
		findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				executePayOrder();
			}
		});
		paymentView = (OrderPaymentView) findViewById(R.id.payment_view);
		if (getPayInfo() != null) {
			paymentView.setPayPattern(getPayInfo(), getTotalPrice(), new PayWayChangeListener() {
				public void OnChanged(IPayWay payWay, boolean changed) {
					resetParam();
				}
			});
		}
	}

	@Override
	public OrderPaymentView getOrderPaymentView() {
		return getPayInfo() == null ? null : paymentView;
	}

	@Override
	public String getOrderTitle() {
		return hotelName;
	}

	@Override
	public String getOrderSubTitle() {
		return roomType + " " + getIntent().getIntExtra("EXTRA_ROOM_COUNT", 1) + "间";
	}

	@Override
	public String getOrderType() {
		return "1";
	}

	@Override
	public Intent getPaySuccessIntent(AirportFlowerPayConfirmResult result) {
		return new Intent(this, BookProductSuccessActivity.class).putExtra(BookProductSuccessActivity.INTENT_EXTRA_URL, result.getUrl());
	}

	@Override
	public void startPaySuccessActivity(AirportFlowerPayConfirmResult result) {
		setResult(RESULT_OK);
		super.startPaySuccessActivity(result);
	}

	@Override
	public void reportAnalyticsFailed(String reason) {
		HashMap<String, String> params = buildProductStatisticsParams();
		params.put("reason", TextUtils.isEmpty(reason) ? "未知" : reason);
		Analytics.onEvent("android.hotel.order.pay.fail", params);
	}

	@Override
	public void reportAnalyticsStart() {
		Analytics.onEvent("android.hotel.order.pay.start", buildProductStatisticsParams());
	}

	@Override
	public void reportAnalyticsSuccessFul() {
		Analytics.onEvent("android.hotel.order.pay.succ", buildProductStatisticsParams());
	}

	@Override
	public HashMap<String, String> buildProductStatisticsParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("paytype", getStatisticsPayType());
		params.put("product", hotelName);
		params.put("total", String.valueOf(getTotalPrice()));
		return params;
	}
}
