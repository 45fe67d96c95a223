/*
 * Lists the offer groups of the OfferList passed in "info" and turns a chosen option into a flight
 * search. A tap splits the group's route into fromCode and toCode, then either queries the only
 * option directly or shows a dialog listing all options, whose clicks go to
 * OfferOptionClickListener. queryOffer records the option's cities and date and sends request 20.
 * Its reply opens ResultList with those fields and the route codes, so a tap must set them before
 * the reply arrives. About replies (id 10) are shown only after checkPermission has allowed them.
 */
package com.talvonia.view;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Vector;

import com.talvonia.view.AboutContent;
import com.talvonia.view.ActivityCallback;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.FlightSearchResult;
import com.talvonia.view.OfferGroup;
import com.talvonia.view.OfferList;
import com.talvonia.view.OfferOption;
import com.talvonia.view.OfferOptionClickListener;
import com.talvonia.view.RequestBuilder;
import com.talvonia.view.RequestSender;
import com.talvonia.view.SpecialOfferDetailAdapter;
import com.talvonia.view.SpecialOfferDetailHandler;
import com.talvonia.view.SpecialOfferDetailHelpListener;

public class SpecialOfferDetailList extends ListActivity implements ActivityCallback{
	private OfferList offerInfo;
	private Button helpButton;
	/**
	 * Public so other classes can reach the option dialog, which uses a ProgressDialog as its
	 * window.
	 */
	public ProgressDialog progressDialog;
	public String message;
	/**
	 * Set by taps and by queryOffer and read in onResult; empty until the first selection.
	 */
	private String fromCity="";
	private String toCity="";
	private String fromCode="";
	private String toCode="";
	private String date="";
	public static OfferList getOfferInfo(SpecialOfferDetailList l){
		return l.offerInfo;
	}
	@Override
	public Context getContext(){
		return this;
	}
	
	@Override
	public void onResult(int urlId,Object response){
		switch(urlId){
		case 10:
			if(permitted){
				Intent intent1 = new Intent(this, AboutActivity.class);
				intent1.putExtra("aboutcontent", (AboutContent) response);
				startActivity(intent1);
			}
			break;
		case 20:
			FlightSearchResult fs = (FlightSearchResult)response;
			// Every offer search carries the fixed extras "c" empty, "t" "4" and "b" "0".
			Intent intent = new Intent(this,ResultList.class);
			intent.putExtra("info", fs);
			intent.putExtra("s", fromCity);
			intent.putExtra("e", toCity);
			intent.putExtra("sn", fromCode);
			intent.putExtra("en", toCode);
			intent.putExtra("d1", date);
			intent.putExtra("c", "");
			intent.putExtra("t", "4");
			intent.putExtra("b", "0");
			startActivity(intent);
			
			String code=fromCode;
			if (code.length() == 2)
				code+="        ";
			else if (code.length()==3)
				code+="    ";
			break;
		default:
			break;
		}
	}
	
	Handler handler = new SpecialOfferDetailHandler(this);
	@Override
	public void setMessage(String message){
		this.message=message;
		Message msg=new Message();
		msg.what=770;
		handler.sendMessage(msg);
		return;	
	}
	
	private View.OnClickListener helpListener=new SpecialOfferDetailHelpListener(this);
	public void showOptionsDialog(Vector options){
		// Each row reads label, five spaces, then detail.
		String[] optionsString=new String[options.size()];
		for (int i=0;i<options.size();++i){
			OfferOption offeroption=(OfferOption)options.elementAt(i);
			optionsString[i]=offeroption.getLabel()+"     "+offeroption.getDetail();
		}
		progressDialog = new ProgressDialog(SpecialOfferDetailList.this,R.style.MyOpaqueActivity);
		progressDialog.setCancelable(true);
		progressDialog.show();    
		
		View v = LayoutInflater.from(SpecialOfferDetailList.this).inflate(R.layout.alertdialog_list, null);
		
		int x,y;
		x=9;
		y=ViewGroup.LayoutParams.WRAP_CONTENT;
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// Width is 9/10 of the screen: on a 720-pixel display, 720 * 9 / 10 = 648. Height wraps
		// the content.
		ViewGroup.LayoutParams window=new ViewGroup.LayoutParams(width*x/10,y);
	    progressDialog.setContentView(v,window);
	    ListView listView = (ListView)v.findViewById(R.id.list1);
	    ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.mydialog_list_item,optionsString);
	    listView.setAdapter(arrayAdapter);
	    // The click listener gets the same Vector, so row indexes match option indexes.
	    listView.setOnItemClickListener(new OfferOptionClickListener(this, options));
	}
	/**
	 * Sends request 20 with the option's start city, end city and date, passing the map through
	 * RequestBuilder first.
	 */
	public void queryOffer(OfferOption offeroption){
		HashMap map = new HashMap();
		fromCity=offeroption.getStartCity();
		toCity=offeroption.getEndCity();
		date=offeroption.getDate();
	    map.put("scty", fromCity);
		map.put("ecty",toCity);
		map.put("fdate", date);
		RequestSender.send(20, RequestBuilder.build(20, map), this, this);
	}
	/**
	 * Starts false, so about replies are dropped until checkPermission returns true.
	 */
	private boolean permitted=false;
	public void checkPermission(){
		permitted = AppUtils.checkPermission(this, this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.specialoffer_detail_list);
	    Intent i = getIntent();
		setTitle(R.string.title_sale);
		offerInfo = (OfferList) i.getSerializableExtra("info");
		TextView topView = (TextView)findViewById(R.id.ContentTopText);
		topView.setText(offerInfo.getTitle());
		setListAdapter(new SpecialOfferDetailAdapter(this, this));
		helpButton=(Button)findViewById(R.id.ibtn_help);
		helpButton.setOnClickListener(helpListener);
		
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The route must look like "ABC-XYZ": it splits at the first "-" into fromCode "ABC" and
		// toCode "XYZ". Without a "-", indexOf gives -1 and substring(0, -1) throws.
		OfferGroup offer = offerInfo.getGroup(position);
		fromCode=offer.getRoute();
		toCode=fromCode.substring(fromCode.indexOf("-")+1);
		fromCode=fromCode.substring(0,fromCode.indexOf("-"));
		Vector optionslist = offer.getOptions();
		// A single option skips the dialog.
		if(optionslist.size()==1){
			OfferOption offeroption=(OfferOption)optionslist.elementAt(0);
			queryOffer(offeroption);
		}else
			showOptionsDialog(optionslist);
	}

	
}
