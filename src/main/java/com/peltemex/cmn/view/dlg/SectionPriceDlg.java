/*
 * Shows a price-range picker built on a two-thumb SectionIntSelector over the given bound list,
 * optionally followed by a row of star-level toggle buttons. The selector's indices are copied
 * into lastIndexa/lastIndexb only when the confirm button is pressed or setSections is called. The
 * value getters and show() read those cached indices, so thumb moves that were never confirmed are
 * dropped when the dialog is shown again. Star choices live in selectedStars, where the 不限 (no
 * limit) entry means any star and excludes specific stars. refreshStarsUi repaints the buttons
 * from that list, and getSelecStarIndex turns it into a comma-separated id string.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavel.and.Px;
import com.drasavel.and.ShareObj;
import com.drasavel.and.view.SectionIntSelector;
import com.drasavel.and.view.SectionSelector;
import com.peltemex.cmn.httpdata.HotelCmnData;
import com.peltemex.cmn.httpdata.SectionStar;
import com.peltemex.hotel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 两个滑块式选择价格区间的窗口
 */
public class SectionPriceDlg extends AbsCancelableScrollBigDlg {
	SectionIntSelector selector;
	SectionSelector.SectionListener selectListen;
    private List<Integer> initPrice;
    private List<SectionStar> stars;
    /**
     * Indices of the last confirmed lower and upper thumb positions; getValuea, getValueb and
     * show() read these instead of the selector's live state.
     */
    int lastIndexa;
    int lastIndexb;


    private LinearLayout layStarCheckboxes;
    // 用户选中的星级
    SectionStar starNoLimit = new SectionStar("999", "不限", 999);
    /**
     * Current star choice; the click handler never leaves it empty because it falls back to
     * starNoLimit, and refreshStarsUi checks the button tags against it with contains().
     */
    List<SectionStar> selectedStars = new ArrayList<SectionStar>();
    //星级
    private LinearLayout starTitleLayout;

	/**
	 * bounds are the selectable prices in order and valuea/valueb become the selector's initial
	 * section; starVisibility decides whether the star row is built, and stars stays null when it
	 * is false.
	 */
	public SectionPriceDlg(Context context, List<Integer> bounds, int valuea, int valueb, boolean starVisibility) {
		super(context);
        this.initPrice = bounds;

		LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hl_section_price_dlg, null);

		setContentView(view, -1, -2, new int[] { 12 });

