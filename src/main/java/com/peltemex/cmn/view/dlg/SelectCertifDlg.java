/*
 * Shows a bottom-anchored chooser that lists Certif entries by name and marks the chosen one with
 * a checked box. The caller fills it through init, may register a SelectListener, and reads the
 * choice back with getSelected. A row tap goes from the ListView's click handler to setSelected.
 * That method records the Certif in selectedCertif, asks the adapter to redraw so each row
 * compares itself against that field again, then notifies the listener. The inner adapter reads
 * selectedCertif directly from its owning dialog, so that field is the state the two share.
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
import com.drasavel.and.view.AbsEasyAdapter;
import com.peltemex.cmn.httpdata.Certif;
import com.peltemex.cmn.view.SelectListener;
import com.peltemex.hotel.R;

import java.util.List;

public class SelectCertifDlg extends AbsCancelableScrollBigDlg{
	CertifAdapter adapter;
	private ListView lv;
	/**
	 * Current choice; null until a row is tapped or setSelected is called, and read by the adapter
	 * on every bind to pick the checked or unchecked icon.
	 */
	Certif selectedCertif;
	private SelectListener<Certif> selectListen;
	public SelectCertifDlg(Context context){
		super(context);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		TextView tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setTextColor(0xff808080);
		int pad = Px.dp2px(context,10);
		tv.setPadding(pad, pad, pad, pad); 
		tv.setText("请选择证件");
		 
		tv.setTextColor(Color.GRAY);
		// Grey header strip holding the prompt text, stacked above the list in the vertical
		// layout.
		LinearLayout ln = new LinearLayout(context);
		ln.setBackgroundColor(0xffe8edf1);
		ln.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.addView(ln,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		
		lv = new ListView(context);
		lv.setDivider(context.getResources().getDrawable(R.drawable.hl_devide_line));
		lv.setCacheColorHint(Color.TRANSPARENT);
		ll.addView(lv,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		 
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// A top margin of half the device height keeps the bottom-aligned panel within the lower
		// half; on a 1920-pixel-high screen the content can start no higher than pixel 960.
		rl.setMargins(0,(int)(Client.getDeviceHeight(context)/2), 0, 0);
		setContentView(ll,rl); 
		// The adapter must exist before the click listener below, which reads it to turn a tapped
		// position into a Certif.
		adapter = new CertifAdapter(SelectCertifDlg.this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) { 
				// pos indexes the adapter directly because the list has no header views.
				setSelected(adapter.getItem(pos));
				 
			}
		});
		
		
	}
	
	public Certif getSelected(){
		return selectedCertif;
	}
	
	
	/**
	 * A null list is ignored and leaves the rows already shown; the current selection is not reset
	 * here.
	 */
	public void init(List<Certif> certifs){
		if(certifs!=null){
			adapter.addData(certifs,true);
		}
	}


	public void setSelectListener(SelectListener<Certif> l){
		this.selectListen = l;
	}
	
	/**
	 * Also usable from outside to preselect an entry; passing null clears every checkmark after
	 * the redraw, and the listener still receives the null.
	 */
	public void setSelected(Certif c){
		this.selectedCertif = c;
		adapter.notifyDataSetChanged();
		if(selectListen!=null)
			selectListen.onSelect(c);
		 
	}
	 
	 /**
	  * Builds one row per Certif: a weighted name label that takes the spare width and a trailing
	  * checkbox icon.
	  */
	 class CertifAdapter extends AbsEasyAdapter<Certif>{
			 
		final SelectCertifDlg owner;

		CertifAdapter(SelectCertifDlg owner) {
			this.owner = owner;
		}

		@Override
		public View getView(int pos, View cv, ViewGroup parent) {
			// Rows are built only when no recycled view is given; the binding below relies on
			// child 0 being the label and child 1 the icon.
			if (cv == null) {
				cv  =new LinearLayout(owner.getContext());
				LinearLayout ll = (LinearLayout)cv;
				ll.setOrientation(LinearLayout.HORIZONTAL);
				ll.setGravity(Gravity.CENTER_VERTICAL);
				int pad = Px.dp2px(owner.getContext(),10);
				ll.setPadding(pad,pad,pad,pad); 
				TextView tv = new TextView(owner.getContext());
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				ll.addView(tv,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1f));
				ImageView iv = new ImageView(owner.getContext());
				ll.addView(iv,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

			}

			// Background and icon padding are applied again on every bind, so recycled and new
			// rows look the same.
			cv.setBackgroundDrawable(Draw.drawBtn(cv, 0xfffafbfc,0xff058cf5, 0));
			ViewGroup ll = (ViewGroup) cv;
			TextView tv = (TextView)ll.getChildAt(0); 
			ImageView iv = (ImageView)ll.getChildAt(1);
			iv.setPadding(0, 0, 6, 0);

			Certif certif  = getItem(pos);
			tv.setText(certif.getN());
			// Compared with equals, so a different Certif instance that equals the chosen one is
			// still shown as checked.
			if(owner.selectedCertif!=null && owner.selectedCertif.equals(certif))
				iv.setImageResource(R.drawable.hl_cb_checked);
			else
				iv.setImageResource(R.drawable.hl_cb_unchecked);
			return cv;
		}

	}
	 
}
