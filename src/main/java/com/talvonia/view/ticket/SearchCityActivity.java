package com.talvonia.view.ticket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonia.control.PinnedHeaderListView;
import com.talvonia.database.FlightManagerDatabaseHelper;
import com.talvonia.httpdata.Airport;
import com.talvonia.httpdata.CityInfo;
import com.talvonia.utility.method.SharedPreferencesHelper;
import com.talvonia.view.R;
import com.talvonia.view.base.AbstractSearchCityActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker of the ticket search. Extras: type (0 departure, 1 arrival), sn/sc and en/ec
 * (the current departure and arrival name and code), is_international (start on the
 * international list). The list shows the located city, the recent picks, the hot cities and all
 * cities by letter. The result holds sc/sn/sn_extend/s_alias_name for a departure or
 * ec/en/en_extend/e_alias_name for an arrival.
 */
public class SearchCityActivity extends AbstractSearchCityActivity {

	private static final String GROUP_LOCATED = "当前定位";
	private static final String GROUP_RECENT = "最近选择";
	private static final String GROUP_HOT = "热门城市";
	private static final int MAX_RECENT = 6;

	private final List<CityInfo> cityList = new ArrayList<CityInfo>();
	private final CityListAdapter groupAdapter = new CityListAdapter();
	private final SearchResultAdapter searchAdapter = new SearchResultAdapter();
	private int type;
	private String currentCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		String code = intent.getStringExtra(type == 0 ? "sc" : "ec");
		currentCode = code == null ? "" : code;
		setDomestic(!intent.getBooleanExtra("is_international", false));
		initDataInfo();
		initUI();
	}

	@Override
	public Intent assembleReturnIntent(CityInfo cityInfo) {
		Intent intent = new Intent();
		String prefix = type == 0 ? "s" : "e";
		intent.putExtra(prefix + "c", cityInfo.getCityCode());
		intent.putExtra(prefix + "n", cityInfo.getCityName());
		intent.putExtra(prefix + "n_extend", "");
		intent.putExtra(prefix + "_alias_name", "");
		return intent;
	}

	@Override
	public List<CityInfo> getCityListInfo() {
		return cityList;
	}

	@Override
	public BaseAdapter getGroupAdapter() {
		return groupAdapter;
	}

	/** None: the pinned group header follows the list by itself (PinnedHeaderListView). */
	@Override
	public OnScrollListener getScrollListener() {
		return null;
	}

	@Override
	public BaseAdapter getSearchAdapter() {
		return searchAdapter;
	}

	/** Rebuilds the list for the current domestic/international choice. */
	@Override
	public void initDataInfo() {
		FlightManagerDatabaseHelper db = FlightManagerDatabaseHelper.getDatebaseHelper(this);
		boolean international = !isDomestic();
		cityList.clear();
		Airport located = SharedPreferencesHelper.getPosFlight(this);
		if (located != null && db.isCityInternational(located.getCityCode()) == international) {
			cityList.add(city(located.getCityCode(), located.getCityName(), GROUP_LOCATED));
		}
		for (String code : loadRecent()) {
			String name = db.getCityName(code);
			if (name != null && db.isCityInternational(code) == international) {
				cityList.add(city(code, name, GROUP_RECENT));
			}
		}
		for (CityInfo info : db.queryCities(international, true)) {
			info.setGroup(GROUP_HOT);
			cityList.add(info);
		}
		cityList.addAll(db.queryCities(international, false));
	}

	/** Matches in both lists, the current one first. */
	@Override
	public List<CityInfo> searchCity(String part) {
		FlightManagerDatabaseHelper db = FlightManagerDatabaseHelper.getDatebaseHelper(this);
		List<CityInfo> result = new ArrayList<CityInfo>(db.searchCities(part, !isDomestic()));
		result.addAll(db.searchCities(part, isDomestic()));
		return result;
	}

	@Override
	public boolean showLocationButton() {
		return true;
	}

	@Override
	public long showSoftInputMethodDelay() {
		return 300;
	}

	@Override
	public boolean showSwitchButton() {
		return true;
	}

	/** Keeps the picked city first among the recent picks. */
	@Override
	public void updateSelectHistory(CityInfo cityInfo) {
		if (TextUtils.isEmpty(cityInfo.getCityCode())) {
			return;
		}
		List<String> recent = loadRecent();
		recent.remove(cityInfo.getCityCode());
		recent.add(0, cityInfo.getCityCode());
		while (recent.size() > MAX_RECENT) {
			recent.remove(recent.size() - 1);
		}
		historyPrefs().edit().putString("codes", TextUtils.join(",", recent)).commit();
	}

	private SharedPreferences historyPrefs() {
		return getSharedPreferences("search_city_history", Context.MODE_PRIVATE);
	}

	private List<String> loadRecent() {
		List<String> codes = new ArrayList<String>();
		for (String code : historyPrefs().getString("codes", "").split(",")) {
			if (code.length() > 0) {
				codes.add(code);
			}
		}
		return codes;
	}

	private static CityInfo city(String code, String name, String group) {
		CityInfo info = new CityInfo();
		info.setCityCode(code);
		info.setCityName(name);
		info.setGroup(group);
		return info;
	}

	private String label(CityInfo info) {
		return TextUtils.isEmpty(info.getCityCode()) ? info.getCityName()
				: info.getCityName() + "  " + info.getCityCode();
	}

	/** Rows of cityList; the first row of each group carries the group's title. */
	private class CityListAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {

		@Override
		public int getCount() {
			return cityList.size();
		}

		@Override
		public CityInfo getItem(int position) {
			return cityList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(R.layout.searchcity_list_item, parent, false);
			CityInfo info = getItem(position);
			boolean firstOfGroup = position == 0 || !cityList.get(position - 1).getGroup().equals(info.getGroup());
			View group = view.findViewById(R.id.searchcity_group);
			group.setVisibility(firstOfGroup ? View.VISIBLE : View.GONE);
			((TextView) group.findViewById(R.id.city_groupitem_indicator)).setText(info.getGroup());
			TextView name = (TextView) view.findViewById(R.id.searchcity_name);
			name.setText(label(info));
			name.setTextColor(info.getCityCode().equalsIgnoreCase(currentCode) ? 0xFF138EEA : 0xFF333333);
			return view;
		}

		@Override
		public int getPinnedHeaderState(int position) {
			if (position < 0 || position >= cityList.size()) {
				return PINNED_HEADER_GONE;
			}
			if (position + 1 < cityList.size()
					&& !cityList.get(position + 1).getGroup().equals(cityList.get(position).getGroup())) {
				return PINNED_HEADER_PUSHED_UP;
			}
			return PINNED_HEADER_VISIBLE;
		}

		@Override
		public void configurePinnedHeader(View header, int position) {
			((TextView) header.findViewById(R.id.city_groupitem_indicator)).setText(cityList.get(position).getGroup());
		}
	}

	/** Rows of the search result; a row without a code (the "nothing found" line) cannot be picked. */
	private class SearchResultAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return getSearchListInfo().size();
		}

		@Override
		public CityInfo getItem(int position) {
			return getSearchListInfo().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return !TextUtils.isEmpty(getItem(position).getCityCode());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(R.layout.searchcity_list_item, parent, false);
			view.findViewById(R.id.searchcity_group).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.searchcity_name)).setText(label(getItem(position)));
			return view;
		}
	}
}
