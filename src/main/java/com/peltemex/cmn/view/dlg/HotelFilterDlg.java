/*
 * Runs a hotel filter dialog around HotelFilterView: star, brand and city-area choices, with
 * confirm and clear actions. Confirming dismisses the dialog, stores a clone in lastFilterData and
 * passes the view's live data to filterListen. The next show restores that snapshot, so edits made
 * without confirming are dropped. City areas come from a shared cache or from a background
 * CityDataTask. Both paths prepend a "my location" entry when the search has a location.
 * filterHotel tests a hotel against the view's current selection.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.drasavel.and.EasyTask;
import com.drasavel.and.ShareObj;
import com.drasavel.and.SharePrefer;
import com.drasavel.and.view.dlg.BigDlg;
import com.peltemex.cmn.http.HttpApi;
import com.peltemex.cmn.httpdata.CityArea;
import com.peltemex.cmn.httpdata.CityData;
import com.peltemex.cmn.httpdata.CityDataInfoWrap;
import com.peltemex.cmn.httpdata.Data;
import com.peltemex.cmn.httpdata.HotelBrand;
import com.peltemex.cmn.httpdata.HotelCmnData;
import com.peltemex.cmn.httpdata.HotelSearch;
import com.peltemex.cmn.httpdata.IFilterData;
import com.peltemex.cmn.httpdata.SectionStar;
import com.peltemex.cmn.view.HotelFilterView;
import com.peltemex.cmn.view.HotelFilterView.FilterData;
import com.peltemex.cmn.view.HotelFilterView.FilterListener;
import com.peltemex.hotel.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class HotelFilterDlg<T extends IFilterData> extends BigDlg {
	HotelSearch search;
	/**
	 * When true, only star sections with s below 2 are offered and the flag is passed on to city
	 * data setup.
	 */
	boolean isTuhao;
	HotelFilterView<T> filterView;
	private CityDataTask cityTask;
	FilterListener filterListen;
	/**
	 * Snapshot of the last confirmed filter. It is null until a confirm, a show or getFilterData
	 * sets it.
	 */
	FilterData lastFilterData;

	public HotelFilterDlg(Context context, HotelSearch search, boolean isTuhao) {
		super(context);
		setContentView(R.layout.hl_hotel_filter_dlg);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		this.search = search;
		this.isTuhao = isTuhao;
		final View confirmLay = findViewById(R.id.confirmLay);
		confirmLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// Clones the data before handing it out, so later edits in the view don't change
				// the confirmed snapshot.
				lastFilterData = filterView.getFilterData().clone();
				if (filterListen != null) {
					filterListen.onFilter(filterView.getFilterData());
				}
			}
		});
		findViewById(R.id.clearLay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clear resets the view and then runs the full confirm path, so listeners get the
				// reset filter and the dialog closes.
				filterView.resetFilter();
				confirmLay.performClick();
			}
		});
		filterView = (HotelFilterView<T>) findViewById(R.id.filterView);
		filterView.setFilterListener(new HotelFilterView.FilterListener() {
			@Override
			public void onFilter(FilterData data) {
				// The confirm button is highlighted only while the view reports its filter as
				// changed.
				confirmLay.setBackgroundResource(data.changed ? R.drawable.hl_sp_yellow_black_stroke_selector_on :
					R.drawable.hl_sp_yellow_black_stroke_selector_off);
			}
		});

		// Uses cached star sections if there are any. Otherwise it falls back to the defaults, so
		// the star list is never empty because of a missing cache.
		HotelCmnData cmnData = (HotelCmnData) ShareObj.getSharedObj(context, HotelCmnData.class, "share_obj", "cmn_stars");
		List<SectionStar> stars;
		if (cmnData != null && cmnData.getStar() != null && cmnData.getStar().size() > 0) {
			stars = cmnData.getStar();
		} else {
			stars = HotelCmnData.defaultStars();
		}
		if (isTuhao) {
			// keep only star sections below 2
			List<SectionStar> starData = new ArrayList<SectionStar>();
			for (int n = 0; n < stars.size(); n++) {
				SectionStar starData2 = stars.get(n);
				if (starData2.getS() < 2) {
					starData.add(starData2);
				}
			}
			filterView.initStars(starData);
		} else {
			filterView.initStars(stars);
		}
	}
	
	public void clear() {
		if (cityTask != null) {
			cityTask.cancel(true);
		}
		filterView.clear();
	}

	@Deprecated
	@Override
	public void show() {
		throw new RuntimeException();
	}

	public void show(String tab) {
		super.show();
		// Puts back the last confirmed filter and takes a new snapshot, so a cancelled edit
		// doesn't carry over into the next opening.
		filterView.resetFilter(lastFilterData);
		lastFilterData = filterView.getFilterData().clone();
		filterView.inputName(tab);
	}
	
	class CityDataTask extends EasyTask<Void, Void, CityData> {
		private String cityId;
		private String cityName;
		
		public CityDataTask(String cityId, String cityName) {
			super();
			this.cityId = cityId;
			this.cityName = cityName;
		}

		@Override
		public CityData inTask()
				throws IOException,
				XmlPullParserException {
			Context context = getContext();
			float cityDataVer = SharePrefer.getValue(context, 0, "prefer_hlhotel", "citys_ver", 0f);
			CityData cityData = (CityData) ShareObj.getSharedObj(context, CityData.class, "share_obj", "city_data_" + cityName);
			HttpApi api = new HttpApi();
			// Sends the stored city version and the cached data's dn, or 0 when nothing is cached.
			// If the reply has no city, the cached copy, which may be null, is returned.
			Data<CityDataInfoWrap> msg = api.getCityData(context, cityDataVer, cityData != null ? cityData.getDn() : 0f, cityId, cityName, "");
			if (msg != null && msg.getBd() != null && msg.getBd().getData() != null) {
				CityData data = msg.getBd().getData().getCity();
				if (data != null) {
					cityData = data;
					// cache the fetched city data
					ShareObj.setSharedObj(context, data, "share_obj", "city_data_" + data.getName());
				}
			}
			return cityData;
		}

		@Override
		public void afterTask(CityData res, Exception execpt) {
			super.afterTask(res, execpt);
			if (res != null) {
				if (search.locaOk() && res.getTl() != null) {
					res.getTl().add(0, new CityArea(search.getCityareaid(), "我的位置", search.getLat(), search.getLng(), true));
				}
			}
			// Called even when res is null, so the view is always reset after the task finishes.
			filterView.initCityData(res, isTuhao);
		}
	}

	/**
	 * Returns true only when data is non-null, its star sequence equals the s of a selected star,
	 * and the brand test passes. The brand test passes when the active brand list (brands0 if
	 * brandType, else brands1) is empty, or when some brand's n occurs in the hotel's name or sk.
	 * Example: with brand n "Inn" and a hotel named "City Inn East", the hotel passes.
	 */
	public boolean filterHotel(IFilterData data) {
		if (data != null) {
			FilterData filterData = filterView.getFilterData();
			//star
			int ok = -1;
			for (int n = 0; n < filterData.stars.size(); n++) {
				SectionStar star = filterData.stars.get(n);
				if (star != null && star.getS() == data.getStarseq()) {
					ok = n;
					break;
				}
			}
			if (ok == -1) {
				return false;
			}
			//brand
			List<HotelBrand> brands;
			if (filterData.brandType) {
				brands = filterData.brands0;
			} else {
				brands = filterData.brands1;
			}
			ok = brands.size() == 0 ? 1 : -1;
			for (int n = 0; ok != 1 && n < brands.size(); n++) {
				HotelBrand brand = brands.get(n);
				if (brand != null && brand.getN() != null) {
					if (data.getName() != null && data.getName().contains(brand.getN())) {
						ok = 1;
						break;
					}
					if (data.getSk() != null && data.getSk().contains(brand.getN())) {
						ok = 1;
						break;
					}
				}
			}
			if (ok == -1) {
				return false;
			}
			return true;
		}
		return false;
	}

	public void initFilterValue(String hashTag, HotelBrand hotelBrand) {
		filterView.initFilterValue(hashTag, hotelBrand);
	}

	public void setFilterListener(FilterListener filterListen) {
		this.filterListen = filterListen;
	}

	public void updateCity(String cityId, String cityName) {
		if (cityTask != null) {
			cityTask.cancel(true);
		}
		CityData cityData = (CityData) ShareObj.getSharedObj(getContext(), CityData.class, "share_obj", "city_data_" + cityName);
		// On a cache miss the view is cleared first, so the previous city's areas don't show while
		// the fetch runs.
		if (cityData == null) {
			filterView.initCityData(null, isTuhao);
			// fetch the city data in the background
			cityTask = new CityDataTask(cityId, cityName);
			cityTask.execute();
		} else {
			if (search.locaOk() && cityData.getTl() != null) {
				cityData.getTl().add(0, new CityArea(search.getCityareaid(), "我的位置", search.getLat(), search.getLng(), true));
			}
			filterView.initCityData(cityData, isTuhao);
		}
	}

	public void initHotels(List<T> sectionHotels) {
		filterView.initHotels(sectionHotels);
	}
	
	/**
	 * Builds the snapshot on demand when nothing has been confirmed or shown yet.
	 */
	public FilterData getFilterData() {
		if (lastFilterData == null) {
			lastFilterData = filterView.getFilterData().clone();
		}
		return lastFilterData;
	}

	public String getName() {
		return filterView.getName();
	}
}
