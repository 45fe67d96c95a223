/*
 * Shows the saved history of one kind, chosen by the "type" intent extra. The list is reloaded
 * from CityDataProvider on every resume, and item clicks, long clicks and the delete button are
 * handled by separate listener classes. Search replies arrive in onResult: code 20 opens
 * ResultList, while codes 101 and 102 open SearchList or SearchDetail and record the search again.
 * Removals go through saveRecord, and confirmation dialogs come from showClearDialog. Both
 * saveRecord and setMessage post to HistoryMessageHandler.
 */
package com.talvonia.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

import com.talvonia.view.ActivityCallback;
import com.talvonia.view.CityDataProvider;
import com.talvonia.view.ClearCancelListener;
import com.talvonia.view.ClearConfirmListener;
import com.talvonia.view.FlightDetailInfo;
import com.talvonia.view.FlightList;
import com.talvonia.view.FlightSearchResult;
import com.talvonia.view.HistoryDeleteButtonListener;
import com.talvonia.view.HistoryItemClickListener;
import com.talvonia.view.HistoryItemLongClickListener;
import com.talvonia.view.HistoryMessageHandler;
import com.talvonia.view.Response;

public class History extends Activity implements ActivityCallback
{
	/**
	 * Kept as a string from the intent. loadHistory receives it unchanged, while saveRecord parses
	 * it as an integer.
	 */
	public String type;
	public String topTitle;
	public String messageText;
	/**
	 * Set by other classes through setHistoryKey and passed on to saveHistory.
	 */
	private String historyKey = "";
	private ListView historyList;
	private Button deleteButton;
	private View.OnClickListener deleteClickListener = new HistoryDeleteButtonListener(this);
	Handler historyHandler = new HistoryMessageHandler(this);

	public static ListView getHistoryList(History paramHistory)
	{
		return paramHistory.historyList;
	}

	public static String setHistoryKey(History paramHistory, String paramString)
	{
		paramHistory.historyKey = paramString;
		return paramString;
	}

	public static Button getDeleteButton(History paramHistory)
	{
		return paramHistory.deleteButton;
	}

	public static String getHistoryKey(History paramHistory)
	{
		return paramHistory.historyKey;
	}

	@Override
	public Context getContext()
	{
		return this;
	}

