/*
 * A full-size dialog that shows a title, a column of titled text blocks and a grid of amenities
 * with icons. The constructor inflates the layout, makes the back button dismiss the dialog and
 * makes the EditText fields display-only. init fills every part each time it is called. Info rows
 * are rebuilt from scratch on each call. The amenity grid keeps one AmenAdapter, receives the new
 * list, and has its height set from the resulting row count.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavel.and.Px;
import com.drasavel.and.ResUtil;
import com.drasavel.and.view.AbsEasyAdapter;
import com.drasavel.and.view.dlg.BigDlg;
import com.drasavel.jav.Str;
import com.peltemex.cmn.httpdata.HotelAmenity;
import com.peltemex.cmn.httpdata.HotelInfo;
import com.peltemex.hotel.R;

import java.lang.reflect.Method;
import java.util.List;

public class HotelInfosDlg extends BigDlg {
	private Context mContext;
	private EditText titleTvE;
	private LinearLayout infosLay;
	private GridView amensGv;
	private View view12;
	private TextView amensTv;

	private AmenAdapter adapter;
	/**
	 * Number of grid columns; init also divides by it to get the row count, so a change here
	 * affects both the layout and the height calculation.
	 */
	private static final int CLUMN = 3;

	public HotelInfosDlg(Context context) {
		super(context);
		mContext = context;
		setContentView(R.layout.hl_hotel_infos_dlg);
		((ImageView) findViewById(R.id.backBtn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HotelInfosDlg.this.dismiss();
			}
		});
		titleTvE = (EditText) findViewById(R.id.titleTvE);
		// Makes the title field act like a label, with no focus, no cursor and no soft keyboard.
		settingsOfedt(titleTvE, mContext);
		view12 = findViewById(R.id.view12);
		infosLay = (LinearLayout) findViewById(R.id.infosLay);

		amensTv = (TextView) findViewById(R.id.amensTv);
		amensGv = (GridView) findViewById(R.id.amensGv);
		amensGv.setNumColumns(CLUMN);
		adapter = new AmenAdapter();
		amensGv.setAdapter(adapter);

	}

	/**
	 * Makes an EditText look and behave read-only. It clears focus, hides the cursor and asks the
	 * input method manager to hide the keyboard for the field's window. It then uses reflection to
	 * call setShowSoftInputOnFocus(false), so later focus does not raise the keyboard. A
	 * reflection failure is only printed, and the first three steps still apply.
	 */
	private void settingsOfedt(EditText ed, Context context) {
		ed.clearFocus();
		ed.setCursorVisible(false);
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ed.getWindowToken(), 0);
		try {
			Class<EditText> cls = EditText.class;
			Method setShowSoftInputOnFocus;
			setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
			setShowSoftInputOnFocus.setAccessible(true);
			setShowSoftInputOnFocus.invoke(ed, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void init(String dlgTitle, List<HotelInfo> infos, List<HotelAmenity> amenities, int dataFrom) {
		titleTvE.setText(dlgTitle);
		// Removes rows from any earlier init call so repeated calls do not stack duplicates.
		infosLay.removeAllViewsInLayout();
		if (infos != null) {
			int cnt = infos.size();
			for (int i = 0; i < cnt; i++) {
				HotelInfo item = infos.get(i);
				if (item != null) {
					boolean isTitleNil = Str.nil(item.getTitle());
					boolean isContentNil = Str.nil(item.getContent());
					// An item whose title and content are both empty under Str.nil gets no row;
					// null items are skipped by the check above.
					if (isTitleNil && isContentNil) {
						continue;
					}
					View infoItemView = LayoutInflater.from(getContext()).inflate(R.layout.hl_hotel_info_item, null);
					EditText infoTvl = (EditText) infoItemView.findViewById(R.id.infoTvl);
					settingsOfedt(infoTvl, mContext);
					infoTvl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

					EditText infoTv = (EditText) infoItemView.findViewById(R.id.infoTv);
					settingsOfedt(infoTv, mContext);
					infoTv.setTextColor(0xff777777);

					infoTvl.setText(item.getTitle());
					// Content is parsed as HTML only when dataFrom is 5 and the content is
					// non-empty; every other case shows the raw string.
					if (dataFrom == 5 && !isContentNil) {
						infoTv.setText(Html.fromHtml(item.getContent()));
					} else {
						infoTv.setText(item.getContent());
					}

					// Title and content are hidden independently, so a row with only one of them
					// shows a single line.
					infoTvl.setVisibility(isTitleNil ? View.GONE : View.VISIBLE);
					infoTv.setVisibility(isContentNil ? View.GONE : View.VISIBLE);
					infosLay.addView(infoItemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}
			}

		}

		adapter.addData(amenities, true);

		// Ceiling division: 7 amenities over 3 columns gives 7 / 3 = 2, plus 1 for the remainder,
		// so 3 rows.
		int lineCount = adapter.getCount() / CLUMN + ((adapter.getCount() % CLUMN == 0) ? 0 : 1);
		// The grid is given a fixed height of 30dp per row, so 3 rows become 90dp converted to
		// pixels.
		amensGv.getLayoutParams().height = (int) (lineCount * Px.dp2px(getContext(), 30.0F));
		// The amenities heading and view12 appear only when at least one amenity is present.
		amensTv.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
		view12.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Inflates a new cell for every position without reusing oldView. The icon is looked up by a
	 * name built from the amenity id, so id 12 looks for the drawable hl_amen_hotel_12. When no
	 * such drawable exists, the id is 0 and the icon is cleared instead.
	 */
	class AmenAdapter extends AbsEasyAdapter<HotelAmenity> {

		@Override
		public View getView(int pos, View oldView, ViewGroup parent) {
			View itemView = LayoutInflater.from(HotelInfosDlg.this.getContext()).inflate(R.layout.hl_hotel_amens_adapter, null);

			ImageView amenIv = (ImageView) itemView.findViewById(R.id.amenIv);
			TextView amenTv = (TextView) itemView.findViewById(R.id.amenTv);

			HotelAmenity item = getItem(pos);
			int resId = ResUtil.getDrawableId(HotelInfosDlg.this.getContext(), "hl_amen_hotel_" + item.getId());
			if (resId != 0) {
				amenIv.setImageResource(resId);
			} else {
				amenIv.setImageDrawable(null);
			}

			amenTv.setText(item.getName());

			return itemView;
		}
	}
}
