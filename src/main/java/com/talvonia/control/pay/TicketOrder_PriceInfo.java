package com.talvonia.control.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.httpdata.KeyValuePair;

import java.util.List;

/**
 * The order's price: a total line, and under it the price rows (groups, fares, taxes and fees),
 * which a tap on the total shows or hides.
 */
public class TicketOrder_PriceInfo extends LinearLayout {

	private final TextView total;
	private final LinearLayout rows;

	public TicketOrder_PriceInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		total = new TextView(context);
		rows = new LinearLayout(context);
		rows.setOrientation(VERTICAL);
		addView(total);
		addView(rows);
		total.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rows.setVisibility(rows.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});
	}

	/** A booking's price: its groups, fares and appended fees. */
	public void setPriceInfo(String amount, List<KeyValuePair> groups, List<KeyValuePair> prices, List<KeyValuePair> appends) {
		setPriceList(amount, groups);
		addRows(prices);
		addRows(appends);
	}

	public void setPriceList(String amount, List<KeyValuePair> prices) {
		total.setText("总价 ¥" + amount + "  明细");
		rows.removeAllViews();
		addRows(prices);
	}

	/** Folds the rows away, leaving the total. */
	public void reset() {
		rows.setVisibility(GONE);
	}

	private void addRows(List<KeyValuePair> prices) {
		for (KeyValuePair price : prices) {
			TextView row = new TextView(getContext());
			row.setText(price.getKey() + "  " + price.getValue());
			rows.addView(row);
		}
	}
}
