/*
 * Builds a vertical picker for a bed type and then a lodging requirement: a title and a
 * three-column grid of bed radio buttons, then a dashed line, a second title and a list of
 * requirement options. init fills both adapters, sizes the grid and list to exact heights, and
 * hides the lower section until a bed is tapped. Both click handlers write the chosen text into
 * one shared SelectBedResult, and both adapters read that same object to decide which button is
 * checked, so each click ends with notifyDataSetChanged. getSelectedResult hands out that same
 * object.
 */
package com.peltemex.cmn.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drasavel.and.Px;
import com.drasavel.and.view.AbsEasyAdapter;
import com.drasavel.jav.JsonUtil;
import com.drasavel.jav.Str;
import com.peltemex.cmn.httpdata.RoomBed;
import com.peltemex.cmn.view.styled.DashLineViewGray;
import com.peltemex.hotel.R;

import java.util.List;

/**
 * 选择床型和住宿要求
 * 如果选择空，就传递null
 */
public class SelectBedView extends LinearLayout {

	/**
	 * Row height shared by both adapters' rows and by the fixed heights computed in init; the two
	 * must stay equal or rows get clipped or leave gaps.
	 */
	int itemHeight;

	private final int gridColumn = 3;
	
	/**
	 * Shared selection state read by both adapters; remark stays null until a bed is tapped.
	 */
	SelectBedResult result;

	private int margin10;

	private int margin6;

	GridAdapter gridAdap;

	ListAdapter listAdap;

	private GridView gridView;

	DashLineViewGray grayDashView;

	TextView listTitleTv;

	String listTitleStr;

	ListView listView;

	private TextView gridTitleTv;

	public SelectBedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		itemHeight = Px.dp2px(context, 30);
		margin6 = Px.dp2px(context, 6);
		margin10 = Px.dp2px(context, 10);
		result = new SelectBedResult();

		gridTitleTv = new TextView(context);
		gridTitleTv.setTextColor(0xff949fb2);
		LayoutParams ll = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ll.setMargins(margin10, margin10, margin10, margin6);
		addView(gridTitleTv, ll);

		gridView = new GridView(context);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setNumColumns(gridColumn);
		ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ll.setMargins(margin10, 0, margin10, margin6);
		addView(gridView, ll);
		gridAdap = new GridAdapter(this);
		gridView.setAdapter(gridAdap);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RoomBed bed = gridAdap.getItem(position);
				// Selection is stored as the bed text, so beds with equal text all show as
				// checked.
				result.remark = bed.getBedtext();
				gridAdap.notifyDataSetChanged();

