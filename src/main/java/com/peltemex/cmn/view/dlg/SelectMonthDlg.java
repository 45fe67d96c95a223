/*
 * Presents two scrolling wheels, one for years and one for months, and reports the chosen pair
 * when the confirm button is pressed. The constructor inflates the layout, sizes each
 * SelectableListView to six 30dp rows, and fills the years with the current year plus the next ten
 * and the months with 1 to 12. On confirm, the wheels' selected positions are stored in yearIndex
 * and monthIndex and turned back into values through the adapters. getSelectedYear,
 * getSelectedMonth and show all use those stored indices, so they follow the last confirmed
 * choice, not the current scroll position.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasavel.and.Px;
import com.drasavel.and.view.AbsEasyAdapter;
import com.drasavel.and.view.drag.SelectableListView;
import com.peltemex.hotel.R;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectMonthDlg extends AbsCancelableScrollBigDlg{

	/**
	 * Indices into the adapters, changed only on confirm; their starting value of 0 maps to the
	 * current year and to month 1.
	 */
	int itemHeight,yearIndex=0,monthIndex=0;
	SelectableListView yearLv,monthLv;

	NumberAdapter yearAdap,monthAdap;
	
	public SelectMonthDlg(Context context){
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.hl_select_month_dlg, null);
		RelativeLayout.LayoutParams rl_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		rl_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		setContentView(view, rl_lp);	
		
		itemHeight = Px.dp2px(context,30);
		
		yearLv = (SelectableListView)findViewById(R.id.yearLv);
		monthLv = (SelectableListView)findViewById(R.id.monthLv);
		
		yearLv.setCacheColorHint(Color.TRANSPARENT);
		monthLv.setCacheColorHint(Color.TRANSPARENT);
		
		yearLv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		monthLv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		yearLv.setDividerHeight(0);
		monthLv.setDividerHeight(0);
		
		yearLv.setSpeed(0.5f);
		monthLv.setSpeed(0.5f);
		
		// Six rows of itemHeight each, for example 180 pixels when 30dp converts to 30 pixels at
		// density 1.
		yearLv.getLayoutParams().height = itemHeight*6;
		monthLv.getLayoutParams().height = itemHeight*6;
		
		yearLv.init(itemHeight, null,0xfff5f9fa,0,Px.dp2px(context, 20));
		monthLv.init(itemHeight, null,0xfff5f9fa,0,Px.dp2px(context, 20));
		
		// Formats applied to each row with String.format: the year prints as plain digits and the
		// month is padded to two digits, so 3 becomes 03, each followed by its unit character.
		yearAdap = new NumberAdapter(this, "%1$d"+"年");
		monthAdap = new NumberAdapter(this, "%1$02d"+"月");
		
		yearLv.setAdapter(yearAdap);
		monthLv.setAdapter(monthAdap);
		
		
		Calendar ca = Calendar.getInstance();
		int curYear= ca.get(Calendar.YEAR);
		ArrayList<Integer> years = new ArrayList<Integer>();
		// Eleven years, offsets 0 to 10 from the year in which the dialog is built.
		for(int i=0;i<11;i++){
			years.add(curYear+i);
		}
		yearAdap.addData(years,true);
		
		ArrayList<Integer> months =  new ArrayList<Integer>();
		for(int i=1;i<13;i++){
			months.add(i );
		}
		monthAdap.addData(months,true);
		
		findViewById(R.id.cancelBtn);
		Button confirmBtn = (Button)findViewById(R.id.confirmBtn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Indices are read from the wheels only here, so scrolling without confirming
				// leaves the stored values unchanged.
				yearIndex = yearLv.getSelected();
				monthIndex = monthLv.getSelected();
				if(selectListen!=null){
					int year = yearAdap.getItem(yearIndex);
					int month = monthAdap.getItem(monthIndex);
					selectListen.onSelect(year, month);
				}
				
			}
		});
		
	}
	

	/**
	 * Typed as the nested year-and-month SelectListener declared below, not the generic one
	 * imported by SelectCertifDlg.
	 */
	SelectListener selectListen;
	public void setSelectListener(SelectListener l){
		this.selectListen = l;
	}
	
	
	class NumberAdapter extends AbsEasyAdapter<Integer>{
		private String format;
		final SelectMonthDlg owner;
		public NumberAdapter(SelectMonthDlg owner,String format){
			this.owner = owner;
			this.format = format;
		}

		@Override
		public View getView(int pos, View conv, ViewGroup par) {
			if(conv==null){
				conv = new TextView(owner.getContext());
				TextView tv = (TextView)conv;
				// Row height equals itemHeight, so six rows exactly fill the wheel height set in
				// the constructor.
				conv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,itemHeight));
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				tv.getPaint().setFakeBoldText(true);
			}
			TextView tv = (TextView)conv;
			Integer i = getItem(pos);
			tv.setText(String.format(format, i));
			return tv;
		}
		
	}
	
	public int getSelectedMonth(){
		return monthAdap.getItem(monthIndex);
	}
	
	public int getSelectedYear(){
		return yearAdap.getItem(yearIndex);
	}
	
	
	@Override
	public void show(){
		super.show();
		// Runs after super.show, so the wheels are scrolled back to the last confirmed positions
		// each time the dialog is displayed.
		yearLv.setSelected(yearIndex);
		monthLv.setSelected(monthIndex );
	}
	
	
	public static interface SelectListener{
		public void onSelect(int year,int month);
	}
}
