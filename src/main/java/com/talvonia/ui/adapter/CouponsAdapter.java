package com.talvonia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.talvonia.hotel.httpdata.CardList;
import com.talvonia.httpdata.pay.Coupons;

/** The coupons to choose from, one checkable row each ("name  -¥amount"), the chosen one ticked. */
public class CouponsAdapter extends BaseAdapter {

	private final Context context;
	private CardList<Coupons> coupons = new CardList<Coupons>();
	private Coupons selected;

	public CouponsAdapter(Context context) {
		this.context = context;
	}

	public void setCoupons(CardList<Coupons> coupons) {
		this.coupons = coupons;
		notifyDataSetChanged();
	}

	public void setSelectedCoupon(Coupons coupon) {
		selected = coupon;
		notifyDataSetChanged();
	}

	/** True when a real coupon (one with an id) is chosen. */
	public boolean isCouponSelected() {
		return selected != null && !TextUtils.isEmpty(selected.getId());
	}

	public int getCount() {
		return coupons.size();
	}

	public Object getItem(int position) {
		return coupons.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		Coupons coupon = coupons.get(position);
		row.setText(TextUtils.isEmpty(coupon.getAmount()) ? coupon.getName() : coupon.getName() + "  -¥" + coupon.getAmount());
		row.setChecked(coupon == selected);
		return row;
	}
}
