/*
 * Builds a two-tab results screen where each tab runs ResultList with extras copied from this
 * activity's launch intent. tab1 gets the route as given, with info1 and d1; tab2 gets start and
 * end swapped, with info2 and d2 as its d1. onCreate adds the tabs, sizes the tab strip from the
 * screen width, then adds a custom icon-and-label view to each indicator. onTabChanged later
 * reaches into those views by child index to swap icons and text colors, so it depends on the
 * layout setTabIndicator builds. onResult can later point tab2 at a new result set.
 */
package com.talvonia.view;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.talvonia.view.ActivityCallback;
import com.talvonia.view.FlightSearchResult;
import com.talvonia.view.ResultTabHandler;

/**
 * Hosts two ResultList tabs for one search: tab1 shows the outbound leg, and tab2 shows the same
 * route with start and end swapped. Results delivered through ActivityCallback arrive in
 * onResult.
 */
public class ResultTab extends TabActivity implements TabHost.OnTabChangeListener,ActivityCallback {
	// Declare Tab Variable
	public String filterText;
	/**
	 * Kept as a field so onResult can set new content for the second tab after onCreate has added
	 * it.
	 */
	private TabHost.TabSpec tab2Spec;
	/**
	 * Assigned in onCreate from the TabHost's first child; setTabIndicator and onTabChanged both
	 * read it, so neither may run before onCreate.
	 */
	private TabWidget tabWidget;
 
	/**
	 * Height in pixels given to each tab indicator by setTabIndicator. onCreate lowers it to 40 or
	 * raises it to 65 before the indicators are built; 55 stays only for widths strictly between
	 * 240 and 480.
	 */
	private int stripHeight = 55;
	/**
	 * Receives message 770 queued by setMessage.
	 */
	Handler handler = new ResultTabHandler(this);
	
	
	/**
	 * Shared by every call to createIndicatorView, so only the first call ever made gets white
	 * text; this matches tab1 being the selected tab at start.
	 */
	boolean firstTab = true;
	
	/**
	 * 创建一个自定义的Tab view 
	 */
	public View createIndicatorView(String label, int iconId) {
			// Builds a horizontal row with the icon at child 0 and the label at child 1.
			// onTabChanged reads them by those indexes, so the order of the addView calls must not
			// change.
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.HORIZONTAL);


