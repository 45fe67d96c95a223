/*
 * Wraps a Dialog that presents one room: its name, price, optional HTML introduction, image, extra
 * notes and a two-column facility list, plus a button that books the room. The constructor builds
 * the dialog and finds every view once. show fills those views from a Room and displays the
 * dialog, and it can be called again for another room. The room shown most recently is kept so the
 * order button can pass it to the listener.
 */
package com.peltemex.cmn.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drasavel.and.Px;
import com.drasavel.and.view.loadimg.LoadImgView;
import com.drasavel.jav.Str;
import com.peltemex.AppCfg;
import com.peltemex.cmn.httpdata.Room;
import com.peltemex.hotel.R;

public class InterHotelRoomIntroDlg {

	/**
	 * Callback run by the order button with the room currently on display.
	 */
	public interface BookBtnClickListener {
		public void book(Room room);
	}

	private Context context;
	private ScrollView scroll_content;
	private TextView tv_room_name, txtoters, txtrecomend_wrap;
	private WebView tv_room_intro_web;
	private TextView tv_room_price;
	private LoadImgView iv_room_img;
	private TextView btn_order;
	private TextView tv_room_other;
	private ViewGroup lay_facilities_left, lay_facilities_right;
	Dialog dialog;
	/**
	 * Room from the most recent show call; it stays null until show first runs.
	 */
	Room room;

	public InterHotelRoomIntroDlg(Context context, final BookBtnClickListener listener) {
		this.context = context;
		dialog = new Dialog(this.context, R.style.mydialogstyle);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.hl_inter_hotel_room_intro_dlg);

		scroll_content = (ScrollView) dialog.findViewById(R.id.scroll_content);
		tv_room_name = (TextView) dialog.findViewById(R.id.tv_room_name);
		txtoters = (TextView) dialog.findViewById(R.id.txtoters);
		txtrecomend_wrap = (TextView) dialog.findViewById(R.id.txtrecomend_wrap);
		tv_room_intro_web = (WebView) dialog.findViewById(R.id.tv_room_intro_web);
		tv_room_price = (TextView) dialog.findViewById(R.id.tv_room_price);
		btn_order = (TextView) dialog.findViewById(R.id.btn_order);
		btn_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs; with a null listener the button only
				// closes it.
				dialog.dismiss();
				if (listener != null) {
					listener.book(room);
				}
			}
		});
		iv_room_img = (LoadImgView) dialog.findViewById(R.id.iv_room_img);
		iv_room_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		tv_room_other = (TextView) dialog.findViewById(R.id.tv_room_other);
		lay_facilities_left = (ViewGroup) dialog.findViewById(R.id.lay_facilities_left);
		lay_facilities_right = (ViewGroup) dialog.findViewById(R.id.lay_facilities_right);

	}

	public void show(final Room room) {
		tv_room_name.setText(room.getTypename());
		// The web view and its heading are shown only when both the introduction and its HTML text
		// are non-null.
		if (room.getIntroduction() != null && room.getIntroduction().getRoomIntroduction() != null) {
			tv_room_intro_web.setVisibility(View.VISIBLE);
			txtrecomend_wrap.setVisibility(View.VISIBLE);
			tv_room_intro_web.loadDataWithBaseURL(null, room.getIntroduction().getRoomIntroduction(), "text/html", "utf-8", null);
		} else {
			tv_room_intro_web.setVisibility(View.GONE);
			txtrecomend_wrap.setVisibility(View.GONE);
		}
		// The first-day price is cast to int, which drops any fraction: 399.9 is shown as ¥399.
		tv_room_price.setText("¥" + (int) room.getPrices().getFirstdayprice());
		btn_order.setText(room.getBookbtn());

		// The image is shown only when an introduction exists with a non-empty image URL;
		// hl_hotel_default is passed for both drawable arguments.
		if (room.getIntroduction() != null && (!Str.nil(room.getIntroduction().getImageurl()))) {
			iv_room_img.setVisibility(View.VISIBLE);
			iv_room_img.showImg(room.getIntroduction().getImageurl(), AppCfg.imgDir, 400, R.drawable.hl_hotel_default, R.drawable.hl_hotel_default);
		} else {
			iv_room_img.setVisibility(View.GONE);
		}

		// The notes text and its label are hidden together when the notes are empty or there is no
		// introduction.
		if (room.getIntroduction() != null) {
			tv_room_other.setText(room.getIntroduction().getOther());
			tv_room_other.setVisibility(Str.nil(room.getIntroduction().getOther()) ? View.GONE : View.VISIBLE);
			txtoters.setVisibility(!Str.nil(room.getIntroduction().getOther()) ? View.VISIBLE : View.GONE);
		} else {
			tv_room_other.setVisibility(View.GONE);
			txtoters.setVisibility(View.GONE);
		}

		// Clears facility views left by a previous room before new ones are added.
		lay_facilities_left.removeAllViews();
		lay_facilities_right.removeAllViews();
		if (room.getIntroduction() != null && room.getIntroduction().getFacilityList() != null) {
			for (int i = 0; i < room.getIntroduction().getFacilityList().size(); i++) {
				TextView txt = new TextView(context);
				txt.setTextColor(0xff6d6d6d);
				txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				// 10dp converted to pixels gives horizontal padding, and half of it gives vertical
				// padding.
				int p = Px.dp2px(context, 10);
				txt.setPadding(p, p / 2, p, p / 2);
				txt.setText("· " + room.getIntroduction().getFacilityList().get(i));
				// Facilities alternate between columns: even indexes 0, 2 and 4 go left and odd
				// indexes go right, so five facilities split three left and two right.
				if (i % 2 == 0) {
					lay_facilities_left.addView(txt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				} else {
					lay_facilities_right.addView(txt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}

			}
		}

		this.room = room;
		// The same ScrollView is reused for every room, so it is reset to the top before the
		// dialog shows.
		scroll_content.scrollTo(0, 0);
		dialog.show();
	}

}
