/*
 * Coordinates the payment section of an order: a coupon view, a balance view, a pay-way container
 * and an ad view, all looked up in onFinishInflate. setPayPattern is the entry point. It gives the
 * coupons and the balance the total, computes what is left to pay and fills the pay-way list. It
 * then picks the default way and applies the zero-total, "corppay" and full-coupon cases.
 * changePayWay and selectPayWay keep payType, selectedPayWay and each way's selected flag in step.
 * getPayType, getSelectedPayWay and buildPayInfoJson report the result, gated by the view's
 * visibility and by payWayEnabled.
 */
package com.talvonia.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.talvonia.control.pay.PayWayContainerView;
import com.talvonia.hotel.httpdata.CardList;
import com.talvonia.httpdata.pay.IPayWay;
import com.talvonia.httpdata.pay.PayPattern;
import com.talvonia.httpdata.pay.PayWay;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.DebugLog;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.view.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPaymentView extends LinearLayoutControlWrapView {
    OrderCouponsView couponsView;
    OrderBalancePayView balancePayView;
    PayWayContainerView payWayContainer;
    private AdWebView adView;

    private CardList<PayWay> payWays = null;
    private ArrayList<IPayWay> payWayList = new ArrayList<IPayWay>();
    PayPattern payPattern;

    /**
     * The order total before any coupon or balance is deducted.
     */
    double totalAmount;
    /**
     * Numeric code derived from the selected way's type string, or -1 when no way is selected.
     */
    private int payType;
    private IPayWay selectedPayWay;
    private PayWayChangeListener changeListener;
    private boolean payWayEnabled = true;
    private DialogHelper helper;

    public OrderPaymentView(Context context) {
        super(context);
        init();
    }

    public OrderPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected final void init() {
        super.init();
        helper = new DialogHelper(getContext());
    }

    /**
     * Any type string not listed below falls to code 3.
     */
    private void selectPayWay(IPayWay payWay) {
        String type = payWay.getType();

        if (type.equals("alipay")) {
            this.payType = 1;
        } else if (type.equals("alipayquick")) {
            this.payType = 5;
        } else if (type.equals("alipaywap")) {
            this.payType = 2;
        } else if (type.equals("corppay")) {
            this.payType = 6;
        } else if (type.equals("quickpay")) {
            this.payType = 4;
        } else if (type.equals("flypay")) {
            this.payType = 7;
        } else if (payWay.getType().equals("cardnetpay")) {
            this.payType = 8;
        } else if (payWay.getType().equals("weixinpay")) {
            this.payType = 9;
        } else {
            this.payType = 3;
        }

        // Clears every way's selected flag before marking the chosen one, so at most one way in
        // the list stays selected.
        this.selectedPayWay = payWay;
        for (IPayWay iw : payWayList) {
            iw.setSelected(false);
        }

        this.selectedPayWay.setSelected(true);
        payWayContainer.refreshPayWays(payWayList);
    }

    public final AdWebView getAdView() {
        // Returns the ad view only when the pattern carries an ad.
        if (payPattern == null || payPattern.getPayable() == null || payPattern.getPayable().getAd() == null) return null;
        return adView;
    }

    public final void changePayWay(IPayWay payWay) {
        // Runs when nothing is selected, when the type differs, or when either way is not a
        // PayWay; picking the same-type PayWay again does nothing.
        if (selectedPayWay == null ||
                (!payWay.getType().equals(selectedPayWay.getType()) || !(payWay instanceof PayWay) || !(selectedPayWay instanceof PayWay))) {
            // Computed before selectPayWay replaces selectedPayWay, because it needs the old type.
            boolean wasCorppay = selectedPayWay != null && selectedPayWay.getType().equals("corppay") && !payWay.getType().equals("corppay");
            selectPayWay(payWay);

            // Choosing "corppay" clears the balance and the coupons and shows the full total; for
            // example, a total of 300 shows the formatted 300.
            if (payWay.getType().equals("corppay")) {
                balancePayView.deselect();
                couponsView.hideCoupons();
                payWayContainer.setPayAmount(ActionUtils.formatPrice(String.valueOf(totalAmount)));
                setPayWaysEnabled(true);
            } else if (wasCorppay) {
                couponsView.setRequiredOnly(totalAmount);
                couponsView.showCoupons();

                // Example: a total of 300 minus a discount of 50 shows 250 and passes 250 to the
                // balance view; a negative difference clamps to 0.
                double payable = totalAmount - couponsView.getDiscount();
                payWayContainer.setPayAmount(ActionUtils.formatPrice(String.valueOf(payable >= 0 ? payable : 0)));

                balancePayView.setActive();
                balancePayView.setPayableAmount(payable >= 0 ? payable : 0);
            }

            // The listener learns the new way and whether the user just left "corppay".
            if (changeListener != null) changeListener.OnChanged(payWay, wasCorppay);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater.inflate(R.layout.hotel_order_item_payment, this);

        couponsView = (OrderCouponsView) findViewById(R.id.coupons);
        balancePayView = (OrderBalancePayView) findViewById(R.id.balancepay);
        payWayContainer = (PayWayContainerView) findViewById(R.id.payway_container);
        adView = (AdWebView) findViewById(R.id.ad);
    }

    public final void setPayPattern(PayPattern pattern, double amount, PayWayChangeListener listener) {
        this.payPattern = pattern;
        totalAmount = amount;

        if (payPattern != null) { //有支付方式
            // Must run before getDiscount below, because setCoupons sets the default coupon's
            // amount.
            couponsView.setCoupons(payPattern.getCoupons(), totalAmount);

            // Example: a total of 200 with a default coupon of 30 gives 170 to pay.
            double payable = totalAmount - couponsView.getDiscount();
            payWayContainer.setPayAmount(ActionUtils.formatPrice(String.valueOf(payable >= 0 ? payable : 0)));

            couponsView.setCallback(new PaymentCouponSelectListener(this));

            balancePayView.setListener(new PaymentBalancePayListener(this));

            if (!TextUtils.isEmpty(payPattern.getBalancenum())) { //有余额
                balancePayView.setVisibility(VISIBLE);
                // The balance view gets the unclamped remainder; setBalanceInfo itself clamps
                // values of 0 or less to 0.
                balancePayView.setBalanceInfo(AppUtils.parseDouble(payPattern.getBalancenum()), totalAmount - couponsView.getDiscount(),
                        payPattern.getHelptxt());
            } else { //木有余额
                balancePayView.setVisibility(GONE);
            }

            // Cleared on each call so that repeated calls do not stack ways.
            payWayList.clear();
            if (payPattern.getPayable() != null && payPattern.getPayable().getPayways() != null &&
                    payPattern.getPayable().getPayways().size() > 0) {
                payWayContainer.setVisibility(VISIBLE);
                payWays = payPattern.getPayable().getPayways();
                payWayList.addAll(payWays);

                payWayContainer.setOnPayWayClickListener(new PayWayClickListener(this));
                payWayContainer.setPayWays(payWayList);

                // Only the first way flagged default is selected; if none is flagged, payType
                // keeps its previous value.
                for (IPayWay p : payWayList) {
                    if (p.isDefaultSelected()) {
                        selectPayWay(p);
                        break;
                    }
                }


                // Stored only when the pattern has ways.
                changeListener = listener;
            }
        } else { //不需要支付方式
            payWayContainer.setVisibility(GONE);
            balancePayView.setVisibility(GONE);
            couponsView.setVisibility(GONE);
        }
        // A zero total leaves no way selected, disables all of them and sets payType to -1.
        if (totalAmount == 0) {
            selectedPayWay = null;
            for (IPayWay p : payWayList) {
                p.setSelected(false);
                p.setEnable(false);
            }
            payType = -1;
            payWayEnabled = false;
            payWayContainer.refreshPayWays(payWayList);
        }
        // getPayType returns "" while the view is hidden or its ways are disabled, so this matches
        // only an enabled default selection with code 6.
        if (getPayType().equals(String.valueOf(6))) {
            balancePayView.deselect();
            couponsView.hideCoupons();

            payWayContainer.setPayAmount(ActionUtils.formatPrice(String.valueOf(totalAmount)));
            balancePayView.setActive();
        } else if (couponsView.isCouponSufficient()) { //整单优惠
            disablePayWays(false);
        }

        // The container title changes only when both the coupons and the balance are hidden.
        if (couponsView.getVisibility() == GONE && balancePayView.getVisibility() == GONE) {
            payWayContainer.setTitleText("请选择支付方式");
        }

        // A URL takes precedence over HTML; the link and visibility are set in either case.
        if (payPattern != null && payPattern.getPayable() != null && payPattern.getPayable().getAd() != null) { //广告
            adView.setAdTag("android.hotel.order.ad");
            if (!TextUtils.isEmpty(payPattern.getPayable().getAd().getUrl())) {
                adView.loadAdUrl(payPattern.getPayable().getAd().getUrl());
            } else if (!TextUtils.isEmpty(payPattern.getPayable().getAd().getHtml())) {
                adView.loadAdHtml(payPattern.getPayable().getAd().getHtml());
            }
            adView.setAdLink(payPattern.getPayable().getAd().getLink());
            adView.setVisibility(VISIBLE);
        } else {
            adView.setVisibility(GONE);
        }
    }

    /**
     * When disabling, "corppay" is skipped; with payType 6, each other way is selected in turn,
     * leaving the last one selected. Every way reached ends enabled, and payWayEnabled becomes
     * true.
     */
    public final void setPayWaysEnabled(boolean enable) {
        for (IPayWay p : payWayList) {
            if (p.getType().equals("corppay")) {
                if (!enable) continue;
            } else {
                if (payType == 6 && !enable) selectPayWay(p);
            }
            p.setEnable(true);
        }
        payWayContainer.refreshPayWays(payWayList);
        payWayEnabled = true;
    }

    /**
     * cash decides only the "corppay" enable flag. Every way is deselected and payType becomes -1,
     * so getPayType then returns "".
     */
    public final void disablePayWays(boolean cash) {
        if (payWayList != null && payWayList.size() > 0) {
            for (IPayWay p : payWayList) {
                if (!p.getType().equals("corppay")) {
                    p.setEnable(false);
                } else {
                    p.setEnable(cash);
                }

                p.setSelected(false);
            }
            payWayContainer.refreshPayWays(payWayList);
        }

        selectedPayWay = null;
        payType = -1;
        payWayEnabled = false;
    }

    public final String getPayType() {
        // Returns "" while the view is hidden or its ways are disabled.
        if (getVisibility() != VISIBLE || !payWayEnabled) return "";
        return String.valueOf(this.payType);
    }

    public final String getSelectedCode() {
        return payWayContainer.getSelectedCode();
    }

    public final boolean isNoPayment() {
        // True for an empty pay type or code 6.
        return TextUtils.isEmpty(getPayType()) ||
                getPayType().equals(String.valueOf(6));
    }

    /**
     * The balance entry comes first, then any coupon entries; null when neither adds anything. A
     * checked balance plus a coupon gives two objects.
     */
    public final String buildPayInfoJson() {
        JSONArray array = new JSONArray();
        if (balancePayView != null) {
            JSONObject o = balancePayView.buildPayJson();
            if (o != null) {
                array.put(o);
            }
        }
        if (couponsView != null) {
            JSONArray coupons = couponsView.buildCouponJson();
            if (coupons != null && coupons.length() > 0) {
                int size = coupons.length();
                for (int i=0; i<size; ++i) {
                    try {
                        array.put(coupons.get(i));
                    } catch (Exception e) {
                    }
                }
            }
        }

        String data = null;
        if (array.length() > 0) {
            DebugLog.log("OrderPaymentView", array.toString());
            data = array.toString();
        }

        return data;
    }

    public final IPayWay getSelectedPayWay() {
        // Null under the same conditions that make getPayType return "".
        if (getVisibility() != VISIBLE || !payWayEnabled) return null;
        return selectedPayWay;
    }

    public final void enablePayWays() {
        setPayWaysEnabled(true);
    }

    public final boolean isBalanceChecked() {
        return balancePayView.isChecked();
    }

    public final boolean isCouponSelected() {
        return couponsView.isSelected();
    }
}
