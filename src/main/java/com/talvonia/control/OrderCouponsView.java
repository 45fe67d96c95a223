/*
 * Shows the coupon section of an order: a summary row with the chosen coupon, and a ListView of
 * coupons built in code with a header and a CouponsAdapter. setCoupons is the entry point. It
 * resets the selection, appends a "不使用优惠劵" entry with no id to the received list, wires the info
 * link and builds the list, picking the first coupon flagged as default. selectCoupon,
 * resetSelection and hideCoupons change selectedCoupon, selectedIndex and selectedAmount together
 * with the adapter and the summary row. getDiscount, isCouponSufficient and buildCouponJson read
 * that state for the payment screen.
 */
package com.talvonia.control;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.hotel.httpdata.CardList;
import com.talvonia.httpdata.pay.Coupons;
import com.talvonia.httpdata.pay.HotelCoupons;
import com.talvonia.ui.adapter.CouponsAdapter;
import com.talvonia.utility.ViewUtil;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DebugLog;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.view.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCouponsView extends LinearLayoutControlWrapView {
    DialogHelper helper;

    /**
     * requiredAmount is the amount a coupon would need to cover; selectedAmount is the parsed
     * amount of the chosen coupon.
     */
    private double requiredAmount = 0;
    private double selectedAmount = 0;
    Coupons selectedCoupon = null;
    /**
     * -1 means no list position is chosen.
     */
    int selectedIndex = -1;
    private CardList<Coupons> coupons;

    private TextView titleView;
    ListView listView;
    private View amountRow;
    private TextView nameView;
    private TextView amountView;
    private TextView countView, infoView;
    CouponsAdapter adapter;

    Dialog dialog;

    private CouponSelectListener callback;
    private View toggleView;
    private String info;
    private boolean couponsEnabled = true;

    public OrderCouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init() {
        super.init();
        helper = new DialogHelper(getContext());
    }

    /**
     * A field initializer, so it exists before onFinishInflate attaches it to the toggle view.
     */
    private OnClickListener toggleListener = new CouponsToggleClickListener(this);

    private void setupList() {
        // The list is built in code rather than inflated from the layout.
        listView = new ListView(getContext());

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(lp);

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.pay_item_title_view, null);
        TextView titleInListView = (TextView)headerView.findViewById(R.id.pay_item_title);
        titleInListView.setText("选择优惠劵");
        // The header is added as non-selectable and takes position 0, so item-click positions are
        // one higher than the coupon's index.
        listView.addHeaderView(headerView, null, false);
        listView.setHeaderDividersEnabled(true);

        adapter = new CouponsAdapter(getContext());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new CouponItemClickListener(this));

        // coupons is non-null here because setupList is called only from setCoupons after the
        // field is assigned.
        int size = coupons.size();

        // The first coupon flagged default wins; if none is flagged, the selection stays on the
        // no-id entry that setCoupons chose.
        for (int i = 0; i < size; ++i) {
            Coupons c = coupons.get(i);
            if (c.isDefaultSelected()) {
                selectedCoupon = c;
                selectedIndex = i;
                adapter.setSelectedCoupon(selectedCoupon);
                selectedAmount = AppUtils.parseDouble(selectedCoupon.getAmount());
                break;
            }
        }

        refreshSelected();

        // The adapter gets the selected coupon before the list.
        adapter.setCoupons(coupons);
    }

    private void refreshSelected() {
        // A null selection leaves the summary row untouched.
        if (selectedCoupon != null) {
            nameView.setText(selectedCoupon.getName());
            // Coupons with an empty id, such as the appended "不使用" entry, show only a name and
            // hide the amount row.
            if (!TextUtils.isEmpty(selectedCoupon.getId())) {
                final String amount = selectedCoupon.getAmount();
                amountView.setText(amount);
                amountRow.setVisibility(View.VISIBLE);
            } else {
                amountRow.setVisibility(View.GONE);
            }
        }
    }

    private void resetSelection() {
        selectedAmount = 0;
        requiredAmount = 0;
        // Falls back to the last entry, which after setCoupons is the no-id entry; with 4 entries
        // that is index 3. Without a list, the selection becomes null and the index -1.
        selectedCoupon = coupons != null ? coupons.get(coupons.size() - 1) : null;
        selectedIndex = coupons != null ? coupons.size() - 1 : -1;

        // The adapter is null until setupList has run once.
        if (adapter != null) adapter.setSelectedCoupon(selectedCoupon);

        refreshSelected();
    }

    public final void setRequiredAmount(double amount) {
        requiredAmount = amount;

        // Example: a coupon of 20 against 100 required enables the coupons; against 15 required it
        // disables them. Selected coupons are never touched.
        if (requiredAmount > selectedAmount) {
            setCouponsEnabled(true);
        } else {
            setCouponsEnabled(false);
        }
    }

    public final void setCallback(CouponSelectListener listener) {
        callback = listener;
    }

    /**
     * selectedIndex is left unchanged. The callback runs after the summary refresh, so a listener
     * reading getDiscount sees the new amount.
     */
    public final void selectCoupon(Coupons coupons) {
        selectedCoupon = coupons;
        adapter.setSelectedCoupon(selectedCoupon);
        selectedAmount = AppUtils.parseDouble(coupons.getAmount());

        refreshSelected();

        if (callback != null)
            callback.onCouponSelected();
    }

    public final void setCoupons(HotelCoupons c, double requiredAmount) {
        // The reset works on the previous list and zeroes requiredAmount, so the new amount must
        // be stored after it.
        resetSelection();
        this.requiredAmount = requiredAmount;

        // With no coupons the whole view hides, and the coupons field keeps whatever list it held
        // before.
        if (c == null || c.getCoupons() == null || c.getCoupons().size() <= 0) {
            setVisibility(View.GONE);
        } else {
            info = c.getInfo();
            coupons = c.getCoupons();
            // The count is taken before the extra entry is added; 3 coupons show "共3张".
            countView.setText("共" + String.valueOf(c.getCoupons().size()) + "张");

            // The extra entry has no id, so buildCouponJson emits nothing for it. Marking it
            // selected makes setCouponsEnabled skip it.
            Coupons none = new Coupons();
            none.setSelected(true);
            none.setName("不使用优惠劵");
            selectedCoupon = none;
            // The list size before the add equals the new entry's index.
            selectedIndex = coupons.size();
            // Appends to the list object held by the HotelCoupons argument itself.
            coupons.add(none);

            String infoMsg = c.getInfo();
            if (!TextUtils.isEmpty(infoMsg)) {
                infoView.setVisibility(View.VISIBLE);
                ViewUtil.initClickable(infoView);
                infoView.setOnClickListener(new CouponsInfoClickListener(this, infoMsg));
            } else {
                infoView.setVisibility(View.GONE);
            }
            setupList();
            setVisibility(View.VISIBLE);
        }

        // A zero required amount resets to the last entry and disables the toggle.
        if (this.requiredAmount == 0) {
            hideCoupons();
        }
    }

    public final void setCouponsEnabled(boolean enable) {
        // A null list is treated as empty.
        int size = coupons == null ? 0 : coupons.size();
        for (int i=0; i< size; ++i) {
            Coupons c = coupons.get(i);
            // Coupons already marked selected keep their enable flag, so the current choice stays
            // usable.
            if (!c.isSelected()) {
                c.setEnable(enable);
            }
        }
    }

    /**
     * Example: required 50 and selected 50 gives true; with no coupon, selectedAmount is 0, so it
     * is true only when required is 0 or less.
     */
    public final boolean isCouponSufficient() {
        return selectedAmount >= requiredAmount;
    }

    /**
     * Unlike setRequiredAmount, this leaves the coupons' enable flags alone.
     */
    public final void setRequiredOnly(double amount) {
        requiredAmount = amount;
    }

    /**
     * The array holds at most one object (type "1", count, quanid); it is empty for no selection
     * or a no-id coupon, or when a put fails.
     */
    public final JSONArray buildCouponJson() {
        JSONArray array = new JSONArray();

        if (selectedCoupon != null && !TextUtils.isEmpty(selectedCoupon.getId())) {
            JSONObject o = new JSONObject();
            try {
                o.put("type", "1");
                o.put("count", selectedCoupon.getAmount());
                o.put("quanid", selectedCoupon.getId());
                array.put(o);
            } catch (JSONException e) {
            }
        }

        DebugLog.log("OrderCouponsView", array.toString());
        return array;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflater.inflate(R.layout.hotel_order_item_coupons, this);

        titleView = (TextView) findViewById(R.id.title);
        toggleView = findViewById(R.id.toggle);
        amountRow = findViewById(R.id.amount_row);
        nameView = (TextView) findViewById(R.id.name);
        amountView = (TextView) findViewById(R.id.amount);
        toggleView.setOnClickListener(toggleListener);
        countView = (TextView) findViewById(R.id.info);
        infoView = (TextView) findViewById(R.id.warning);
    }

    public final void hideCoupons() {
        // The reset also zeroes selectedAmount, so getDiscount returns 0 afterwards.
        resetSelection();
        AppUtils.disableView(toggleView);
    }

    public final void showCoupons() {
        AppUtils.enableView(toggleView);
    }

    public final double getDiscount() {
        return selectedAmount;
    }

    /**
     * Overrides View.isSelected to report the adapter's coupon state instead of this view's own
     * flag; it is false before setupList.
     */
    @Override
    public boolean isSelected() {
        return adapter != null && adapter.isCouponSelected();
    }
}