				//更改住宿要求
				grayDashView.setVisibility(View.VISIBLE);
				String listTitle = listTitleStr;
				// Every literal "%s" is replaced, not just the first; a null bed text becomes
				// "null" through the string concatenation.
				if (listTitle != null && listTitle.contains("%s")) {
					listTitle = listTitle.replace("%s", bed.getBedtext() + "");
				}
				listTitleTv.setText(listTitle);
				listTitleTv.setVisibility(Str.nil(listTitle) ? View.GONE : View.VISIBLE);
				// The list stays hidden when there are no requirement options, even after a bed is
				// chosen.
				listView.setVisibility(listAdap.getCount() <= 0 ? View.GONE : View.VISIBLE);
			}
		});

		grayDashView = new DashLineViewGray(context, null);
		addView(grayDashView, ViewGroup.LayoutParams.MATCH_PARENT, Px.dp2px(context, 1));

		//-- 住宿要求的listView
		listTitleTv = new TextView(context);
		ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ll.setMargins(margin10, margin6, margin10, 0);
		listTitleTv.setTextColor(0xff949fb2);
		addView(listTitleTv, ll);

		listView = new ListView(context);
		ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ll.setMargins(margin10, margin6, margin10, margin10);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setVerticalScrollBarEnabled(false);
		listView.setDividerHeight(0);
		addView(listView, ll);
		listAdap = new ListAdapter(this);
		listView.setAdapter(listAdap);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String read = listAdap.getItem(position);
				result.accommodation = read;
				listAdap.notifyDataSetChanged();
			}
		});
	}

	public SelectBedResult getSelectedResult() {
		return result;
	}

	/** 
	 * @param gridTitle 床型标题
	 * @param beds  床型选项
	 * @param listTitle 住宿要求标题，其中的%s替换为选中的床型
	 * @param listTexts 住宿要求选项
	 */
	public void init(String gridTitle, List<RoomBed> beds, String listTitle, List<String> listTexts) {
		// The first option is preselected; with a null or empty list, accommodation keeps whatever
		// value it already had.
		if (listTexts != null && listTexts.size() > 0) {
			result.accommodation = listTexts.get(0);
		}
		gridTitleTv.setText(gridTitle);
		this.listTitleStr = listTitle;
		gridAdap.addData(beds, true);
		listAdap.addData(listTexts, true);
		//-- 
		grayDashView.setVisibility(View.GONE);
		listTitleTv.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		//-- 重设gridView高度
		ViewGroup.LayoutParams lp = gridView.getLayoutParams();
		int count = gridAdap.getCount();
		// Rounds the row count up: 7 beds give 7 / 3 = 2 full rows plus 1 for the remainder, so 3
		// * itemHeight; 6 beds give exactly 2 rows.
		lp.height = count / gridColumn * itemHeight  +  itemHeight * (count % gridColumn > 0 ? 1 : 0);
		gridView.setLayoutParams(lp);
		//-- 重设listView高度
		lp = listView.getLayoutParams();
		// The divider height is 0, so the height is just rows times itemHeight and the whole list
		// shows without scrolling.
		lp.height = listAdap.getCount() * itemHeight;
		listView.setLayoutParams(lp);
		// The whole view is hidden when there are no beds.
		setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Serialized to JSON by JsonUtil; remark holds the chosen bed text and accommodation holds the
	 * chosen option string, each null if never set.
	 */
	public static class SelectBedResult {
		/* 床型 */
		String remark;
		/* 住宿要求 */
		String accommodation;

		public String toJsonString() {
			return JsonUtil.toJson(this);
		}
	}

	/** 床型 */
	static class GridAdapter extends AbsEasyAdapter<RoomBed> {

		final SelectBedView owner;

		GridAdapter(SelectBedView owner) {
			this.owner = owner;
		}

		/**
		 * Buttons are made non-clickable and non-focusable so taps reach the grid's item click
		 * listener; the checked state is recomputed from the owner's result on every bind.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				RadioButton rb = new RadioButton(owner.getContext());
				convertView = rb;
				rb.setButtonDrawable(R.drawable.hl_radio_yellow_selector);
				rb.setTextColor(Color.BLACK);
				rb.setFocusable(false);
				rb.setFocusableInTouchMode(false);
				rb.setClickable(false);
				rb.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, owner.itemHeight));
			}
			RadioButton rb = (RadioButton) convertView;
			RoomBed bed = this.getItem(position);
			rb.setText(bed.getBedtext());
			rb.setChecked(owner.result.remark != null && bed != null && owner.result.remark.equals(bed.getBedtext()));
			return convertView;
		}
	}

	/** 住宿要求 */
	static class ListAdapter extends AbsEasyAdapter<String> {

		final SelectBedView owner;

		ListAdapter(SelectBedView owner) {
			this.owner = owner;
		}

		/**
		 * Same row setup as the bed grid; the checked state compares the stored accommodation with
		 * this row's text.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				RadioButton rb = new RadioButton(owner.getContext());
				convertView = rb;
				rb.setButtonDrawable(R.drawable.hl_radio_yellow_selector);
				rb.setTextColor(Color.BLACK);
				rb.setFocusable(false);
				rb.setFocusableInTouchMode(false);
				rb.setClickable(false);
				rb.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, owner.itemHeight));
			}
			RadioButton rb = (RadioButton) convertView;
			String text = this.getItem(position);
			rb.setText(text);
			rb.setChecked(owner.result.accommodation != null && owner.result.accommodation.equals(text));
			return convertView;
		}
	}
}
