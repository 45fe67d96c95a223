/*
 * A bottom-anchored dialog that lists phone numbers under a title. Tapping a number logs a dial
 * event and starts a call with the dashes removed. The constructor builds the whole view tree in
 * code: a vertical layout holding a title bar and a ListView. PhoneAdapter is attached and the
 * list click handler set up before the numbers are finally handed to the adapter.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasavel.and.Client;
import com.drasavel.and.Px;
import com.drasavel.and.view.AbsEasyAdapter;
import com.drasavel.jav.Str;
import com.peltemex.hotel.LsEv;

import java.util.List;

public class PhonesDlg extends AbsCancelableScrollBigDlg {

	public PhonesDlg(Context context, List<String> phones) {
		super(context);

		LinearLayout lay = new LinearLayout(context);
		lay.setOrientation(LinearLayout.VERTICAL);
		lay.setBackgroundColor(0xfffafbfc);

		TextView titleTv = new TextView(context);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleTv.setTextColor(0xff808080);
		int pd10 = Px.dp2px(context, 10);
		titleTv.setPadding(pd10, pd10, pd10, pd10);
		titleTv.setText("拨打电话");

		LinearLayout titleLay = new LinearLayout(context);
		titleLay.setBackgroundColor(0xfff5f9fa);
		titleLay.addView(titleTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lay.addView(titleLay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		ListView lv = new ListView(context);
		lv.setCacheColorHint(Color.TRANSPARENT);
		lay.addView(lv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Aligns the panel to the parent's bottom and adds a top margin of half the device height;
		// on a device 1920px high the margin is 960px.
		lp.setMargins(0, Client.getDeviceHeight(context) / 2, 0, 0);
		setContentView(lay, lp);

		final PhoneAdapter adapter = new PhoneAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				String item = adapter.getItem(pos);
				// Empty entries do nothing. Dashes are removed only for the call, so "12-34" is
				// dialed as "1234" while the event receives "12-34".
				if (!Str.nil(item)) {
					LsEv.event_dialPhone(getContext(), item);
					Client.goCallPhone(getContext(), item.replace("-", ""));
				}
			}
		});
		adapter.addData(phones, true);
	}

	/**
	 * A row is built only when no recycled view is given: a padded horizontal layout whose first
	 * child is the number text. Reused rows only get new text, which depends on that TextView
	 * staying at child index 0.
	 */
	class PhoneAdapter extends AbsEasyAdapter<String> {

		@Override
		public View getView(int pos, View oldView, ViewGroup parent) {
			if (oldView == null) {
				LinearLayout lay = new LinearLayout(PhonesDlg.this.getContext());
				lay.setOrientation(LinearLayout.HORIZONTAL);
				lay.setGravity(Gravity.CENTER_VERTICAL);

				int pd10 = Px.dp2px(PhonesDlg.this.getContext(), 10);
				lay.setPadding(pd10, pd10, pd10, pd10);

				TextView telTv = new TextView(PhonesDlg.this.getContext());
				telTv.setTextColor(Color.GRAY);
				telTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				lay.addView(telTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

				oldView = lay;
			}

			ViewGroup lay = (ViewGroup) oldView;
			TextView telTv = (TextView) lay.getChildAt(0);
			telTv.setText(getItem(pos));

			return oldView;
		}
	}
}
