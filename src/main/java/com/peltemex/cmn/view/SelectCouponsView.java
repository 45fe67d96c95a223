/*
 * Shows a list of coupons inflated from a layout and lets the user toggle them on and off. Only
 * coupons whose getSelect() is 1 respond to taps; the others are drawn grey. Each toggle flips the
 * coupon's own selected flag, redraws the rows and, when a listener is set, passes it the new
 * total. getSelectedTotal and getSelectedQuans both scan every adapter item for that flag, and
 * init sizes the list to fit all rows.
 */
package com.peltemex.cmn.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drasavel.and.Px;
import com.drasavel.and.view.AbsEasyAdapter;
import com.peltemex.cmn.httpdata.Coupon;
import com.peltemex.hotel.R;

import java.util.ArrayList;
import java.util.List;

/** 选择礼券 */
public class SelectCouponsView extends LinearLayout {

	private ListView lv;

	/**
	 * Fixed row height used by the adapter rows and by the list height in init.
	 */
	int itemHeiht;

	private int deviderHeight;

	CouponAdapter adapter;

	SelectListener selectListen;

	public SelectCouponsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemHeiht = Px.dp2px(context, 40);
		deviderHeight = Px.dp2px(context, 10);
		View root = LayoutInflater.from(context).inflate(R.layout.hl_select_coupons_view, null);
		addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lv = (ListView) findViewById(R.id.lv);
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		lv.setDivider(new ColorDrawable(Color.TRANSPARENT));
		lv.setDividerHeight(deviderHeight);
		lv.setVerticalScrollBarEnabled(false);
		lv.setVisibility(View.GONE);
		adapter = new CouponAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Coupon item = adapter.getItem(position);
				// Coupons with getSelect() other than 1 ignore taps; the selection lives on the
				// Coupon object itself.
				if (item.getSelect() == 1) {
					item.setSelected(!item.isSelected());
					adapter.notifyDataSetChanged();
					//listener
					if (selectListen != null) {
						// The total is recomputed over all items after each toggle.
						selectListen.onSelect(getSelectedTotal());
					}
				}
			}
		});
	}

	public void setSelectListener(SelectListener listen) {
		this.selectListen = listen;
	}

	/**
	 * Nested callback taking a float total; it is separate from the generic SelectListener in this
	 * package.
	 */
	public interface SelectListener {
		void onSelect(float total);
	}

	/**
	 * Payment entry built from a selected coupon: type, amount as a string, and the coupon id in
	 * quanid.
	 */
	public static class QuanPay {
		public int type;
		public String count;
		public String quanid;

		public QuanPay() {
		}

		public QuanPay(int type, String count) {
			this.type = type;
			this.count = count;
		}

		public QuanPay(int type, String count, String couponid) {
			this.type = type;
			this.count = count;
			this.quanid = couponid;
		}
	}

	public int getCount() {
		return adapter.getCount();
	}

	/**
	 * 返回选中的礼券
	 */
	public List<QuanPay> getSelectedQuans() {
		List<QuanPay> result = new ArrayList<SelectCouponsView.QuanPay>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Coupon item = adapter.getItem(i);
			if (item.isSelected()) {
				// Type is always 1; the amount becomes text through string concatenation.
				result.add(new QuanPay(1, item.getAmount() + "", item.getId()));
			}
		}
		return result;
	}

	/**
	 * 获取选中的券代表的金额数目
	 */
	public float getSelectedTotal() {
		// Sums in float; with no items or nothing selected the result is 0.
		float result = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			Coupon item = adapter.getItem(i);
			if (item.isSelected()) {
				result += item.getAmount();
			}
		}
		return result;
	}

	/**
	 * 初始化设置数据源
	 */
	public void init(List<Coupon> items) {
		// A null list counts as 0 rows, giving the list a height of 0.
		int count = items != null ? items.size() : 0;
		// Each row is counted with one divider, e.g. 3 coupons give 3 * (40dp + 10dp) = 150dp.
		lv.getLayoutParams().height = count * (itemHeiht + deviderHeight);
		lv.requestLayout();
		lv.setVisibility(View.VISIBLE);
		adapter.addData(items, true);
	}

	static class CouponAdapter extends AbsEasyAdapter<Coupon> {

		final SelectCouponsView owner;

		CouponAdapter(SelectCouponsView owner) {
			this.owner = owner;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.hl_select_conpons_adapter, null);
				// Fixed row height, matching the sizing in init.
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, owner.itemHeiht));
				// The holder caches the row's child views in the tag so recycled rows skip
				// findViewById.
				ViewHolder vh = new ViewHolder(this);
				convertView.setTag(vh);
				vh.couponRb = (RadioButton) convertView.findViewById(R.id.couponRb);
				vh.amountTv = (TextView) convertView.findViewById(R.id.amountTv);
				vh.amountLabel = (TextView) convertView.findViewById(R.id.amountLabel);
			}
			ViewHolder vh = (ViewHolder) convertView.getTag();
			Coupon item = getItem(position);
			vh.couponRb.setChecked(item.isSelected());
			vh.couponRb.setText(item.getName());
			// Grey text marks coupons that cannot be selected.
			vh.couponRb.setTextColor(item.getSelect() == 1 ? Color.BLACK : 0xffaaaaaa);
			// The cast drops any fraction, so an amount of 12.5 shows as 12.
			vh.amountTv.setText((int) item.getAmount() + "");
			vh.amountTv.setTextColor(item.getSelect() == 1 ? 0xff8091a8 : 0xffaaaaaa);
			vh.amountLabel.setTextColor(item.getSelect() == 1 ? 0xff8091a8 : 0xffaaaaaa);
			return convertView;
		}

		static class ViewHolder {
			final CouponAdapter owner;

			ViewHolder(CouponAdapter owner) {
				this.owner = owner;
			}

			RadioButton couponRb;
			TextView amountTv;
			TextView amountLabel;
		}
	}
}
