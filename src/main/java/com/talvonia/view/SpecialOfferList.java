/*
 * Lists special offers grouped by city from the OfferList in "info". Tapping a group sends request
 * 17 for that city, and the reply opens SpecialOfferDetailList with the returned OfferList. About
 * replies (id 10) open AboutActivity only while permitted is true, and other ids are ignored.
 */
package com.talvonia.view;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import com.talvonia.view.AboutContent;
import com.talvonia.view.ActivityCallback;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.OfferList;
import com.talvonia.view.RequestSender;
import com.talvonia.view.SpecialOfferAdapter;
import com.talvonia.view.SpecialOfferHandler;
import com.talvonia.view.SpecialOfferHelpListener;

public class SpecialOfferList extends ListActivity implements ActivityCallback{
	private OfferList offerInfo;
	private Button helpButton;
	
	public static OfferList getOfferInfo(SpecialOfferList l){
		return l.offerInfo;
	}
	@Override
	public Context getContext(){
		return this;
	}
	public String message;
	@Override
	public void onResult(int urlId,Object response){
		switch(urlId){
		case 10:
			if(permitted){
				Intent intent = new Intent(this, AboutActivity.class);
				intent.putExtra("aboutcontent", (AboutContent) response);
				startActivity(intent);
			}
			break;
		case 17:
			Intent intent1 = new Intent(this, SpecialOfferDetailList.class);
			intent1.putExtra("info", (OfferList)response);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}
	
	
	Handler handler = new SpecialOfferHandler(this);
	@Override
	public void setMessage(String message){
		// Keeps the text for handler and posts message 770 instead of changing views in the
		// callback.
		this.message=message;
		Message msg=new Message();
		msg.what=770;
		handler.sendMessage(msg);
		return;	
	}
	/**
	 * Starts true here, unlike in SpecialOfferDetailList, so about replies show before
	 * checkPermission runs; a failed check turns them off.
	 */
	private boolean permitted=true;
	private View.OnClickListener helpListener=new SpecialOfferHelpListener(this);
	
	public void checkPermission(){
		permitted = AppUtils.checkPermission(this, this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.specialoffer_list);
	    Intent i = getIntent();
		setTitle(R.string.title_sale);
		offerInfo = (OfferList) i.getSerializableExtra("info");
		TextView topView = (TextView)findViewById(R.id.ContentTopText);
		topView.setText(offerInfo.getTitle());
		setListAdapter(new SpecialOfferAdapter(this, this));
		helpButton=(Button)findViewById(R.id.ibtn_help);
		helpButton.setOnClickListener(helpListener);
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Only the tapped group's city is sent; the list position is not kept.
		String city = offerInfo.getGroup(position).getCity();
		
		HashMap map = new HashMap();
		map.put("city", city);
		RequestSender.send(17, map, SpecialOfferList.this, this);
	}

	
}
