/*
 * Inflates one payment-item row (name, amount, title, help icon and checkbox) into itself. Clicks
 * on the row go to a PayItemRowClickListener that holds this view. The selected flag and the
 * listener are not set anywhere in this class.
 */
package com.talvonia.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvonia.view.R;

public class OrderPayItemView extends LinearLayoutControlWrapView {

    private TextView nameView, amountView, titleView;

    CheckBox checkBox;

    private View helpView, rowView;

    boolean selected = false;

    PayItemCheckListener listener;

    public OrderPayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflater.inflate(R.layout.hotel_order_item_pay_item, this);

        nameView = (TextView) findViewById(R.id.name);
        amountView = (TextView) findViewById(R.id.amount);
        titleView = (TextView) findViewById(R.id.orderpayitem_title);
        helpView = findViewById(R.id.help);

        checkBox = (CheckBox) findViewById(R.id.checkbox);

        rowView = findViewById(R.id.orderpayitem_row);
        // The listener receives this view, so it can reach the package-visible checkBox, selected
        // and listener fields.
        rowView.setOnClickListener(new PayItemRowClickListener(this));
    }
}
