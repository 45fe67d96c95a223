/*
 * Renders the balance-payment row of an order and works out how much of the order the user's
 * balance can cover. setBalanceInfo stores the balance and the payable amount, and greys the row
 * out when either is zero. setPayableAmount updates the payable amount as discounts change.
 * setActive, setInactive and deselect switch the row between its greyed and clickable states.
 * getSelectedAmount and buildPayJson read the checked flag, so they report the smaller of balance
 * and payable amount, or nothing when the row is unchecked. onFinishInflate must run before any
 * setter, because every setter uses the child views it looks up.
 */
package com.talvonia.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvonia.utility.ViewUtil;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DebugLog;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.view.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBalancePayView extends LinearLayoutControlWrapView {
    double balance = 0;
    double payableAmount = 0;
    boolean checked = false;
    /**
     * Set only by setPayableAmount; it is true only when the row is checked and the balance is at
     * least the payable amount.
     */
    boolean canPay = false; // 余额是否足够支付

    CheckBox checkBox;
    DialogHelper helper;

    BalancePayListener listener;

    public OrderBalancePayView(Context context) {
        this(context, null);
    }

    public OrderBalancePayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init() {
        super.init();
        // The dialog helper is bound to this view's context.
        helper = new DialogHelper(getContext());
    }

    private TextView hintView;

    private TextView amountView;

    private TextView labelView;

    private View helpView, rowView;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflates into this view itself, so the findViewById calls below find the layout's
        // children.
        inflater.inflate(R.layout.hotel_order_item_balance_pay, this);

        hintView = (TextView) findViewById(R.id.balancepay_hint);
        amountView = (TextView) findViewById(R.id.balancepay_amount);
        labelView = (TextView) findViewById(R.id.label);
        checkBox = (CheckBox) findViewById(R.id.balancepay_checkbox);
        rowView = findViewById(R.id.balancepay_row);
        // A click anywhere on the row goes to a listener that holds this view; setInactive later
        // turns row clicks off with setClickable(false).
        rowView.setOnClickListener(new BalancePayRowClickListener(this));

        helpView = findViewById(R.id.balancepay_help);
    }

    public final void setPayableAmount(double amount) {

        payableAmount = amount;

        // Zero or negative amounts clamp to 0; for example, -5 becomes 0, the box is unticked and
        // the row greys out.
        if (payableAmount <= 0) { //无需支付
            payableAmount = 0;
            checked = false;
            checkBox.setChecked(checked);
            setInactive(); //置灰，不能勾选
        } else { //需要支付
            setActive();
        }

        // Example: checked, balance 80, payable 100 gives false; with payable 50 it gives true.
        if (checked && balance >= payableAmount) { //余额充足
            canPay = true;
        } else {
            canPay = false;
        }
    }

    public final void setBalanceInfo(double newbalance, double newpayableAmount, String helptxt) {
        balance = newbalance;
        payableAmount = newpayableAmount;

        // The checkbox is not reset here directly, but setInactive clears both the box and the
        // checked flag.
        if (payableAmount <= 0) { //无需支付
            payableAmount = 0;
            setInactive(); //置灰，不能勾选
        }

        // The balance is shown through ActionUtils.formatPrice applied to its string form.
        amountView.setText(ActionUtils.formatPrice(String.valueOf(balance)));

        // Runs after the clamp above, so a negative payable amount also greys the row here.
        if (balance == 0 || payableAmount == 0) {
            setInactive(); //置灰，不能勾选
        }

        // The help icon appears only for non-empty help text, and its click listener carries that
        // text.
        if (!TextUtils.isEmpty(helptxt)) {
            helpView.setVisibility(View.VISIBLE);
            ViewUtil.initClickable(helpView);
            helpView.setOnClickListener(new BalanceHelpClickListener(this, helptxt));
        } else {
            helpView.setVisibility(View.GONE);
        }
    }

    public final void setListener(BalancePayListener listener) {
        this.listener = listener;
    }

    public final boolean isChecked() {
        return checked;
    }

    /**
     * Restores clickability and colours but leaves the check state as it is; deselect does the
     * same and also unticks.
     */
    public final void setActive() {
        rowView.setClickable(true);
        amountView.setTextColor(getContext().getResources().getColor(R.color.text_red_deep));
        labelView.setTextColor(getContext().getResources().getColor(R.color.text_red_deep));
        hintView.setTextColor(getContext().getResources().getColor(R.color.text_gray_light_deep));
        AppUtils.enableView(rowView);
    }

    public final void setInactive() {
        rowView.setClickable(false);
        checkBox.setChecked(false);
        checked = false;
        // Fixed opaque colour used for every text view while the row is inactive.
        amountView.setTextColor(0xffc0c5cc);
        labelView.setTextColor(0xffc0c5cc);
        hintView.setTextColor(0xffc0c5cc);
        AppUtils.disableView(rowView);
    }

    /**
     * Used when the row must stay selectable but unticked, for example after leaving the "corppay"
     * way.
     */
    public final void deselect() {
        rowView.setClickable(true);
        checkBox.setChecked(false);
        amountView.setTextColor(getContext().getResources().getColor(R.color.text_red_deep));
        labelView.setTextColor(getContext().getResources().getColor(R.color.text_red_deep));
        hintView.setTextColor(getContext().getResources().getColor(R.color.text_gray_light_deep));
        AppUtils.enableView(rowView);
        checked = false;
    }

    /**
     * Example: balance 30 and payable 100 gives 30; balance 200 and payable 100 gives 100.
     */
    public final double getSelectedAmount() {
        if (!checked) {
            return 0;
        } else {
            if (payableAmount > balance) {
                return balance;
            } else {
                return payableAmount;
            }
        }
    }

    /**
     * Gives an object with type "0" and the same count as getSelectedAmount as a string; gives
     * null when unchecked or when a put fails.
     */
    public final JSONObject buildPayJson() {
        JSONObject o = new JSONObject();
        if (checked) {
            try {
                o.put("type", "0");

                if (payableAmount > balance) {
                    o.put("count", String.valueOf(balance));
                } else {
                    o.put("count", String.valueOf(payableAmount));
                }
            } catch (JSONException e) {
                return null;
            }

            DebugLog.log("OrderBalancePayView", o.toString());
            return o;
        }

        return null;
    }
}