	@Override
	public void onResult(int paramInt, Object paramObject)
	{
		// Each branch casts paramObject to the type that its request code returns. A different
		// object type would raise a ClassCastException.
		switch (paramInt)
		{
		case 20:
		{
			FlightSearchResult localFlightSearchResult = (FlightSearchResult) paramObject;
			Intent localIntent3 = new Intent(this, ResultList.class);
			localIntent3.putExtra("info", localFlightSearchResult);
			startActivity(localIntent3);
			break;
		}
		case 101:
		{
			Log.v("view", "search view");
			// topTitle is replaced on each reply: the previous value is wrapped into the title
			// that SearchList shows, while the history label uses the unwrapped previous value. A
			// second reply with code 101 would wrap the already-wrapped title.
			String previousTitle = this.topTitle;
			this.topTitle = "航班号包含" + previousTitle + "的航班";
			// A Response whose type is "list" goes to SearchList with the title. Any other type is
			// treated as a FlightDetailInfo and goes to SearchDetail together with its flight
			// number.
			if (((Response) paramObject).type.equals("list"))
			{
				FlightList localFlightList = (FlightList) paramObject;
				Intent localIntent1 = new Intent(this, SearchList.class);
				localIntent1.putExtra("info", localFlightList);
				localIntent1.putExtra("urlId", paramInt);
				localIntent1.putExtra("topTitle", this.topTitle);
				startActivity(localIntent1);
			}
			else
			{
				Intent localIntent2 = new Intent(this, SearchDetail.class);
				FlightDetailInfo localFlightDetailInfo2 = (FlightDetailInfo) paramObject;
				localIntent2.putExtra("info", localFlightDetailInfo2);
				localIntent2.putExtra("urlId", paramInt);
				localIntent2.putExtra("flyid", localFlightDetailInfo2.getFlightNumber());
				startActivity(localIntent2);
			}
			// History is saved after the next screen starts, in either branch, keyed by
			// historyKey.
			CityDataProvider.saveHistory(this, 101, getString(R.string.HistroyCompany) + previousTitle, this.historyKey, "");
			break;
		}
		case 102:
		{
			Response localResponse = (Response) paramObject;
			String previousTitle = this.topTitle;
			// Same flow as code 101, but the detail branch passes neither a flight number nor the
			// title.
			this.topTitle = "从" + previousTitle + "的航班";
			if (localResponse.type.equals("list"))
			{
				FlightList localFlightList = (FlightList) paramObject;
				Intent localIntent4 = new Intent(this, SearchList.class);
				localIntent4.putExtra("info", localFlightList);
				localIntent4.putExtra("urlId", paramInt);
				localIntent4.putExtra("topTitle", this.topTitle);
				startActivity(localIntent4);
			}
			else
			{
				Intent localIntent5 = new Intent(this, SearchDetail.class);
				localIntent5.putExtra("info", (FlightDetailInfo) paramObject);
				localIntent5.putExtra("urlId", paramInt);
				startActivity(localIntent5);
			}
			CityDataProvider.saveHistory(this, 102, getString(R.string.HistroyRoute) + previousTitle, this.historyKey, "");
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void setMessage(String paramString)
	{
		this.messageText = paramString;
		Message localMessage = new Message();
		localMessage.what = 770;
		this.historyHandler.sendMessage(localMessage);
	}

	public void saveRecord(String paramString)
	{
		// Removes the entry, whatever the method's name suggests. type must be a decimal string,
		// or parseInt throws. Types other than the four listed skip the removal but still send
		// message 0.
		switch (Integer.parseInt(this.type))
		{
		case 20:
			CityDataProvider.removeHistory(this, 20, paramString);
			break;
		case 101:
			CityDataProvider.removeHistory(this, 101, paramString);
			break;
		case 102:
			CityDataProvider.removeHistory(this, 102, paramString);
			break;
		case 111:
			CityDataProvider.removeHistory(this, 111, paramString);
			break;
		default:
			break;
		}
		this.historyHandler.sendEmptyMessage(0);
	}

	public void showClearDialog(String paramString)
	{
		// A ProgressDialog is used as a plain container. After show(), its content is replaced by
		// the inflated layout at 9/10 of the display width, so a 720 px screen gives 648 px.
		ProgressDialog localProgressDialog = new ProgressDialog(this, R.style.MyOpaqueActivity);
		localProgressDialog.setCancelable(true);
		localProgressDialog.show();
		View localView = LayoutInflater.from(this).inflate(
				R.layout.alertdialog_nomal, null);
		int i = getWindowManager().getDefaultDisplay().getWidth();
		localProgressDialog.setContentView(localView, new ViewGroup.LayoutParams(
				i * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) localView.findViewById(R.id.add_title)).setText("清除记录");
		TextView localTextView = (TextView) localView
				.findViewById(R.id.alert_message);
		// "all" selects the clear-everything prompt. Any other value is taken as a single entry
		// and reaches ClearConfirmListener unchanged.
		if (paramString.equals("all"))
			localTextView.setText(getString(R.string.deleteallhistoryYN));
		else
			localTextView.setText(getString(R.string.deletethishistoryYN));
		Button localButton1 = (Button) localView.findViewById(R.id.Button_OK);
		Button localButton2 = (Button) localView
				.findViewById(R.id.Button_cancel);
		localButton2.setText("否");
		localButton2.setOnClickListener(new ClearCancelListener(this,
				localProgressDialog));
		localButton1.setText("是");
		localButton1.setOnClickListener(new ClearConfirmListener(this,
				localProgressDialog, paramString));
	}

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.delhis);
		this.historyList = ((ListView) findViewById(R.id.hislist));
		this.type = getIntent().getStringExtra("type");
		this.deleteButton = ((Button) findViewById(R.id.ibtn_delhis));
		this.deleteButton.setOnClickListener(this.deleteClickListener);
	}

	@Override
	protected void onResume()
	{
		// Reloaded on every resume, so removals and newly saved searches appear on return. The
		// listeners are attached again each time as well.
		Vector localVector = CityDataProvider.loadHistory(this, this.type);
		this.historyList.setAdapter(new ArrayAdapter(this,
				R.layout.list_item_1, localVector));
		this.historyList.setOnItemClickListener(new HistoryItemClickListener(
				this));
		this.historyList
				.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
		super.onResume();
	}
}
