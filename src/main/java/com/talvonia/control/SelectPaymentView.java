/*
 * Shows one payment option as a row that can expand into a list of saved cards for that option,
 * and tracks which card is selected. The layout is inflated and its child views bound in
 * onFinishInflate, so setPayWay and then setSelected can only run afterwards; setSelected and
 * refreshCard both read payWay and expect it to be set. As an Observer it receives CardInfo
 * objects from an Observable: update accepts only cards whose status is "new", merges them into
 * cardList, pushes the list to cardAdapter and redraws the selected-card row through refreshCard.
 */
package com.talvonia.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.adapter.pay.CardListAdapter;
import com.talvonia.httpdata.pay.CardInfo;
import com.talvonia.httpdata.pay.PayWay;
import com.talvonia.hotel.httpdata.DataList;
import com.talvonia.utility.method.ContextHelper;
import com.talvonia.view.R;

import java.util.Observable;
import java.util.Observer;

public class SelectPaymentView extends LinearLayout implements Observer
{

	public SelectPaymentView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
	}

	private ImageView bankIcon;
	private ImageView cardIcon;
	private TextView noteView;
	private View indicatorView;
	private LinearLayout detailContainer;
	private TextView subtitleView;

	private TextView titleView;
	private PayWay payWay;
	// 当前view是否被选中
	private boolean selected = false;
	// 选择信用卡附属界面
	private View detailView;
	private CardListAdapter cardAdapter;
	// 该pay统对应的可选卡列表。
	private DataList<CardInfo> cardList = new DataList<CardInfo>();
	// is we can collapse the detail view for the first time.
	private boolean allowCollapse = true;
	// a flag indicated that if the sub detail view is collapsed or shown now.
	private boolean detailExpanded = false;
	// 如果当前对应的支付方式是银行卡或快速支付，则selectedCard存放的是选中的卡。银行卡号的尾号就是tailnumber
	private CardInfo selectedCard = null;
	private SelectPaymentView self;
	private TextView tailNumberView;

	/**
	 * Field initializers run after the LinearLayout constructor has returned, so getContext()
	 * already gives the constructor's context here.
	 */
	private ContextHelper helper = new ContextHelper(getContext());
	private Drawable normalDrawable = getContext().getResources().getDrawable(2130838824);
	private Drawable activeDrawable = getContext().getResources().getDrawable(2130838825);

	private LayoutInflater inflater = LayoutInflater.from(getContext());

	/**
	 * Draws the selected-card row from selectedCard and does nothing while no card is selected. A
	 * real card gets its bank icon and tail number; the placeholder, whose status is "empty", gets
	 * the new-card icon and a prompt chosen by pay way type and card type.
	 */
	private void refreshCard()
	{
		if (this.selectedCard != null)
		{
			selectedCard.getId();
			if (!selectedCard.getStatus().equals("empty"))
			{
				// Looks the icon up by name at run time: a bank id of "12" gives
				// "<package>:drawable/bank_icon_12"; getIdentifier returns 0 when no such drawable
				// exists, and that switches to the unknown-bank icon.
				String iconResName = getContext().getPackageName() + ":drawable/bank_icon_"
						+ selectedCard.getBank().getId();
				int iconRes = getContext().getResources().getIdentifier(iconResName, null, null);
				if (iconRes == 0)
					iconRes = R.drawable.bank_icon_unknown;
				bankIcon.setImageResource(iconRes);
				// 显示尾号信息
				String tailNumber = selectedCard.getNumberTail();
				tailNumberView.setText("尾号  " + tailNumber);

			}
			// 选择的是“使用新的信用卡” 或者 “使用新的储蓄卡”
			else
			{
				bankIcon.setImageResource(R.drawable.bank_icon_new);
				// Type "card" always shows the credit-card prompt; for "quickpay" a card type of
				// "1" shows payment_alert_save_card and "0" the credit-card prompt, while any
				// other value leaves the text as it was.
				if (payWay.getType().equals("card"))
					tailNumberView.setText(getContext().getString(R.string.payment_alert_credit_card));
				else if (payWay.getType().equals("quickpay"))
				{
					if (payWay.getCardType().equals("1"))
						tailNumberView.setText(getContext().getString(R.string.payment_alert_save_card));
					else if (payWay.getCardType().equals("0"))
						tailNumberView.setText(getContext().getString(R.string.payment_alert_credit_card));
				}
			}

		}

	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		((Activity) getContext()).getLayoutInflater().inflate(R.layout.common_pay_way_layout, this);
		cardIcon = ((ImageView) findViewById(R.id.icon));
		detailContainer = ((LinearLayout) findViewById(R.id.container));
		indicatorView = findViewById(R.id.fold_indicator);
		subtitleView = ((TextView) findViewById(R.id.subtitle));
		titleView = ((TextView) findViewById(R.id.title));
		noteView = ((TextView) findViewById(R.id.notice_text));
		detailView = findViewById(R.id.card_list);
		bankIcon = (ImageView) findViewById(R.id.card_icon);
		tailNumberView = (TextView) findViewById(R.id.tail_number);
		self = this;
	}

	public void setPayWay(PayWay payWay)
	{
		this.payWay = payWay;
	}

	/**
	 * Overrides View.setSelected to collapse or expand the row as well as store the flag.
	 * Deselecting hides both the detail container and the card list and points the indicator
	 * right; selecting expands only pay ways of type "card" or "quickpay", so other types keep
	 * their current look.
	 */
	@Override
	public void setSelected(boolean paramBoolean)
	{
		this.selected = paramBoolean;
		if (!this.selected)
		{
			detailContainer.setVisibility(View.GONE);
			indicatorView.setBackgroundResource(R.drawable.icon_right_arrow_order_main);
			detailView.setVisibility(View.GONE);
		}
		else
		{
			if (payWay.getType().equals("card") || payWay.getType().equals("quickpay"))
			{
				indicatorView.setBackgroundResource(R.drawable.common_pull_up);
				detailContainer.setVisibility(View.VISIBLE);

				// The container is shown on every selection, but the card list inside it appears
				// only once collapsing is disallowed or the list is already expanded; with both
				// flags at their initial values (true, false) it stays hidden.
				if (allowCollapse == false || detailExpanded == true)
					detailView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 收到的数据在这个地方处理。主要是新增卡。
	 */
	@Override
	public void update(Observable observable, Object data)
	{
		// A null argument, status "old" and any status other than "new" are all ignored; the cast
		// expects every non-null notification to be a CardInfo.
		if (data == null)
			return;
		CardInfo info = (CardInfo) data;
		if (info.getStatus().equals("old"))
			return;
		if (!info.getStatus().equals("new"))
			return;
		// With cards already listed, the row is redrawn first, from the current selectedCard
		// rather than from the incoming card.
		if (cardList.size() != 0)
		{
			this.refreshCard();
			detailView.setVisibility(View.VISIBLE);

			// Only the first entry already marked "new" is overwritten in place, field by field,
			// with its status left as "new", so repeated notifications replace one pending new
			// card instead of adding more; the method returns right after that.
			for (int i = 0, size = cardList.size(); i < size; i++)
			{
				CardInfo c = cardList.get(i);
				if (c.getStatus().equals("new"))
				{
					c.setBank(info.getBank());
					c.setCardNumber(info.getCardNumber());
					c.setCvv2Code(info.getCvv2Code());
					c.setExpireMonth(info.getExpireMonth());
					c.setExpireYear(info.getExpireYear());
					c.setHolderName(info.getHolderName());
					c.setHolderPhone(info.getHolderPhone());
					c.setIdcard(info.getIdcard());
					c.setIdentify(info.getIdentify());
					c.setCardType(info.getCardType());
					c.setNumberTail(info.getNumberTail());
					cardAdapter.refresh();
					cardAdapter.setCards(cardList);

					return;
				}
			}
			// No pending new card was found, so the incoming one goes to the top of the list.
			cardList.add(0, info);
			cardAdapter.refresh();
		}
		else
		{
			// First card for this pay way: it becomes the only list entry, and selectedCard gets a
			// separate copy of its fields, so later edits to the list entry do not change the
			// selection.
			cardList.add(info);
			selectedCard = new CardInfo();
			selectedCard.setBank(info.getBank());

			selectedCard.setCardNumber(info.getCardNumber());
			selectedCard.setCvv2Code(info.getCvv2Code());
			selectedCard.setExpireMonth(info.getExpireMonth());
			selectedCard.setExpireYear(info.getExpireYear());
			selectedCard.setHolderName(info.getHolderName());
			selectedCard.setHolderPhone(info.getHolderPhone());
			selectedCard.setCvv2Code(info.getCvv2Code());
			selectedCard.setIdcard(info.getIdcard());
			selectedCard.setIdentify(info.getIdentify());
			selectedCard.setCardType(info.getCardType());
			selectedCard.setStatus(info.getStatus());
			selectedCard.setNumberTail(info.getNumberTail());
			if (cardList != null && cardList.size() > 0)
			{
				// A placeholder row is appended after the real card, making the list [new card,
				// placeholder]; it is labelled as a new credit card for card type "0" and a new
				// savings card for "1" and given the "empty" status that refreshCard checks.
				CardInfo emptyCard = new CardInfo();
				if (selectedCard != null && selectedCard.getCardType().equals("0"))
				{
					emptyCard.setCardNumber("使用新的信用卡");
					emptyCard.setStatus("empty");
				}
				else if (selectedCard != null && selectedCard.getCardType().equals("1"))
				{
					emptyCard.setCardNumber("使用新的储蓄卡");
					emptyCard.setStatus("empty");
				}
				cardList.add(emptyCard);
			}
			cardAdapter.refresh();
			cardAdapter.setCards(cardList);
			// Runs after selectedCard is set; its status "new" is not "empty", so the row shows
			// the bank icon and tail number of the card just added.
			this.refreshCard();
			detailView.setVisibility(View.VISIBLE);
		}
	}

}