		// 选择完成
		Button confirmBtn = (Button) findViewById(R.id.confirmBtn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cache the live thumb positions so later getters and show() use this confirmed
				// range; the listener gets both indices plus the number of price steps.
				lastIndexa=selector.getIndexa();
				lastIndexb=selector.getIndexb();
				 if (selectListen != null) {
	            	selectListen.onSectionsChanged(lastIndexa, lastIndexb, selector.getValues()
							.size());
	             }
			}
		});

		// 滑块
		selector = (SectionIntSelector) findViewById(R.id.selector);
		Drawable seeker = context.getResources().getDrawable(R.drawable.hl_seeker);
		Drawable prog_on = context.getResources().getDrawable(R.drawable.hl_seeker_prog_on);
		Drawable prog_off = context.getResources().getDrawable(R.drawable.hl_seeker_prog_off);

		selector.init(bounds, seeker, seeker, seeker.getIntrinsicWidth(), seeker.getIntrinsicHeight(), prog_on, prog_off, prog_on.getIntrinsicHeight(), false,
				new SectionIntSelector.SectionAdapter() {
					@Override
					public void setView(int index, int size, int value, TextView txtPrice, TextView txtDevide) {
						txtPrice.setTextColor(Color.BLACK);
						// 最后一档显示不限
						if (index == size - 1) {
							txtPrice.setText("不限");
						} else {
							txtPrice.setText("¥" + value);
						}
						txtDevide.setTextColor(0xFFD1DADF);
						txtDevide.setText("|");
					}
				});

		// Read the indices back from the selector so the cache holds whatever the selector
		// actually kept.
		selector.setSections(valuea, valueb);
		lastIndexa=selector.getIndexa();
		lastIndexb = selector.getIndexb();


        layStarCheckboxes = (LinearLayout)findViewById(R.id.starCheckboxes);
        starTitleLayout = (LinearLayout)findViewById(R.id.lin002);
        if (starVisibility) {
            layStarCheckboxes.setVisibility(View.VISIBLE);
            starTitleLayout.setVisibility(View.VISIBLE);
            // Star levels come from the cached HotelCmnData under the cmn_stars key when it holds
            // a non-empty list, otherwise from the built-in defaults.
            HotelCmnData hotelCmnData = ShareObj.getSharedObj(getContext(), HotelCmnData.class, "share_obj", "cmn_stars");
            if (hotelCmnData != null && hotelCmnData.getStar() != null && hotelCmnData.getStar().size() > 0) {
                stars = hotelCmnData.getStar();
            } else {
                stars = HotelCmnData.defaultStars();
            }
            // The no-limit entry is appended in place to the end of that list and seeds the
            // selection, so the row opens with 不限 highlighted.
            stars.add(starNoLimit);
            selectedStars.add(starNoLimit);

            // 生成星级checkbox
            List<View> checkboxViews = generateStarCheckboxes(stars);

            // 计算所有checkbox的宽度之和
            int sumChildWith = 0;
            for (int i = 0; i < checkboxViews.size(); i++) {
                View v = checkboxViews.get(i);
                // Measure each button before it is attached to get its natural width.
                int[] sz = calculateViewWidth(v);
                sumChildWith += sz[0];
            }

            // 等间距
            int w = getContext().getResources().getDisplayMetrics().widthPixels;
            // Leftover width after reserving 40 dp goes evenly into the gaps: on a 1080 px screen
            // at density 3 with buttons totalling 600 px, 1080 - 120 - 600 = 360 px, and 6 buttons
            // give each of the 5 gaps 72 px.
            int intervals = (w - Px.dp2px(getContext(), 40) - sumChildWith) / (checkboxViews.size() - 1);

            // 将星级checkbox加入Layout
            for (int i = 0; i < checkboxViews.size(); i++) {
                View childView = checkboxViews.get(i);
                layStarCheckboxes.addView(childView);
                // Only buttons before the last get the gap as right margin, so n buttons have n-1
                // gaps; the cast holds because generateStarCheckboxes set
                // LinearLayout.LayoutParams.
                if (i != checkboxViews.size() - 1) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childView.getLayoutParams();
                    params.rightMargin = intervals;
                }
            }
        }
	}

    /**
     * 计算控件的宽和高
     */
    private int[] calculateViewWidth(View v) {
        // Both specs are UNSPECIFIED, so the view reports its content-driven size, returned as
        // {width, height}.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        int height = v.getMeasuredHeight();
        int width = v.getMeasuredWidth();
        return new int[]{width, height};
    }

    /**
     * 生成星级筛选的checkbox
     */
    private List<View> generateStarCheckboxes(List<SectionStar> stars) {
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < stars.size(); i++) {
            final SectionStar star = stars.get(i);
            TextView tv = new TextView(getContext());
            // The star is stored as the tag so refreshStarsUi can map each button back to its
            // entry.
            tv.setTag(star);
            //控件的宽  高  所以为w-wrap_content
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Only the no-limit button starts highlighted, which matches the constructor seeding
            // selectedStars with it.
            if ("不限".equals(star.getN())) {
                tv.setBackgroundResource(R.drawable.hl_checkbox_bg_xuanzhong);
            } else {
                tv.setBackgroundResource(R.drawable.hl_checkbox_bg_weixuan);
            }
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = Px.dp2px(getContext(), 8);
            tv.setPadding(padding, padding, padding, padding);
            tv.setText(star.getN());
            // 加监听器
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // add to list and refresh ui
                    if (star.getN().equals("不限")) {
                        if (!selectedStars.contains(star)) {
                            selectedStars.clear();
                            selectedStars.add(star);
                        } else {
                            // 已选中，无需处理
                            return;
                        }
                    } else {
                        // 当选了其他的之后，
                        selectedStars.remove(starNoLimit);

                        // A specific star first drops 不限, then toggles itself: from {不限}, tapping
                        // 3星 gives {3星}, and tapping 3星 again empties the list.
                        if (!selectedStars.contains(star)) {
                            selectedStars.add(star);
                        } else {
                            selectedStars.remove(star);
                        }

                        // An emptied list falls back to 不限.
                        if (selectedStars.size() == 0) {
                            selectedStars.add(starNoLimit);
                        }
                    }

                    refreshStarsUi();
                }

            });
            views.add(tv);
        }
        return views;
    }

    /**
     * 根据数据刷新星级按钮的ui
     */
    final void refreshStarsUi() {
        // Each button's highlight is derived from whether its tag is in selectedStars.
        for (int i = 0; i < layStarCheckboxes.getChildCount(); i++) {
            View tv = layStarCheckboxes.getChildAt(i);
            // select or not
            if (selectedStars.contains(tv.getTag())) {
                tv.setBackgroundResource(R.drawable.hl_checkbox_bg_xuanzhong);
            } else {
                tv.setBackgroundResource(R.drawable.hl_checkbox_bg_weixuan);
            }
            // Padding is set again after the background change because setting a background
            // resource can replace the view's padding with the drawable's.
            int padding = Px.dp2px(getContext(), 8);
            tv.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * Resets stars to 不限 alone and moves the cached upper index to the last bound; the lower index
     * is untouched, and the thumbs move only when show() re-applies the cache.
     */
    public void clearStartSelect() {
        selectedStars.clear();
        if (selectedStars.size() == 0) {
            selectedStars.add(starNoLimit);
        }
        lastIndexb = initPrice.size() - 1;
        refreshStarsUi();
    }


	public int getIndexa() {
		return lastIndexa;
	}

	public int getIndexb() {
		return lastIndexb;
	}

    /**
     * Builds comma-separated ids from a freshly loaded star list (cache or defaults), in that
     * list's order; with 不限 selected every id is included, otherwise only entries whose names
     * match a selected star, and no match gives an empty string.
     */
    public String getSelecStarIndex() {
        List<SectionStar> starData = new ArrayList<SectionStar>();
        HotelCmnData hotelCmnData = ShareObj.getSharedObj(getContext(), HotelCmnData.class, "share_obj", "cmn_stars");
        if (hotelCmnData != null && hotelCmnData.getStar() != null && hotelCmnData.getStar().size() > 0) {
            starData = hotelCmnData.getStar();
        } else {
            starData = HotelCmnData.defaultStars();
        }
        StringBuilder selectStr = new StringBuilder();
        for (int i = 0; i < starData.size(); i++) {
            SectionStar sectionStar = starData.get(i);
            if (!selectedStars.contains(starNoLimit) && !isStarSelected(sectionStar)) {
                continue;
            }
            if (selectStr.length() > 0) {
                selectStr.append(",");
            }
            selectStr.append(sectionStar.getI());
        }

        return selectStr.toString();

    }

    /**
     * Matches by name, since the entries loaded in getSelecStarIndex need not be the objects held
     * in selectedStars.
     */
    private boolean isStarSelected(SectionStar star) {
        for (SectionStar s : selectedStars) {
            if (s.getN().equals(star.getN())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the field itself, so a caller's changes alter this dialog's selection.
     */
    public List<SectionStar> getSelectedStars() {
        return selectedStars;
    }

	public int getSize() {
		return selector.getValues().size();
	}

	public int getValuea() {
		// Value at the last confirmed lower index, not the thumb's current position.
		return selector.getValues().get(lastIndexa);
	}

	public int getValueb() {
		return selector.getValues().get(lastIndexb);
	}

	public void reset(List<Integer> bounds) {
		selector.reset(bounds);
	}

	public void setSectionListener(SectionSelector.SectionListener l) {
		selectListen = l;
	}

	public void setSections(int indexa, int indexb) {
		// Programmatic counterpart of the confirm button: applies the indices, caches what the
		// selector kept and notifies the listener.
		selector.setSections(indexa, indexb);

		lastIndexa = selector.getIndexa();
		lastIndexb = selector.getIndexb();
		if (selectListen != null) {
			selectListen.onSectionsChanged(lastIndexa, lastIndexb, selector.getValues()
					.size());
		}
	}

    /**
     * 设置用户选择的星级
     *
     * @param selectedStars
     */
    public void setSelectedStars(List<SectionStar> selectedStars) {
        // Rebuilds the selection from this dialog's own star entries whose names match the given
        // ones, so the kept objects are the button tags and the order follows the star row; with
        // no match the list stays empty, and stars must have been built.
        this.selectedStars.clear();

        for (SectionStar originalStar : stars) {
            // 一次性数据源中是否包含用户点击的星级？
            for (SectionStar userStar : selectedStars) {
                if (originalStar.getN().equals(userStar.getN())) {
                    this.selectedStars.add(originalStar);
                    break;
                }
            }
        }

        // 显示用户选择的星级
        refreshStarsUi();
    }

	@Override
	public void show() {
		super.show();
		// Re-applies the cached indices on every show, discarding unconfirmed thumb moves.
		selector.setSections(lastIndexa, lastIndexb);
	}
}
