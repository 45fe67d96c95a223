/*
 * Shows a sectioned, scrollable list of cities for picking a departure, arrival or stop city, and
 * returns the chosen city to the calling activity. onCreate loads three parallel vectors of names,
 * codes and section keys. It then inserts a header row before each section and a block of already
 * chosen cities at the top, and hands the activity to a list adapter. While the activity is
 * resumed, scrolling shows a floating overlay with the key of the middle visible row, and a
 * delayed runnable on the shared handler hides it again. The static accessors let helper classes
 * reach private state, and findSectionPosition maps a section index to a list row.
 */
package com.talvonia.view;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Vector;

import com.talvonia.view.CityDataProvider;
import com.talvonia.view.ListHandler;
import com.talvonia.view.ChangeCityClickListener;
import com.talvonia.view.ShowHotRunnable;
import com.talvonia.view.LetterTouchListener;
import com.talvonia.view.CityListAdapter;
import com.talvonia.view.HideHotRunnable;

public class LocationList extends ListActivity implements AbsListView.OnScrollListener {
	private boolean hotShown;
	/**
	 * Screen height minus 85 density-scaled pixels, set in onCreate and read by helpers through
	 * getZimuOffsetY.
	 */
	private float zimuOffsetY = 0;
	Button changeButton;
	private TextView hotTextView;
	public String startName, startCode, endName, endCode;
	int listType;
	/**
	 * Distinct section keys in the order they first appear in citys. Keys beyond the 27th are
	 * dropped, and unused slots stay null.
	 */
	String[] sectionKeys_d = new String[27];
	/**
	 * Index table for findSectionPosition; index 0, the selected block, always maps to row 0.
	 */
	public String[] sectionKeys = new String[] { "已选", "热门", "旅游", "A", "B",
			"C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * Index into sectionKeys_d of the next section whose header is still to be inserted.
	 */
	int sectionNum = 0;
	int prePos2 = -1;
	private String currentSection = "热u28857 ";
	/**
	 * cityNames, citySims and citys are parallel, so one index describes one list row. In citys,
	 * "1" marks a section header, "2" the selected-cities header and "3" a selected city; any
	 * other value is the row's section key.
	 */
	private Vector cityNames = new Vector();
	private Vector citySims = new Vector();
	private Vector citys = new Vector();
	private WindowManager windowManagerRef;
	private final ListActivity activity = this;
	/**
	 * True only between onResume and onPause, so onScroll ignores events outside that span.
	 */
	private boolean resumed;
	String rzCode;
	public Handler handler = new ListHandler(this);

	private HideHotRunnable hideHotRunnable = new HideHotRunnable(this, null);

	// Accessors used by the list's helper classes.
	public static Vector getCityNames(LocationList list) {
		return list.cityNames;
	}

	public static boolean setResumed(LocationList list, boolean resumed) {
		// Returns the value it stores.
		list.resumed = resumed;
		return resumed;
	}

	public static Vector getCitys(LocationList list) {
		return list.citys;
	}

	public static boolean setHotShown(LocationList list, boolean hotShown) {
		list.hotShown = hotShown;
		return hotShown;
	}

	public static void hideHotView(LocationList list) {
		list.hideHotView();
	}

	public static TextView getHotTextView(LocationList list) {
		return list.hotTextView;
	}

	public static WindowManager getWindowManagerRef(LocationList list) {
		return list.windowManagerRef;
	}

	public static float getZimuOffsetY(LocationList list) {
		return list.zimuOffsetY;
	}

	public static ListActivity getActivity(LocationList list) {
		return list.activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location);
		Intent i = getIntent();
		Bundle extras = i.getExtras();
		// The caller must pass type 0, 1 or 2; any other value leaves the title unchanged and the
		// three vectors empty.
		listType = extras.getInt("type");

		startName = extras.getString("sn");
		endName = extras.getString("en");
		startCode = extras.getString("sc");
		endCode = extras.getString("ec");
		if (listType == 2) {
			rzCode = extras.getString("rz");
		}
		switch (listType) {
		case 0: // 出发地
			this.setTitle(R.string.title_location1);
			break;
		case 1: // 到达地
			this.setTitle(R.string.title_location2);
			break;
		case 2: // 经停
			this.setTitle(R.string.title_location3);
			break;
		}
		switch (listType) {
		case 0:
		case 1: // 出发地或者到达地城市列表
			cityNames = CityDataProvider.getCityNames(this);
			citySims = CityDataProvider.getCityCodes(this);
			citys = CityDataProvider.getCityKeys(this);
			break;
		case 2:// 经停
			cityNames = CityDataProvider.getStopCityNames(this);
			citySims= CityDataProvider.getStopCitySims(this);
			citys = CityDataProvider.getStopCityKeys(this);
			break;
		}
		// Collect the distinct section keys in order of first appearance.
		int size = citys.size();
		// Each key is compared with the slots in turn, stopping at a match or filling the first
		// empty slot, so a repeated key is stored once.
		for(int i1 =0; i1< size; i1++) {
			String currentKey = ((String) citys.elementAt(i1));
			for(int i2=0; i2<sectionKeys_d.length; i2++) {
				String sectionKey = sectionKeys_d[i2];
				if (currentKey.equals(sectionKey)) {
					break;
				}else if (sectionKeys_d[i2] == null) {
					sectionKeys_d[i2] = currentKey;
					break;
				}
			}
			
		}
		// Insert a header row (marked "1") before the first city of each section.
		for(int j=0; j< cityNames.size(); j++) {
			if(((String)citys.elementAt(j)).equals(this.sectionKeys_d[sectionNum])) {
				cityNames.insertElementAt(this.sectionKeys_d[sectionNum], j);
				citySims.insertElementAt("1", j);
				citys.insertElementAt("1", j);
				sectionNum++;
			}
			// With fewer than 27 keys the loop just runs to the end, as no key equals a null slot.
			if(sectionNum >=sectionKeys_d.length) {
				break;
			}
		}
		// The selected block is a 已选 header followed by the start city, then the end city. When
		// startName is empty only the end city is listed, and when both are empty no block is
		// added. These inserts push every header row down by up to three.
		if (this.startName.equals("")) {
			if (!this.endName.equals("")) {
				cityNames.insertElementAt("已选", 0);
				cityNames.insertElementAt(this.endName, 1);
				citys.insertElementAt("2", 0);
				citys.insertElementAt("3", 1);
				citySims.insertElementAt("1", 0);
				citySims.insertElementAt("1", 1);
			}
		} else {
			cityNames.insertElementAt("已选", 0);
			cityNames.insertElementAt(this.startName, 1);
			citys.insertElementAt("2", 0);
			citys.insertElementAt("3", 1);
			citySims.insertElementAt("1", 0);
			citySims.insertElementAt("1", 1);
			if (!this.endName.equals("")) {
				cityNames.insertElementAt(this.endName, 2);
				citys.insertElementAt("3", 2);
				citySims.insertElementAt("1", 2);
			}
		}

		changeButton = (Button) findViewById(R.id.ibtn_change);
		changeButton.setOnClickListener(new ChangeCityClickListener(this));

		setListAdapter(new CityListAdapter(this, this));
		getListView().setOnScrollListener(this);
		windowManagerRef = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The overlay is inflated without a parent and starts invisible; onDestroy removes it from
		// windowManagerRef.
		hotTextView = (TextView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.location_hot, null);
		hotTextView.setVisibility(View.INVISIBLE);
		handler.post(new ShowHotRunnable(this));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int py = dm.heightPixels;
		// Example: an 800-pixel-high display at density 1.5 gives 800 - 127.5 = 672.5.
		zimuOffsetY = py - dm.density * 85;
		zimu = (ImageView) findViewById(R.id.zimu);
		zimu.setOnTouchListener(new LetterTouchListener(this));
	}

