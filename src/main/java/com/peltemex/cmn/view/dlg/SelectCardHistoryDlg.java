/*
 * Shows saved cards of one kind, credit or debit as chosen in init, in a bottom-anchored list with
 * an extra last row for paying with a new card. That row is the shared NULL_CARD sentinel, which
 * CardAdapter recognises by equality and labels with text instead of a card number. Tapping a row
 * stores it in selected, refreshes the list to move the check mark, and hands the card, possibly
 * NULL_CARD, to the listener.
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
import com.peltemex.cmn.httpdata.CardHistory;
import com.peltemex.cmn.view.SelectListener;
import com.peltemex.hotel.R;

import java.util.List;

/**
 * 选择储蓄卡信用卡
 */
public class SelectCardHistoryDlg extends AbsCancelableScrollBigDlg {
	/**
	 * Static sentinel for the new-card row, shared by every instance; the listener receives this
	 * object when that row is tapped.
	 */
	public static CardHistory NULL_CARD = new CardHistory("NULL_CARD");
	CardAdapter adapter;
	CardHistory selected;
	/**
	 * Set by init; picks both the header text and the new-card row label.
	 */
	boolean creditCard;
	private ListView lv;
	private TextView tv;
	private SelectListener<CardHistory> selectListen;

	public SelectCardHistoryDlg(Context context) {
		super(context);
		LinearLayout con = new LinearLayout(context);
		con.setOrientation(LinearLayout.VERTICAL);
		con.setBackgroundColor(Color.WHITE);

		tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setTextColor(Color.GRAY);
		int pad = Px.dp2px(context, 10);
		tv.setPadding(pad, pad, pad, pad);
		LinearLayout l = new LinearLayout(context);
		l.setBackgroundColor(0xFFF5F9FA);
		l.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		con.addView(l, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		lv = new ListView(context);
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setDivider(context.getResources().getDrawable(R.drawable.hl_devide_line));
		con.addView(lv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// A top margin of half the device height keeps the panel in the lower half of the screen.
		lp.setMargins(0, Client.getDeviceHeight(context) / 2, 0, 0);
		setContentView(con, lp);

		adapter = new CardAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				setSelected(adapter.getItem(pos));
			}
		});

	}

	/**
	 * The header reads credit-card or debit-card payment according to creditCard. The sentinel is
	 * appended after the cards only when cards is non-null, so an empty list still gets the
	 * new-card row while null adds nothing.
	 */
	public void init(boolean creditCard, List<CardHistory> cards) {
		this.creditCard = creditCard;
		tv.setText(creditCard ? "信用卡支付" : "储蓄卡支付");
		if (cards != null) {
			adapter.addData(cards, true);
			adapter.add(NULL_CARD);
		}
	}

	public void setSelectListener(SelectListener<CardHistory> l) {
		selectListen = l;
	}

	/**
	 * The listener fires on every call, programmatic ones included, and rows match the selection
	 * with equals().
	 */
	public void setSelected(CardHistory card) {
		selected = card;
		adapter.notifyDataSetChanged();
		if (selectListen != null) {
			selectListen.onSelect(card);
		}
	}

	class CardAdapter extends AbsEasyAdapter<CardHistory> {
		final SelectCardHistoryDlg owner;

		CardAdapter(SelectCardHistoryDlg owner) {
			this.owner = owner;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			View con = convertView;
			ImageView bankImg;
			TextView bankTitle;
			ImageView chkImg;
			// A row is built only without a recycled view; icon, title and check image are later
			// found by child index 0, 1 and 2, so this order must stay.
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

			CardHistory bk = getItem(pos);
			// The icon is looked up by name from the card's bank id; when none exists the image is
			// cleared, since a recycled row could still show another bank's icon.
			int img = ResUtil.getDrawableId(owner.getContext(), "hl_bank_icon_" + bk.getBankid()); // 获取银行的图标。
			if (img != 0) {
				bankImg.setImageResource(img);
			} else {
				bankImg.setImageDrawable(null);
			}

			String title = owner.creditCard ? "使用新的信用卡" : "使用新的储蓄卡";
			// Only the sentinel row shows the new-card text; every other row shows the card's
			// shortno.
			title = NULL_CARD.equals(bk) ? title : bk.getShortno();
			bankTitle.setText(title);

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
