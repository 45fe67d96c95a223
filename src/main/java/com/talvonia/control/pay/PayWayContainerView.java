package com.talvonia.control.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvonia.httpdata.pay.IPayWay;
import com.talvonia.view.R;

import java.util.ArrayList;

/**
 * The list of pay ways under a title and the amount still to pay: one row per way, ticked when it
 * is chosen, greyed when it can't be chosen; a tap on a row tells the listener.
 */
public class PayWayContainerView extends LinearLayout {

	/** Told which way the user tapped. */
	public interface OnPayWayClickListener {
		void onPayWayClick(IPayWay payWay);
	}

	private final TextView titleView;
	private final TextView amountView;
	private final LinearLayout rows;
	private ArrayList<IPayWay> payWays = new ArrayList<IPayWay>();
	private OnPayWayClickListener listener;

	public PayWayContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		inflate(context, R.layout.pay_way_container, this);
		titleView = (TextView) findViewById(R.id.payway_title);
		amountView = (TextView) findViewById(R.id.payway_amount);
		rows = (LinearLayout) findViewById(R.id.payway_rows);
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	/** The amount still to pay, as shown. */
	public void setPayAmount(String amount) {
		amountView.setText(amount);
	}

	public void setOnPayWayClickListener(OnPayWayClickListener listener) {
		this.listener = listener;
	}

	public ArrayList<IPayWay> getPayWays() {
		return payWays;
	}

	public void setPayWays(ArrayList<IPayWay> payWays) {
		refreshPayWays(payWays);
	}

	/** Shows the ways again as they are now (chosen, enabled). */
	public void refreshPayWays(ArrayList<IPayWay> payWays) {
		this.payWays = payWays;
		rows.removeAllViews();
		for (final IPayWay way : payWays) {
			RadioButton row = new RadioButton(getContext());
			row.setText(way.getTitle());
			row.setChecked(way.isSelected());
			row.setEnabled(way.isEnable());
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onPayWayClick(way);
					}
				}
			});
			rows.addView(row);
		}
	}

	/** The chosen way's type, "" when none is chosen. */
	public String getSelectedCode() {
		for (IPayWay way : payWays) {
			if (way.isSelected()) {
				return way.getType();
			}
		}
		return "";
	}
}