	private ImageView zimu;

	private void hideHotView() {
		if (!hotShown)
			return;
		hotShown = false;
		hotTextView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		windowManagerRef.removeView(hotTextView);
		resumed = false;
		super.onDestroy();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (resumed) {
			// Uses the middle visible row: with first row 10 and 7 visible rows, row 13.
			String sim = ((String) citys.elementAt(firstVisibleItem
					+ visibleItemCount / 2));
			if (!hotShown) {
				// A hidden overlay is shown again only when the middle key matches the last
				// recorded one. A changed key updates the text below but leaves a hidden overlay
				// hidden until the next event.
				if (sim.equals(currentSection)) {
					hotShown = true;
					hotTextView.setVisibility(View.VISIBLE);
				}
			}

			sim = (String) citys.elementAt(firstVisibleItem
					+ visibleItemCount / 2);
			// Header rows leave the text and timer alone, so the overlay keeps the previous key
			// while a header is in the middle.
			if (!sim.equals("1")) {
				hotTextView.setText(sim);
				// Removing pending posts restarts the timer, so the overlay hides 3 seconds after
				// the last key update.
				handler.removeCallbacks(hideHotRunnable);
				handler.postDelayed(hideHotRunnable, 3000L);
				currentSection = sim;
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.v("print1", " - scrollState: " + scrollState);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Headers and the selected block cannot be chosen.
		if ((((String) citys.elementAt(position)).equals("1"))
				|| (((String) citys.elementAt(position)).equals("2"))
				|| (((String) citys.elementAt(position)).equals("3")))
			return;
		// The result reuses the launching intent, so the caller gets back the extras it passed
		// plus city, sim and changeCity set to 0.
		Intent i = getIntent();
		Bundle extras = i.getExtras();

		extras.putString("city", (String) cityNames.elementAt(position));
		extras.putString("sim", (String) citySims.elementAt(position));
		extras.putInt("changeCity", 0);

		i.putExtras(extras);
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the overlay and stops scroll updates while the activity is not in front.
		hideHotView();
		resumed = false;
	}

	// Returns the list position of the given section's header; when the
	// header is not found, the next section is tried.
	public int findSectionPosition(int section) {
		int pos = 0;
		// Index 0 and any negative section map to row 0.
		if (section == 0) {
			return pos;
		}
		if (section < 0) {
			return pos;
		} else {
			int key = section;
			if (key >= sectionKeys.length)
				key = sectionKeys.length - 1;
			pos = -1;
			for (int i = 0, size = cityNames.size(); i < size; i++) {
				// Header rows carry their key as their name, so this finds the header row.
				if (((String) cityNames.get(i)).equals(sectionKeys[key])) {
					pos = i;
					break;
				}
			}
			// pos still -1 means no header was found, so the next section is tried. Keys
			// past the end clamp to the last one.
			if (pos == -1)
				pos = (section == key) ? findSectionPosition(key + 1) : section;
			return pos;
		}
	}

}
