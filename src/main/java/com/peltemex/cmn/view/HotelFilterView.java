package com.peltemex.cmn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavel.and.Px;
import com.peltemex.cmn.httpdata.CityArea;
import com.peltemex.cmn.httpdata.CityData;
import com.peltemex.cmn.httpdata.HotelBrand;
import com.peltemex.cmn.httpdata.IFilterData;
import com.peltemex.cmn.httpdata.SectionStar;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel filter: the star sections to keep (all at first), the brands of the city (economy
 * brands, type 0, or high-end ones, type 1: one kind at a time, none chosen at first) and one
 * area of the city (its name, "" for the whole city). Each change goes to the FilterListener.
 * Given hotels (initHotels), each star section shows how many of them it holds.
 */
public class HotelFilterView<T extends IFilterData> extends LinearLayout {

	/** The chosen stars and brands; changed when they differ from the start (all stars, no brand, no area). */
	public static class FilterData {
		public boolean changed;
		/** True: the economy brands (brands0) filter; false: the high-end brands (brands1). */
		public boolean brandType = true;
		public List<SectionStar> stars = new ArrayList<SectionStar>();
		public List<HotelBrand> brands0 = new ArrayList<HotelBrand>();
		public List<HotelBrand> brands1 = new ArrayList<HotelBrand>();

		@Override
		public FilterData clone() {
			FilterData copy = new FilterData();
			copy.changed = changed;
			copy.brandType = brandType;
			copy.stars.addAll(stars);
			copy.brands0.addAll(brands0);
			copy.brands1.addAll(brands1);
			return copy;
		}
	}

	public interface FilterListener {
		void onFilter(FilterData data);
	}

	private FilterListener filterListen;
	private FilterData data = new FilterData();
	private String name = "";
	private boolean tuhao;
	private final List<SectionStar> allStars = new ArrayList<SectionStar>();
	private final List<HotelBrand> brands = new ArrayList<HotelBrand>();
	private final List<CityArea> areas = new ArrayList<CityArea>();
	private final List<T> hotels = new ArrayList<T>();

	public HotelFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setFilterListener(FilterListener filterListen) {
		this.filterListen = filterListen;
	}

	/** The filter as chosen now (the view's own; clone it to keep it). */
	public FilterData getFilterData() {
		data.changed = data.stars.size() != allStars.size() || !data.brands0.isEmpty() || !data.brands1.isEmpty() || !name.isEmpty();
		return data;
	}

	/** The chosen area's name, "" for the whole city. */
	public String getName() {
		return name;
	}

	public void resetFilter() {
		data = new FilterData();
		data.brandType = !tuhao;
		data.stars.addAll(allStars);
		name = "";
		changed();
	}

	/** Back to a filter kept earlier; null starts afresh. */
	public void resetFilter(FilterData kept) {
		if (kept == null) {
			resetFilter();
		} else {
			data = kept.clone();
			changed();
		}
	}

	/** Chooses the area of that name (none for "" or a name the city lacks). */
	public void inputName(String areaName) {
		name = "";
		for (CityArea area : areas) {
			name = area.getN().equals(areaName) ? areaName : name;
		}
		changed();
	}

	public void initStars(List<SectionStar> stars) {
		allStars.clear();
		allStars.addAll(stars);
		resetFilter();
	}

	/** The city's areas and brands (none while city is null); high-end mode (tuhao) offers the high-end brands only. */
	public void initCityData(CityData city, boolean tuhao) {
		this.tuhao = tuhao;
		areas.clear();
		brands.clear();
		if (city != null && city.getTl() != null) {
			areas.addAll(city.getTl());
		}
		if (city != null && city.getBrand() != null) {
			brands.addAll(city.getBrand());
		}
		data.brandType = data.brandType && !tuhao;
		changed();
	}

	/** Starts from an area name (a hash tag) and a brand. */
	public void initFilterValue(String hashTag, HotelBrand brand) {
		if (brand != null) {
			data.brandType = brand.getT() != 1;
			(data.brandType ? data.brands0 : data.brands1).add(brand);
		}
		inputName(hashTag == null ? "" : hashTag);
	}

	public void initHotels(List<T> sectionHotels) {
		hotels.clear();
		if (sectionHotels != null) {
			hotels.addAll(sectionHotels);
		}
		changed();
	}

	/** Forgets the city's areas and brands and the hotels. */
	public void clear() {
		areas.clear();
		brands.clear();
		hotels.clear();
		changed();
	}

	private void changed() {
		build();
		if (filterListen != null) {
			filterListen.onFilter(getFilterData());
		}
	}

	/** Lays the three parts out again from the filter. */
	private void build() {
		removeAllViews();
		header("星级");
		for (final SectionStar star : allStars) {
			int count = 0;
			for (T hotel : hotels) {
				count += hotel.getStarseq() == star.getS() ? 1 : 0;
			}
			final SectionStar chosen = find(data.stars, star.getI());
			option(star.getN() + (hotels.isEmpty() ? "" : " (" + count + ")"), chosen != null, new View.OnClickListener() {
				public void onClick(View v) {
					if (chosen != null) {
						data.stars.remove(chosen);
					} else {
						data.stars.add(star);
					}
					changed();
				}
			});
		}
		header("品牌");
		if (!tuhao) {
			TextView kind = new TextView(getContext());
			kind.setText(data.brandType ? "经济连锁 | 看高端品牌" : "高端品牌 | 看经济连锁");
			kind.setTextColor(0xff4569ae);
			kind.setPadding(Px.dp2px(getContext(), 8), Px.dp2px(getContext(), 8), 0, Px.dp2px(getContext(), 8));
			kind.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					data.brandType = !data.brandType;
					changed();
				}
			});
			addView(kind);
		}
		final List<HotelBrand> chosenBrands = data.brandType ? data.brands0 : data.brands1;
		for (final HotelBrand brand : brands) {
			if ((brand.getT() == 1) != data.brandType) {
				final HotelBrand chosen = findBrand(chosenBrands, brand.getN());
				option(brand.getN(), chosen != null, new View.OnClickListener() {
					public void onClick(View v) {
						if (chosen != null) {
							chosenBrands.remove(chosen);
						} else {
							chosenBrands.add(brand);
						}
						changed();
					}
				});
			}
		}
		header("区域");
		for (final CityArea area : areas) {
			option(area.getN() + (area.getTf() > 0 ? " (" + area.getTf() + ")" : ""), area.getN().equals(name), new View.OnClickListener() {
				public void onClick(View v) {
					name = area.getN().equals(name) ? "" : area.getN();
					changed();
				}
			});
		}
	}

	private static SectionStar find(List<SectionStar> stars, String id) {
		for (SectionStar star : stars) {
			if (star.getI().equals(id)) {
				return star;
			}
		}
		return null;
	}

	private static HotelBrand findBrand(List<HotelBrand> list, String brandName) {
		for (HotelBrand brand : list) {
			if (brand.getN().equals(brandName)) {
				return brand;
			}
		}
		return null;
	}

	private void header(String text) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setTextColor(0xff797a7b);
		tv.setBackgroundColor(0xffe2e8ee);
		int pad = Px.dp2px(getContext(), 8);
		tv.setPadding(pad, pad / 2, pad, pad / 2);
		addView(tv);
	}

	private void option(String text, boolean checked, View.OnClickListener click) {
		CheckBox box = new CheckBox(getContext());
		box.setText(text);
		box.setTextColor(0xff333333);
		box.setChecked(checked);
		box.setOnClickListener(click);
		addView(box);
	}
}
