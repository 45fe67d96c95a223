/*
 * Shows a bottom sheet of filter keys with a check mark beside the selected one, and reports each
 * pick through a SelectListener. The sheet is aligned to the bottom and has a top margin of half
 * the device height. init loads the keys and puts ALL_HOTEL_KEY first. A row click, or a direct
 * setSelected call, stores the key, redraws the list and notifies the listener.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasavel.and.Client;
import com.drasavel.and.Draw;
import com.drasavel.and.Px;
import com.drasavel.and.view.AbsEasyAdapter;
import com.peltemex.cmn.view.SelectListener;
import com.peltemex.hotel.R;

import java.util.List;

public class HotelFilterKeyDlg extends AbsCancelableScrollBigDlg {
	private ListView lv;
	private SelectListener<String> selectListen;
	KeyAdapter adapter;
	/**
	 * Starts as the all-hotels key, so that row is checked before any pick.
	 */
	String selectedKey = ALL_HOTEL_KEY;
	public static final String ALL_HOTEL_KEY = "全部酒店";
	public HotelFilterKeyDlg(Context context) {
		super(context);
		LinearLayout mainLay = new LinearLayout(context);
		mainLay.setOrientation(LinearLayout.VERTICAL);
		mainLay.setBackgroundColor(Color.WHITE);
		
		lv = new ListView(context);
		Drawable dividerdrawable = context.getResources().getDrawable(R.drawable.hl_devide_line);
		lv.setDivider(dividerdrawable);
		lv.setCacheColorHint(Color.TRANSPARENT);
		mainLay.addView(lv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(0, Client.getDeviceHeight(context) / 2, 0, 0);
		setContentView(mainLay, params);
		
		adapter = new KeyAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setSelected(adapter.getItem(position));
			}
		});
	}
	
	public void setSelectListener(SelectListener<String> selectListen) {
		this.selectListen = selectListen;
	}

	public void setSelected(String hotelName) {
		selectedKey = hotelName;
		adapter.notifyDataSetChanged();
		if (selectListen != null) {
			// Fires even when the key is unchanged, and for direct calls as well as clicks.
			selectListen.onSelect(hotelName);
		}
	}

	public String getSelected() {
		return selectedKey;
	}
	
	public void init(List<String> filterKeys) {
		adapter.addData(filterKeys, true);
		// Inserted after the other keys load, so the all-hotels entry is always at position 0.
		adapter.add(0, ALL_HOTEL_KEY);
	}
	
	class KeyAdapter extends AbsEasyAdapter<String> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are built in code. getView relies on the text being child 0 and the check image
			// child 1.
			if (convertView == null) {
				LinearLayout v = new LinearLayout(getContext());
				convertView = v;
				v.setOrientation(LinearLayout.HORIZONTAL);
				v.setGravity(Gravity.CENTER_VERTICAL);
				
				int padding = Px.dp2px(getContext(), 10);
				v.setPadding(padding, padding, padding, padding);
				TextView keyNameTv = new TextView(getContext());
				keyNameTv.setTextColor(Color.BLACK);
				keyNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				// Weight 1 lets the text take the free width and pushes the check image to the
				// right edge.
				v.addView(keyNameTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
				
				ImageView selectIv = new ImageView(getContext());
				v.addView(selectIv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			
			convertView.setBackgroundDrawable(Draw.drawBtn(convertView, 0xFFFAFBFC, 0xFF058CF5, 0));
			ViewGroup v = (ViewGroup) convertView;
			TextView keyNameTv = (TextView) v.getChildAt(0);
			ImageView selectIv = (ImageView) v.getChildAt(1);
			selectIv.setPadding(0, 0, 6, 0);
			String key = getItem(position);
			keyNameTv.setText(key);
			if (selectedKey != null && selectedKey.equals(key)) {
				selectIv.setImageResource(R.drawable.hl_select_shangquan);
			} else {
				// A transparent image is set explicitly so a recycled row doesn't keep the
				// previous check mark.
				selectIv.setImageResource(android.R.color.transparent);
			}
			
			return convertView;
		}
	}
}
