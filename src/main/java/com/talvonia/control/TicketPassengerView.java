/*
 * Shows one passenger of a ticket order: name, type, ID card, e-ticket number and status, a child
 * tag and an optional check-in block with seat number and button. Both constructors end with the
 * same layout inflated into the view and its children bound by initViews: the one-argument
 * constructor does this directly, while the XML constructor leaves it to onFinishInflate.
 * setPassenger then fills the rows and may only run after that binding.
 */
package com.talvonia.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonia.httpdata.TicketCheckin;
import com.talvonia.httpdata.TicketOrderDetail;
import com.talvonia.utility.DrawableUtil;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.ContextHelper;
import com.talvonia.view.R;

public class TicketPassengerView extends LinearLayout
{

	private TextView nameView;
	private TextView typeView;
	private TextView idCardView;
	private TextView eTicketView;
	private TextView childTagView;
	private TextView etStatusView;
	TicketOrderDetail.Passenger passenger;
	private ContextHelper helper;

	private RelativeLayout eTicketLayout;
	private View checkinLayout;
	private View seatLayout;

	private String source;
	private  String lastText = null;
	
	PassengerClickHandler clickListener = new PassengerClickHandler(this);
	
	public TicketPassengerView(Context paramContext)
	{
		super(paramContext);
		LayoutInflater.from(getContext()).inflate(R.layout.ticket_order_detail_passenger_view, this);
		initViews();
	}

	public TicketPassengerView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		
	}

	/**
	 * Binds the child views that setPassenger writes to; every later method relies on these
	 * fields, so it must follow inflation of ticket_order_detail_passenger_view.
	 */
	private void initViews()
	{
		helper = new ContextHelper(this.getContext());
		// 分别是乘机人姓名、身份证号码、电子票号、旅客类型、座位号
		nameView = (TextView)findViewById(R.id.ticket_order_detail_passenger_name);
		typeView = (TextView)findViewById(R.id.ticket_order_detail_passenger_type);
		idCardView = (TextView)findViewById(R.id.ticket_order_detail_passenger_id_card);
		eTicketView = (TextView)findViewById(R.id.ticket_order_detail_passenger_eticket);
		childTagView = (TextView)findViewById(R.id.ticket_order_detail_passenger_child_tag);
		etStatusView = (TextView)findViewById(R.id.ticket_order_detail_passenger_eticket_status);
		eTicketLayout = (RelativeLayout)findViewById(R.id.ticket_order_detail_passenger_eticket_layout);
		seatLayout = findViewById(R.id.ticket_order_detail_passenger_seat_layout);
		checkinLayout = findViewById(R.id.ticket_order_detail_passenger_checkin_layout);
	}

	/**
	 * Fills every row from the passenger and shows or hides the optional parts: the e-ticket row
	 * needs a non-empty e-ticket number, the child tag needs a pstype of "CHD", and the check-in
	 * block needs check-in data.
	 */
	public final void setPassenger(TicketOrderDetail.Passenger passer, String source)
	{
		passenger = passer;
		this.source = source;
		// 分别是乘机人姓名、身份证号码、电子票号、旅客类型、座位号
		nameView.setText(this.passenger.getName());
		typeView.setText(this.passenger.getType());
		idCardView.setText(this.passenger.getIdCard());
		if (TextUtils.isEmpty(this.passenger.geteTicket()))
		{
			eTicketLayout.setVisibility(View.GONE);
		}
		else
		{
			eTicketLayout.setVisibility(View.VISIBLE);
			eTicketView.setText(this.passenger.geteTicket());
		}
		String childTag = this.passenger.getPstype();
		// Upper-casing first makes "chd" and "Chd" match as well; the pstype is expected to be
		// non-null, since it is upper-cased without a check.
		if (childTag.toUpperCase().equals("CHD"))
		{
			childTagView.setVisibility(View.VISIBLE);
		}
		else
		{
			childTagView.setVisibility(View.GONE);
		}
		etStatusView.setText(this.passenger.getEtstatus());
		etStatusView.setTextColor(ActionUtils.parseColor(this.passenger.getColor()));
		
		TicketCheckin checkinInfo = this.passenger.getTicketCheckin();
		if (checkinInfo != null)
		{
			// The button and seat text are looked up on each call rather than kept in fields.
			TextView checkinButton = (TextView)this.findViewById(R.id.ticket_order_detail_passenger_checkin_button);
			TextView seatIdView = (TextView)this.findViewById(R.id.ticket_order_detail_passenger_seatid);
			String seatId = checkinInfo.getSeatId();
			// A null or empty seat id hides the seat row; otherwise both the row and the seat text
			// are forced visible.
			if (TextUtils.isEmpty(seatId)) {
				seatLayout.setVisibility(View.GONE);
			}else {
				seatIdView.setVisibility(View.VISIBLE);
				seatLayout.setVisibility(View.VISIBLE);
				seatIdView.setText(seatId);				
			}
			String buttonString = checkinInfo.getBtnText();
			// Without button text the whole check-in row is hidden and no listener is set. A
			// non-empty color string replaces the button background with a drawable from
			// DrawableUtil; an empty one keeps the layout's background.
			if (TextUtils.isEmpty(buttonString)) {
				checkinLayout.setVisibility(View.GONE);
			}
			else {
				checkinButton.setText(buttonString);
				checkinLayout.setVisibility(View.VISIBLE);
				String buttonColor = checkinInfo.getBtnColor();
				if (!TextUtils.isEmpty(buttonColor)) {
					Drawable btnDrawable = DrawableUtil.fromColor(buttonColor);
					checkinButton.setBackgroundDrawable(btnDrawable);
				}
				// A new listener is attached on each call, replacing any set by an earlier
				// setPassenger.
				CheckinClickListener checkinClickListener= new CheckinClickListener(this);
				checkinButton.setOnClickListener(checkinClickListener);
			}
			
			
		}
		else
		{
			// Without check-in data only the check-in row is hidden; the seat row keeps whatever
			// visibility it had before.
			checkinLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs when the view comes from XML, giving it the same layout and bindings the one-argument
	 * constructor sets up.
	 */
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.ticket_order_detail_passenger_view, this);
		initViews();
	}

}
