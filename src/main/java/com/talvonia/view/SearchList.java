/*
 * Lists the flights passed in the "info" extra and turns a tap into a detail request.
 * onListItemClick stores the chosen flight's number, cf, part and cities in fields, then sends the
 * request with the urlId this screen was launched with. onResult reads those fields when the reply
 * arrives. A reply whose Response type is "list" opens another SearchList titled "联程航班", and any
 * other reply opens SearchDetail.
 */
package com.talvonia.view;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import com.talvonia.view.ActivityCallback;
import com.talvonia.view.FlightDetailInfo;
import com.talvonia.view.FlightList;
import com.talvonia.view.RequestSender;
import com.talvonia.view.Response;
import com.talvonia.view.SearchListAdapter;
import com.talvonia.view.SearchListHandler;
import com.talvonia.view.SortListener;

public class SearchList extends ListActivity implements ActivityCallback{
	private FlightList flightList;
	private Button sortTimeButton;
	private Button sortNumButton;
	
	public static FlightList getFlightList(SearchList l){
		return l.flightList;
	}
	@Override
	public Context getContext(){
		return this;
	}
	@Override
	public void onResult(int urlId,Object response){
		// Every reply must be a Response; the new list gets the same urlId, so taps in it can send
		// requests too.
		if(((Response)response).type.equals("list")){
			Log.v("view", "list");
			Intent intent = new Intent(this, SearchList.class);
			intent.putExtra("info", (FlightList) response);
			intent.putExtra("topTitle", "联程航班");
			intent.putExtra("urlId", urlId);
			startActivity(intent);
		}
		else{
			Log.v("view", "detail");
			// These extras are the values saved by the most recent tap; SearchDetail reads them
			// back for refreshes and the weather screen.
			Intent intent = new Intent(this,SearchDetail.class);
			intent.putExtra("info", (FlightDetailInfo)response);
			intent.putExtra("flyid", flyId);
			intent.putExtra("cf", cf);
			intent.putExtra("part",part);
			intent.putExtra("s", startCity);
			intent.putExtra("e", endCity);
			intent.putExtra("urlId", urlId);
			startActivity(intent);
		}
	}
	
	public String loadingMessage;
	
	public Handler handler = new SearchListHandler(this);
	
	@Override
	public void setMessage(String message){
		loadingMessage=message;
		Message msg = new Message();
		msg.what=770;
		handler.sendMessage(msg);
		return;
	}
	private View.OnClickListener sortListener=new SortListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_list);
		Log.v("view","searchlist view");
		Intent i = getIntent();
		setTitle(R.string.title_dynamic_list);
		flightList = (FlightList) i.getSerializableExtra("info");
		Log.v("Network","vector number1 = "+flightList.getCount());
		urlId=i.getIntExtra("urlId", -1);
		TextView topView = (TextView) findViewById(R.id.ContentTopText);
		topView
				.setText(i.getStringExtra("topTitle").replace(" ",""));
		setListAdapter(new SearchListAdapter(this, this));
		// Both sort buttons share one SortListener.
		sortTimeButton = (Button)findViewById(R.id.ibtn_sort_num);
		sortTimeButton.setOnClickListener(sortListener);
		sortNumButton = (Button)findViewById(R.id.ibtn_sort_time);
		sortNumButton.setOnClickListener(sortListener);
	}
	private String part;
	private String flyId;
	private String cf;
	/**
	 * Stays -1 without a urlId extra, and taps then send nothing.
	 */
	private int urlId=-1;
	private String startCity;
	private String endCity;

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// The selection is saved in fields before sending because onResult needs it to build the
		// SearchDetail intent.
		part = flightList.getFlight(position).getPart();
		flyId = flightList.getFlight(position).getFlightNumber();
		cf = flightList.getFlight(position).getCf();
		startCity = flightList.getFlight(position).getStartCity();
		endCity = flightList.getFlight(position).getEndCity();
		HashMap map = new HashMap();
		map.put("flyid", flyId);
		// cf is sent only if present, and part only if non-empty.
		if (cf != null)
			map.put("cf", cf);
		if (part != null && !part.equals("")) {
			map.put("part", part);
		}
		if(urlId!=-1)
			RequestSender.send(urlId, map, SearchList.this, this);
	}
}
