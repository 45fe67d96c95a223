/*
 * A dialog listing delivery methods at the bottom of the screen. InvoiceView.init creates it with
 * the full list. A tap on an item calls back into that view's selectPostType and then closes the
 * dialog. selectPostType in turn uses the adapter field here to redraw the check marks.
 */
package com.peltemex.cmn.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasavel.and.Client;
import com.drasavel.and.Px;
import com.peltemex.cmn.httpdata.InvoicePostType;
import com.peltemex.cmn.view.dlg.AbsCancelableScrollBigDlg;
import com.peltemex.hotel.R;

import java.util.List;

/** 投递方式*/
class PostTypeDlg extends AbsCancelableScrollBigDlg {

	/**
	 * The owner that receives the selection; PostTypeAdapter also reads its current selection
	 * through this field.
	 */
	final InvoiceView invoiceView;
	/**
	 * Package access lets InvoiceView call notifyDataSetChanged after each selection.
	 */
	PostTypeAdapter adapter;

	public PostTypeDlg(final InvoiceView invoiceView, Context context, List<InvoicePostType> posts) {
		super(context);
		this.invoiceView = invoiceView;
		LinearLayout llcontenter = new LinearLayout(context);
		llcontenter.setOrientation(LinearLayout.VERTICAL);
		llcontenter.setBackgroundColor(Color.WHITE);

		TextView tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		int dip10 = Px.dp2px(context, 10);
		tv.setPadding(dip10, dip10, dip10, dip10);
		tv.setText("发票寄送方式");
		tv.setTextColor(Color.GRAY);
		LinearLayout llTitle = new LinearLayout(context);
		llTitle.setBackgroundColor(0xffe8edf1);
		llTitle.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llcontenter.addView(llTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		ListView listView = new ListView(context);
		Drawable drwDivide = context.getResources().getDrawable(R.drawable.hl_devide_line);
        listView.setDivider(drwDivide);
		listView.setCacheColorHint(Color.TRANSPARENT);
		llcontenter.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// A top margin of half the screen height, together with bottom alignment, keeps the panel
		// in the lower half. On a 1920 px tall screen the margin is 960 px.
		params.setMargins(0, Client.getDeviceHeight(context) / 2, 0, 0);
		setContentView(llcontenter, params);

		adapter = new PostTypeAdapter(this);
		listView.setAdapter(adapter);
		adapter.addData(posts, true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Selecting updates the labels, sends the price message and redraws this list
				// before the dialog closes.
				invoiceView.selectPostType(adapter.getItem(position));
				dismiss();
			}
		});
	}

}
