/*
 * Shows round-trip search results as two ResultList tabs, one for the outbound leg and one for the
 * return leg. onCreate builds both child intents from the launching intent's extras and adds them
 * to the TabHost, then hides the tab strip. onPause, onResume and onTabChanged add no behaviour of
 * their own.
 */
package com.talvonia.view.ticket;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.talvonia.view.R;

public class ResultTab extends TabActivity implements TabHost.OnTabChangeListener
{
	/**
	 * The host's tab strip, found after the tabs are added; it stays null if it cannot be located.
	 */
	private TabWidget tw;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		TabHost tabHost = this.getTabHost();
		this.setTitle(R.string.mainactivity_tab_hcp);

		// Both intents carry roundTrip true, and tabIndex 0 or 1 tells each ResultList which leg
		// it shows.
		Intent resultGoIntent = new Intent(this,ResultList.class);
		resultGoIntent.putExtra("roundTrip", true);
		resultGoIntent.putExtra("tabIndex", 0);
		
		Intent resultBackIntent = new Intent(this,ResultList.class);
		resultBackIntent.putExtra("roundTrip", true);
		resultBackIntent.putExtra("tabIndex", 1);
		
		// The outbound tab gets the "go" object under "info" and the launching values under their
		// own keys, plus flag "go".
		resultGoIntent.putExtra("info", this.getIntent().getSerializableExtra("go"));
		resultGoIntent.putExtra("s", this.getIntent().getStringExtra("s"));
		resultGoIntent.putExtra("e", this.getIntent().getStringExtra("e"));
		resultGoIntent.putExtra("sn", this.getIntent().getStringExtra("sn"));
		resultGoIntent.putExtra("en", this.getIntent().getStringExtra("en"));
		resultGoIntent.putExtra("d1", this.getIntent().getStringExtra("d1"));
		resultGoIntent.putExtra("c", this.getIntent().getStringExtra("c"));
		resultGoIntent.putExtra("t", this.getIntent().getStringExtra("t"));
		resultGoIntent.putExtra("b", this.getIntent().getStringExtra("b"));
		resultGoIntent.putExtra("flag", "go");
		TabHost.TabSpec goSpec = tabHost.newTabSpec("tab1");
		goSpec.setIndicator("").setContent(resultGoIntent);
		tabHost.addTab(goSpec);
		
		// The return tab swaps the endpoints, so s=A, e=B becomes s=B, e=A, with sn and en swapped
		// the same way. d2 is passed under d1, so ResultList reads one key for both legs.
		resultBackIntent.putExtra("info", this.getIntent().getSerializableExtra("back"));
		resultBackIntent.putExtra("s", this.getIntent().getStringExtra("e"));
		resultBackIntent.putExtra("e", this.getIntent().getStringExtra("s"));
		resultBackIntent.putExtra("sn", this.getIntent().getStringExtra("en"));
		resultBackIntent.putExtra("en", this.getIntent().getStringExtra("sn"));
		resultBackIntent.putExtra("d1", this.getIntent().getStringExtra("d2"));
		resultBackIntent.putExtra("c", this.getIntent().getStringExtra("c"));
		resultBackIntent.putExtra("t", this.getIntent().getStringExtra("t"));
		resultBackIntent.putExtra("b", this.getIntent().getStringExtra("b"));
		resultBackIntent.putExtra("flag", "back");
		TabHost.TabSpec backSpec = tabHost.newTabSpec("tab2");
		backSpec.setIndicator("").setContent(resultBackIntent);
		tabHost.addTab(backSpec);
		
		// The tab strip is taken as the first child of the host's first child, whatever container
		// type that child is.
		if(tabHost.getChildAt(0)!= null)
		{ 
			View tabwidget = tabHost.getChildAt(0);
			if(tabwidget instanceof LinearLayout)
				tw = (TabWidget)((LinearLayout)tabwidget).getChildAt(0);
			else if(tabwidget instanceof FrameLayout)
				tw = (TabWidget)((FrameLayout)tabwidget).getChildAt(0);
			else if(tabwidget instanceof RelativeLayout)
				tw = (TabWidget)((RelativeLayout)tabwidget).getChildAt(0);
			else if(tabwidget instanceof ViewGroup)
				tw = (TabWidget)((ViewGroup)tabwidget).getChildAt(0);
		}
		// Both indicators are empty strings, and hiding the strip leaves no tab labels on screen.
		if(tw != null)
		{
			tw.setVisibility(View.GONE);
		}
		
	}
    public void onPause() {
        super.onPause();    
    }
    public void onResume() {
        super.onResume();        
    }

	public void onTabChanged(String tabId)
	{
	}
}