	        layout.setBackgroundResource(R.drawable.trans);	
	        
	        
	        // 添加 icon 
	        ImageView iconImageView = new ImageView(this);
	        iconImageView.setImageResource(iconId);
	        layout.addView(iconImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT));

	        
	        // 添加 text
	        TextView tv = new TextView(this);
	        // Reads and clears the flag, so in onCreate's loop i=0 gets white and i=1 gets
	        // 0xffcddade, the same selected and unselected colors onTabChanged applies.
	        if(firstTab){
				tv.setTextColor(Color.WHITE);  				
				firstTab=false;
			}else					
				tv.setTextColor(0xffcddade);  
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setSingleLine(true);  // 强制单行
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
	        tv.setText(label);
	        layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT));
	        
	        layout.setGravity(Gravity.CENTER);
	        
	        return layout;
	}
	
	/**
	 * Returns the activity itself as the Context for ActivityCallback users.
	 */
	@Override
	public Context getContext(){
		return this;
	}
	
	@Override
	public void onResult(int what, Object obj){
		switch(what){
			// Replaces tab2's content with the new results, passed as onCreate passes tab2's (the
			// route swapped, d2 as its d1). obj must be a FlightSearchResult.
			case 20 :
			{
				
				// Throws ClassCastException if obj is not a FlightSearchResult.
				FlightSearchResult results = (FlightSearchResult) obj;
				Intent intent = new Intent(ResultTab.this, ResultList.class);
				intent.putExtra("info", results);
				
				// 添加飞机起飞信息
				intent.putExtra("s", getIntent().getStringExtra("e") );
				intent.putExtra("e", getIntent().getStringExtra("s") );
				intent.putExtra("sn", getIntent().getStringExtra("en") );
				intent.putExtra("en", getIntent().getStringExtra("sn") );
				intent.putExtra("d1", getIntent().getStringExtra("d2") );
				intent.putExtra("d2", getIntent().getStringExtra("d2") );
				intent.putExtra("c", getIntent().getStringExtra("c") );
				intent.putExtra("t", getIntent().getStringExtra("t") );
				intent.putExtra("b", getIntent().getStringExtra("b") );
				
				tab2Spec.setContent(intent);
				break;
				}
		}
	}
	
	/**
	 * Takes indicator number tabWidgetTab from the strip, casts it to RelativeLayout, appends the
	 * view from createIndicatorView and sizes the indicator to viewWidth by stripHeight.
	 * stripHeight must already hold its final value, which onCreate ensures by sizing the strip
	 * before its loop.
	 */
	public void setTabIndicator(int tabWidgetTab, String label, int iconId, int viewWidth)
	{
		//
		// 重绘自定义的view
		//
		RelativeLayout tabWidget = (RelativeLayout)this.tabWidget.getChildAt(tabWidgetTab);
				
		//Use our activity method to create a view
		View view = createIndicatorView(label, iconId);			
		
		//Add the view into the tab
		tabWidget.addView(view);
		
		//Set the layout parameters for the view
		tabWidget.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, stripHeight));			
		
		//Gravity的单词是重力,对一个对象设置gravity,就是要设置对象的位置
		tabWidget.setGravity(Gravity.CENTER);
		
	}
	
	// 根据 SDK 版本设置 TabWidget 底部条的图片
	public void applyStripDrawables(TabWidget tabWidget){
		// Build.VERSION.SDK is the API level as a string. A parsed 7 or lower takes the
		// private-field branch; 8 or higher takes the public-setter branch.
		int currentApiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
		if(currentApiVersion<=7){				
			// At API 7 and lower the private strip fields are made accessible and replaced
			// directly. A missing field or an access failure is caught and printed, and the
			// default strips stay.
			try {			    
				
				//Get TabWidget class
			    Class<? extends TabWidget> clazz = tabWidget.getClass();
			    
			    //Get bottomLeftStrip and bottomRightStrip fields
			    Field bottomLeftStripField=clazz.getDeclaredField("mBottomLeftStrip");
			    Field bottomRightStripField=clazz.getDeclaredField("mBottomRightStrip");
			    
			    //Make it accessable
			    if(!bottomLeftStripField.isAccessible()){			    	
			    	bottomLeftStripField.setAccessible(true);
			    }
			    
			    if(!bottomRightStripField.isAccessible()){
			    	bottomRightStripField.setAccessible(true);
			    }
			    
			    //Set drawable for both strips
			    bottomLeftStripField.set(tabWidget, getResources().getDrawable(R.drawable.light));
			    bottomRightStripField.set(tabWidget, getResources().getDrawable(R.drawable.light));
			} catch (Exception e) {
			    e.printStackTrace();
			}
			
		} else {
			//For Android 2.2, etc.
			Method m;
			try {
				// The setters are looked up by name at run time. If either is absent, the
				// exception is caught below and any strip not yet set keeps its default drawable.
				m = tabWidget.getClass().getMethod("setLeftStripDrawable", new Class[]{Drawable.class});				
				m.invoke(tabWidget, new Object[]{getResources().getDrawable(R.drawable.light)});
				m = tabWidget.getClass().getMethod("setRightStripDrawable", new Class[]{Drawable.class});
				m.invoke(tabWidget, new Object[]{getResources().getDrawable(R.drawable.light)});
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * filterText is assigned before the message is queued. Message 770 carries no payload, so a
	 * handler that needs the text must read it from this field.
	 */
	@Override
	public void setMessage(String txt) {
		filterText=txt;		
		Message message = new Message();
		message.what = 770;
		handler.sendMessage(message);
		
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		      // Index 0 of both arrays belongs to tab1 and index 1 to tab2; tab1 starts with its
		      // selected icon.
		      int []icons={R.drawable.tab_q_icon_true, R.drawable.tab_f_icon_false};
		      String []contents={getResources().getString(R.string.ResultTab1),getResources().getString(R.string.ResultTab2)};
		     
		      TabHost tabHost = getTabHost();
		      this.setTitle(R.string.title_result_list_tab2);
		     
		      Intent intent1 = new Intent(this, ResultList.class);
		      Intent intent2 = new Intent(this, ResultList.class);
		      
		      // 向Tab1传递数据
		      intent1.putExtra("info", getIntent().getSerializableExtra("info1"));		    		  		  		      
		      // Tab1 gets the launch extras under the same keys and receives d1 only; d2 is not
		      // passed to it.
		      intent1.putExtra("s", getIntent().getStringExtra("s") );
		      intent1.putExtra("e", getIntent().getStringExtra("e") );
		      intent1.putExtra("sn", getIntent().getStringExtra("sn") );
		      intent1.putExtra("en", getIntent().getStringExtra("en") );
		      intent1.putExtra("d1", getIntent().getStringExtra("d1") );
		      intent1.putExtra("c", getIntent().getStringExtra("c") );
		      intent1.putExtra("t", getIntent().getStringExtra("t") );			
		      intent1.putExtra("b", getIntent().getStringExtra("b") );		      
		      
		      TabHost.TabSpec photospec = tabHost.newTabSpec("tab1");

		      photospec.setIndicator("").setContent(intent1);
		     
		      tabHost.addTab(photospec);
		     
		      // 向Tab2传递数据（起止对调）		      
		      intent2.putExtra("info", getIntent().getSerializableExtra("info2"));
		      // Swaps s/e and sn/en and uses d2 as d1, the same mapping onResult case 20 uses, so
		      // the two must be changed together.
		      intent2.putExtra("s", getIntent().getStringExtra("e") );
		      intent2.putExtra("e", getIntent().getStringExtra("s") );
		      intent2.putExtra("sn", getIntent().getStringExtra("en") );
		      intent2.putExtra("en", getIntent().getStringExtra("sn") );
		      intent2.putExtra("d1", getIntent().getStringExtra("d2") );
		      intent2.putExtra("c", getIntent().getStringExtra("c") );
		      intent2.putExtra("t", getIntent().getStringExtra("t") );
		      intent2.putExtra("b", getIntent().getStringExtra("b") );
		      	  
		      tab2Spec = tabHost.newTabSpec("tab2");
		      
		      tabHost.addTab(tab2Spec.setIndicator("").setContent(intent2));
		      
		      // Assumes the TabHost's first child is a LinearLayout whose first child is the
		      // TabWidget; any other tab layout throws ClassCastException here.
		      tabWidget=(TabWidget) ((LinearLayout)tabHost.getChildAt(0)).getChildAt(0);
		      tabWidget.setGravity(Gravity.CENTER);
		      	     
		      int count = tabHost.getTabWidget().getChildCount();
		      DisplayMetrics dm = new DisplayMetrics();		      
		      // Worked example: a 320-pixel-wide screen gives viewWidth 160 and strip height 65,
		      // with stripHeight left at 55. Exactly 240 gives 55 and 40. Widths below 240, or 480
		      // and up, give 80 and 65.
		      dm = getApplication().getResources().getDisplayMetrics();		
			  int width = dm.widthPixels;
			  int viewWidth = width/2;
			  
			  	TabWidget tabWidget1 = tabHost.getTabWidget();
		        if (width > 240 && width < 480 ) {		      	       		        	 
		        	 tabWidget1.getLayoutParams().height = 65;
		      } else if (width == 240) {
		    	  tabWidget1.getLayoutParams().height = 55;
		    	  stripHeight = 40;
		      } else {
		    	  tabWidget1.getLayoutParams().height = 80;
		    	  stripHeight = 65;
		      }

		     
		      // count is the number of tabs added above, which is 2, matching the two entries in
		      // contents and icons; a third tab needs a third entry in each. Each indicator is 18
		      // pixels narrower than half the screen, e.g. 222 on a 480-pixel screen.
		      for (int i = 0; i < count; i++) {
		         tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_result_indicator);		         
		           // 修改Tab的标题
		         setTabIndicator(i, contents[i], icons[i], viewWidth-18);
		          
		      }
		      
		      // Set only after the indicators exist, because onTabChanged reaches into them.
		      tabHost.setOnTabChangedListener(this);
		      tabWidget.setBackgroundResource(R.drawable.top_bg);
		      tabWidget.setPadding(10, 7, 10, 7);
		      
		      // Runs last, after the widget's background and padding are set.
		      applyStripDrawables(tabWidget);
	}
	
	@Override
	public void onTabChanged(String tabId) {
		 // The selected tab gets the _true icon and white text; the other gets the _false icon and
		 // 0xffcddade. Indicator 0 is tab1 and indicator 1 is tab2. Child 2 of each RelativeLayout
		 // is taken as the row built by createIndicatorView. Any other tab id changes nothing.
		 if(tabId.equals("tab1")){    	
	       	LinearLayout  layout2 = (LinearLayout)((RelativeLayout)tabWidget.getChildAt(0)).getChildAt(2);
	       	ImageView iv = (ImageView) layout2.getChildAt(0);
	       	iv.setImageDrawable(getResources().getDrawable(R.drawable.tab_q_icon_true));
	       	TextView  tv = (TextView) layout2.getChildAt(1);
	       	tv.setTextColor(Color.WHITE);
	       	
	       	LinearLayout  layout1 = (LinearLayout)((RelativeLayout)tabWidget.getChildAt(1)).getChildAt(2);
	       	iv = (ImageView) layout1.getChildAt(0);
	       	iv.setImageDrawable(getResources().getDrawable(R.drawable.tab_f_icon_false));
	       	tv = (TextView) layout1.getChildAt(1);
	       	tv.setTextColor(0xffcddade);
	    }
		 
		 
	    if(tabId.equals("tab2")){  
	       	LinearLayout  layout2 = (LinearLayout)((RelativeLayout)tabWidget.getChildAt(0)).getChildAt(2);
	       	ImageView iv = (ImageView) layout2.getChildAt(0);
	       	iv.setImageDrawable(getResources().getDrawable(R.drawable.tab_q_icon_false));
	       	TextView  tv = (TextView) layout2.getChildAt(1);
	       	tv.setTextColor(0xffcddade);
	       		       	
	       	LinearLayout  layout1 = (LinearLayout)((RelativeLayout)tabWidget.getChildAt(1)).getChildAt(2);
	       	iv = (ImageView) layout1.getChildAt(0);
	       	iv.setImageDrawable(getResources().getDrawable(R.drawable.tab_f_icon_true));
	       	tv = (TextView) layout1.getChildAt(1);
	       	tv.setTextColor(Color.WHITE);
	    
	    }

	}
}
