/*
 * Shows a bank picker anchored to the bottom of the screen: a header above a ListView of banks
 * filled through init. Tapping a row stores that bank in selected, refreshes the list so
 * BankAdapter moves the check mark to it, and passes it to the listener. BankAdapter reads the
 * dialog's selected field for every row, so the check mark always follows the latest selection.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasavel.and.Client;
import com.drasavel.and.Draw;
import com.drasavel.and.Px;
import com.drasavel.and.ResUtil;
import com.drasavel.and.view.AbsEasyAdapter;
import com.peltemex.cmn.httpdata.Bank;
import com.peltemex.cmn.view.SelectListener;
import com.peltemex.hotel.R;

import java.util.List;

/**
 * 选择银行卡银行
 */
public class SelectBankDlg extends AbsCancelableScrollBigDlg {
	BankAdapter adapter;
	Bank selected;
	private ListView lv;
	private SelectListener<Bank> selectListen;

	public SelectBankDlg(Context context) {
		super(context);
		LinearLayout con = new LinearLayout(context);
		con.setOrientation(LinearLayout.VERTICAL);
		con.setBackgroundColor(Color.WHITE);

		TextView tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setTextColor(0xFF808080);
		int pad = Px.dp2px(context, 10);
		tv.setPadding(pad, pad, pad, pad);
		tv.setText("请选择发卡行");
		tv.setTextColor(Color.GRAY);
		LinearLayout l = new LinearLayout(context);
		l.setBackgroundColor(0xFFE8EDF1);
		l.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		con.addView(l, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		lv = new ListView(context);
		lv.setDivider(context.getResources().getDrawable(R.drawable.hl_devide_line));
		lv.setCacheColorHint(Color.TRANSPARENT);
		con.addView(lv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// A top margin of half the device height keeps the panel in the lower half of the screen.
		lp.setMargins(0, Client.getDeviceHeight(context) / 2, 0, 0);
		setContentView(con, lp);

		adapter = new BankAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				setSelected(adapter.getItem(pos));
			}
		});
	}

	public Bank getSelected() {
		return selected;
	}

	/**
	 * A null or empty list is ignored and leaves the current rows in place.
	 */
	public void init(List<Bank> banks) {
		if (banks != null && banks.size() > 0) {
			adapter.addData(banks, true);
		}
	}

	public void setSelectListener(SelectListener<Bank> l) {
		selectListen = l;
	}

	/**
	 * Also usable to preselect a bank from outside; the listener fires on every call, programmatic
	 * ones included, and rows match the selection with equals().
	 */
	public void setSelected(Bank bank) {
		selected = bank;
		adapter.notifyDataSetChanged();
		if (selectListen != null) {
			selectListen.onSelect(bank);
		}
	}

	class BankAdapter extends AbsEasyAdapter<Bank> {
		final SelectBankDlg owner;

		BankAdapter(SelectBankDlg owner) {
			this.owner = owner;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			View con = convertView;
			ImageView bankImg;
			TextView bankTitle;
			ImageView chkImg;
			// A row is built only when there is no recycled view; the code below finds the icon,
			// title and check image by child index 0, 1 and 2, so this build order must stay.
			if (convertView == null) {
				LinearLayout ll = new LinearLayout(owner.getContext());
				con = ll;
				ll.setOrientation(LinearLayout.HORIZONTAL);
				ll.setGravity(Gravity.CENTER_VERTICAL);
				int pad = Px.dp2px(owner.getContext(), 10);
				ll.setPadding(pad, pad, pad, pad);

				ImageView iv = new ImageView(owner.getContext());
				ll.addView(iv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				TextView tv = new TextView(owner.getContext());
				tv.setPadding(pad, 0, 0, 0);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				// Weight 1 lets the title take the free width, pushing the check image to the
				// right edge.
				ll.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

				iv = new ImageView(owner.getContext());
				ll.addView(iv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			con.setBackgroundDrawable(Draw.drawBtn(con, 0xFFFAFBFC, 0xFF058CF5, 0));

			ViewGroup ll = (ViewGroup) con;
			bankImg = (ImageView) ll.getChildAt(0);
			bankTitle = (TextView) ll.getChildAt(1);
			chkImg = (ImageView) ll.getChildAt(2);
			chkImg.setPadding(0, 0, 6, 0);

			Bank bk = getItem(pos);
			// The icon is looked up by resource name from the bank id; a result of 0 means no such
			// drawable, so the placeholder icon is used.
			int img = ResUtil.getDrawableId(owner.getContext(), "hl_bank_icon_" + bk.getId());
			bankImg.setImageResource(img == 0 ? R.drawable.hl_bank_icon_null : img);
			bankTitle.setText(bk.getName());
			if (owner.selected != null && owner.selected.equals(bk)) {
				chkImg.setImageResource(R.drawable.hl_select_shangquan);
			} else {
				// Unselected rows get a transparent image so a recycled row does not keep an old
				// check mark.
				chkImg.setImageResource(android.R.color.transparent);
			}

			return con;
		}
	}
}
