/*
 * A full-screen city picker dialog that shows grouped city lists in an expandable list, with a
 * flat search-result list laid over it while the search box holds text. The grouped view puts a
 * recent-search group built from stored history above hot-city groups. Typing runs a keyword query
 * on the cities database through TotalAdapter.filter, and the matches feed ResultAdapter; clearing
 * or cancelling the search hides the result layer again. Picking a real city from either list
 * notifies the SelectListener, then moves that city to the front of a ten-entry history kept
 * separately for inland and international. init or tuanInit supplies the groups before show, and
 * show opens the dialog only when the expandable list has at least one group.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasavel.and.ImeUtil;
import com.drasavel.and.Px;
import com.drasavel.and.ShareObj;
import com.drasavel.and.SharePrefer;
import com.drasavel.and.Toaster;
import com.drasavel.and.view.AbsEasyAdapter;
import com.drasavel.and.view.AbsEasyExpAdapter;
import com.drasavel.and.view.AbsTextWatcher;
import com.drasavel.and.view.dlg.BigDlg;
import com.drasavel.jav.Str;
import com.peltemex.cmn.db.CitiesDbHelper;
import com.peltemex.cmn.httpdata.City;
import com.peltemex.cmn.httpdata.HotelCmnData;
import com.peltemex.cmn.httpdata.TypedList;
import com.peltemex.cmn.view.SelectListener;
import com.peltemex.hotel.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CitiesDlg extends BigDlg {
    /**
     * Adapter for the flat search-result list; showResultLay replaces its data with each new
     * filter result.
     */
    class ResultAdapter extends AbsEasyAdapter<City> {
        @Override
        public View getView(int pos, View cView, ViewGroup viewgroup) {
            // Reuses the recycled row when one is given and inflates a new one only otherwise;
            // because rows are reused, both text views are set on every call.
            View itemView = cView;
            if (cView == null) {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.hl_cities_adapter, null);
            }

            TextView nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            TextView pyTv = (TextView) itemView.findViewById(R.id.pyTv);

            City city = getItem(pos);
            // City type 2 rows show getP() and the country under the name; other rows get an empty
            // second line so a reused row never keeps an earlier city's text.
            if (city.getCityType() == 2) { // 国际城市
                nameTv.setText(city.getN());
                pyTv.setText(city.getP() + " " + city.getCountry());
            } else {
                nameTv.setText(city.getN());
                pyTv.setText("");
            }

            return itemView;
        }
    }

    /**
     * Adapter for the expandable list: each group is a named TypedList of cities, while filter
     * serves the search box by reading the database rather than the groups.
     */
    class TotalAdapter extends AbsEasyExpAdapter<TypedList<City>, City> {
        /**
         * Queries both city tables with the lowercased keyword and returns inland hits first, then
         * international hits only when the internation_enable preference reads 1. With the switch
         * off, a query matching 3 inland and 2 international cities returns just the 3 inland
         * ones. A null result from either query is skipped.
         */
        public List<City> filter(String keyWord) {
            keyWord = keyWord.toLowerCase();
            List<City> resultCities = new ArrayList<City>();
            boolean internationSwitchOn = SharePrefer.getValue(getContext(), 0, "prefer_hlhotel",
                    "internation_enable", 1) == 1;
            List<City> inlandCities = citiesDbHelper.queryInlandBykeyword(keyWord);
            List<City> internationCities = citiesDbHelper.queryInternationalCitiesByKeyword(keyWord);
            if (inlandCities != null) {
                resultCities.addAll(inlandCities);
            }
            if (internationCities != null && internationSwitchOn) {
                resultCities.addAll(internationCities);
            }

            return resultCities;
        }

        @Override
        public TypedList<City> getChildListData(int groupPosition) {
            // Each group is itself the child list, so children are found by indexing the group
            // list; groupPosition must be below the current group count.
            return super.getListData().get(groupPosition);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View cView,
                ViewGroup parent) {
            View itemView = cView;
            if (cView == null) {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.hl_cities_adapter, null);
            }

            TextView nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            TextView pyTv = (TextView) itemView.findViewById(R.id.pyTv);
            TextView more = (TextView) itemView.findViewById(R.id.tv_search_more);
            View divider = itemView.findViewById(R.id.divider);

            City city = getChildListData(groupPosition).get(childPosition);
            if (city.getCityType() == 2) { // 国际城市
                nameTv.setText(city.getN());
                pyTv.setText(city.getP() + " " + city.getCountry());
            } else {
                nameTv.setText(city.getN());
                pyTv.setText("");
            }

            // The 查询更多城市 entry is a placeholder City that init or tuanInit appends to a hot group;
            // it shows in the tv_search_more view in place of the two name rows. Both branches
            // reset visibility, because converted views move between placeholder rows and real
            // rows.
            if ("查询更多城市".equals(city.getN())) {
                more.setVisibility(View.VISIBLE);
                more.setText(city.getN());
                nameTv.setVisibility(View.GONE);
                pyTv.setVisibility(View.GONE);

            } else {
                more.setVisibility(View.GONE);
                nameTv.setVisibility(View.VISIBLE);
                pyTv.setVisibility(View.VISIBLE);
            }

            // The divider is hidden under the last child of each group, so a group does not end in
            // a separator.
            if (isLastChild) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            return itemView;
        }

        @Override
        public View getGroupView(int pos, boolean isExpanded, View cView, ViewGroup viewgroup) {
            View itemView = cView;
            // Headers are built in code rather than inflated; only a fresh view gets the colours
            // and the 10dp horizontal, 3dp vertical padding.
            if (cView == null) {
                TextView tv = new TextView(getContext());
                tv.setBackgroundColor(0xffe2e8ee);
                tv.setTextColor(0xff797a7b);
                int hPad = Px.dp2px(getContext(), 10);
                int vPad = Px.dp2px(getContext(), 3);
                tv.setPadding(hPad, vPad, hPad, vPad);
                // setOnClickListener makes the view clickable even with a null listener, so the
                // header takes taps itself instead of the list collapsing the group.
                tv.setOnClickListener(null);
                itemView = tv;
            }

            TypedList<City> ac = getChildListData(pos);
            ((TextView) itemView).setText(ac.getName());
            return itemView;
        }

    }

    // 进入弹框默认显示内陆城市
    private int cityType = 1;
    private List<TypedList<City>> inlandAllCities = new LinkedList<TypedList<City>>();
    private List<TypedList<City>> inlandHotCities = new LinkedList<TypedList<City>>();
    private List<TypedList<City>> interHotCities = new LinkedList<TypedList<City>>();
    /**
     * Collects every group passed to init and tuanInit; each call appends, and the hot-group scans
     * walk the whole accumulated list.
     */
    private List<TypedList<City>> allCitites = new LinkedList<TypedList<City>>();
    /**
     * Hot groups that init picks for the default view, in the order found.
     */
    private List<TypedList<City>> allHotCities = new LinkedList<TypedList<City>>();
    /**
     * Holds at most the one domestic hot group chosen by tuanInit.
     */
    private List<TypedList<City>> allHotCitiesTuan = new LinkedList<TypedList<City>>();
    /**
     * These flags ensure that init adds the domestic and the international hot group to
     * allHotCities at most once each, even across repeated calls.
     */
    private boolean loadhotcityoneTime = false;
    private boolean loadhotcityoneTimeIner = false;

    CitiesDbHelper citiesDbHelper;
    ViewGroup resultLay;
    EditText searchEt;
    /**
     * 查询界面右侧的 ‘取消’
     */
    View cancelBtn;
    TotalAdapter totalAdap;
    ResultAdapter resultAdap;
    /**
     * 选中的City
     */
    City selectedCity;
    /**
     * May be null; it is checked before every notify.
     */
    SelectListener<City> selectListen;

    /**
     * Inland history is chosen only in inland mode (cityType 1) for a city that is not type 2;
     * every other case writes international history. For example, cityType 1 with a type-2 city
     * goes to history_international_cities.
     */
    final void saveHistoryRecord(City selCity) {
        String filename = null;
        HotelCmnData historyCmnData = null;

        // 保存历史搜索记录
        if (cityType == 1 && selCity.getCityType() != 2) { // 内陆
            filename = "history_inland_cities";
            historyCmnData = ShareObj.getSharedObj(getContext(), HotelCmnData.class, "share_obj",
                    "history_inland_cities");
        } else { // 国际
            filename = "history_international_cities";
            historyCmnData = ShareObj.getSharedObj(getContext(), HotelCmnData.class, "share_obj",
                    "history_international_cities");
        }

        // On first use nothing is stored yet, so an empty record and list are started.
        if (historyCmnData == null) {
            historyCmnData = new HotelCmnData();
        }

        if (historyCmnData.getCitys() == null) {
            historyCmnData.setCitys(new ArrayList<City>());
        }

        /** 如果重复某个城市, 置顶 */
        historyCmnData.getCitys().remove(selCity);
        // Removing before inserting at index 0 moves a re-picked city (as City.equals matches it)
        // to the front instead of listing it twice.
        historyCmnData.getCitys().add(0, selCity);

        // 只保留最近的10条纪录
        if (historyCmnData.getCitys().size() > 10) {
            // Only one city is added per call, so dropping the last entry keeps the cap: 10 stored
            // plus a new city gives 11, and the oldest is dropped, leaving 10.
            historyCmnData.getCitys().remove(historyCmnData.getCitys().size() - 1);
        }

        ShareObj.setSharedObj(getContext(), historyCmnData, "share_obj", filename);
    }

    private TextView btn_inland;
    private TextView btn_international;
    /**
     * 搜索结果标题
     */
    private TextView resultTv;
    /**
     * 搜索结果为空时提示 " 没有找到相关的城市 "
     */
    private TextView resultNullTv;
    private ExpandableListView totalLv;

    private ListView resultLv;

    /**
     * Default view: resets the search, then shows one 最近搜索 group that merges inland history with
     * international history (the latter only when the switch reads 1), followed by allHotCities.
     */
    private void showAllCities() {
        // performClick runs the cancel handler, which clears the text, focus, result layer and
        // keyboard.
        cancelBtn.performClick();

        SpannableStringBuilder htmlText = new SpannableStringBuilder("输入国内外城市中文或英文");
        // Colours characters 2 to 4 of the hint, the 国内外 part; EXCLUSIVE_INCLUSIVE lets text
        // inserted at the span's end take the colour.
        htmlText.setSpan(new ForegroundColorSpan(Color.argb(0xFF, 0x45, 0x95, 0xea)), 2, 5,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        searchEt.setHint(htmlText);

        if (totalAdap != null) {
            List<TypedList<City>> total = new LinkedList<TypedList<City>>();
            HotelCmnData interHistoryCmnData = ShareObj.getSharedObj(getContext(), HotelCmnData.class, "share_obj",
                    "history_international_cities");// 最近搜索国际
            HotelCmnData inteHistoryCmnData = ShareObj.getSharedObj(getContext(), HotelCmnData.class, "share_obj",
                    "history_inland_cities");// 最近搜索内陆
            boolean mOpenInter = SharePrefer.getValue(getContext(), 0, "prefer_hlhotel",
                    "internation_enable", 1) == 1;
            TypedList<City> recentItem = new TypedList<City>();
            recentItem.setName("最近搜索");
            if (inteHistoryCmnData != null) {
                recentItem.addAll(inteHistoryCmnData.getCitys());// 最近搜索 内陆
            }

            if (interHistoryCmnData != null && mOpenInter) {// 最近搜索 国际
                recentItem.addAll(interHistoryCmnData.getCitys());
            }
            // The recent group is added only when some history exists, so on first use only hot
            // groups appear.
            if (recentItem.size() > 0) {
                total.add(recentItem);
            }

            // The recent group is passed first, with true, and the hot groups after it, with
            // false; this order puts 最近搜索 above them.
            totalAdap.addData(total, true);

            totalAdap.addData(allHotCities, false);
            // 默认所有group平展
            for (int i = 0; i < totalAdap.getGroupCount(); ++i) {
                totalLv.expandGroup(i);
            }
            totalLv.setSelectedGroup(0);
        }

    }

    /**
     * Variant used after tuanInit: the same reset and hint, in another colour, but it lists only
     * allHotCitiesTuan, with no recent-search group.
     */
    private void showAllcitiesTuan() {
        cancelBtn.performClick();

        SpannableStringBuilder htmlText = new SpannableStringBuilder("输入国内外城市中文或英文");
        htmlText.setSpan(new ForegroundColorSpan(Color.argb(0xFF, 0x35, 0xa1, 0xe2)), 2, 5,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        searchEt.setHint(htmlText);

        if (totalAdap != null) {
            totalAdap.addData(allHotCitiesTuan, true);

            // 默认所有group平展
            for (int i = 0; i < totalAdap.getGroupCount(); ++i) {
                totalLv.expandGroup(i);
            }
            totalLv.setSelectedGroup(0);

        }

    }

    /**
     * Runs when the search text turns blank; unlike the cancel button, it leaves the text and
     * focus as they are.
     */
    final void hideResultLay() {
        cancelBtn.setVisibility(View.GONE);
        resultLay.setVisibility(View.GONE);
    }

    /**
     * Switches to inland mode. cityType 1 makes later picks save to inland history, the switcher
     * buttons are restyled, and the list shows inland history plus inlandHotCities.
     */
    final void showInlandCities() {
        // 清空界面上的搜索文本框，同时close掉“取消”
        cancelBtn.performClick();

        Spanned htmlText = Html.fromHtml("<small color=\"#b3b3b3\">输入城市中文或拼音</small>");
        searchEt.setHint(htmlText);

        cityType = 1;

        btn_inland.setBackgroundResource(R.drawable.hl_switcher_left_bg);
        btn_inland.setTextColor(0xff4569ae);
        btn_international.setBackgroundResource(android.R.color.transparent);
        btn_international.setTextColor(0xffb4dbff);

        if (totalAdap != null) {
            List<TypedList<City>> total = new LinkedList<TypedList<City>>();
            HotelCmnData inlandHistoryCmnData = ShareObj.getSharedObj(getContext(), HotelCmnData.class, "share_obj",
                    "history_inland_cities");
            // Here the recent group is added whenever a stored record exists, even one with an
            // empty list, whereas showAllCities checks the size.
            if (inlandHistoryCmnData != null) {
                TypedList<City> recentItem = new TypedList<City>();
                recentItem.setName("最近搜索");
                recentItem.addAll(inlandHistoryCmnData.getCitys());
                total.add(recentItem);
            }
            totalAdap.addData(total, true);

            totalAdap.addData(inlandHotCities, false);
            // 默认所有group平展
            for (int i = 0; i < totalAdap.getGroupCount(); ++i) {
                totalLv.expandGroup(i);
            }
            totalLv.setSelectedGroup(0);

        }
    }

    /**
     * Mirror of showInlandCities for international mode; cityType 2 sends every later pick to
     * international history.
     */
    final void showInternationalCities() {
        // 清空界面上的搜索文本框，同时close掉“取消”
        cancelBtn.performClick();

        Spanned htmlText = Html.fromHtml("<small color=\"#ffc2c2\">输入国际城市名称(中/英文)，如:巴黎</small>");
        searchEt.setHint(htmlText);

        cityType = 2;

        btn_inland.setBackgroundResource(android.R.color.transparent);
        btn_inland.setTextColor(0xffb4dbff);
        btn_international.setBackgroundResource(R.drawable.hl_switcher_right_bg);
        btn_international.setTextColor(0xff4569ae);

        if (totalAdap != null) {
            List<TypedList<City>> total = new LinkedList<TypedList<City>>();
            HotelCmnData interHistoryCmnData = ShareObj.getSharedObj(getContext(), HotelCmnData.class, "share_obj",
                    "history_international_cities");
            if (interHistoryCmnData != null) {
                TypedList<City> recentItem = new TypedList<City>();
                recentItem.setName("最近搜索");
                recentItem.addAll(interHistoryCmnData.getCitys());
                total.add(recentItem);
            }
            totalAdap.addData(total, true);

            totalAdap.addData(interHotCities, false);
            // 默认所有group平展
            for (int i = 0; i < totalAdap.getGroupCount(); ++i) {
                totalLv.expandGroup(i);
            }
            totalLv.setSelectedGroup(0);

        }
    }

    /**
     * Builds the dialog from hl_cities_dlg and wires every control; with no data passed yet, the
     * list can hold at most a recent-search group.
     */
    public CitiesDlg(Context context) {
        super(context);
        setContentView(R.layout.hl_cities_dlg);

        citiesDbHelper = CitiesDbHelper.getDatebaseHelper(context);

        // 【back】
        ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        // 【btn_inland】
        btn_inland = (TextView) findViewById(R.id.btn_inland);
        btn_inland.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showInlandCities();
            }
        });

        // 【btn_international】
        btn_international = (TextView) findViewById(R.id.btn_international);
        btn_international.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showInternationalCities();
            }
        });

        // 【searchEt】
        searchEt = (EditText) findViewById(R.id.searchEt);
        // Returning false leaves focus and keyboard handling to the EditText; the touch only
        // re-shows the cursor that show hides.
        searchEt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                searchEt.setCursorVisible(true);
                return false;
            }
        });
        searchEt.addTextChangedListener(new AbsTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

                // Every edit reruns the search on the trimmed text; text that Str.nil reports as
                // blank hides the result layer instead.
                String text = editable.toString().trim();
                if (Str.nil(text)) {
                    hideResultLay();
                } else {
                    showResultLay(text);
                }
            }

        });

        // 【cancelBtn】
        cancelBtn = findViewById(R.id.cancelBtn);
        cancelBtn.setVisibility(View.GONE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Setting null text also fires afterTextChanged, which hides the result layer
                // through hideResultLay.
                searchEt.setText(null);
                searchEt.clearFocus();
                cancelBtn.setVisibility(View.GONE);
                resultLay.setVisibility(View.GONE);

                ImeUtil.hideIme(getContext(), searchEt, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // 【totalLv】
        totalLv = (ExpandableListView) findViewById(R.id.totalLv);
        totalLv.setGroupIndicator(new ColorDrawable(Color.TRANSPARENT));
        totalAdap = new TotalAdapter();
        totalLv.setAdapter(totalAdap);
        totalLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListview, View view, int groupPosition,
                    int childPosition, long id) {

                // selectedCity is assigned before the placeholder check, so it holds whichever row
                // was tapped.
                selectedCity = totalAdap.getChildListData(groupPosition).get(childPosition);
                // The placeholder row opens the search instead of selecting a city, by focusing
                // the box and toggling the soft keyboard.
                if ("查询更多城市".equals(selectedCity.getN())) {
                    searchEt.requestFocus();
                    searchEt.setCursorVisible(true);

                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                } else {
                    // The listener is told first and the history saved after it; returning true
                    // marks the click as handled.
                    if (selectListen != null) {
                        selectListen.onSelect(selectedCity);
                    }
                    saveHistoryRecord(selectedCity);// 保存历史搜索记录
                }

                return true;
            }
        });

        // 【resultLv】
        resultLv = (ListView) findViewById(R.id.resultLv);
        resultAdap = new ResultAdapter();
        resultLv.setAdapter(resultAdap);
        resultLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {

                // Search results take the same path as grouped rows: notify, then save to history.
                selectedCity = resultAdap.getItem(position);
                if (selectListen != null) {
                    selectListen.onSelect(selectedCity);
                }
                saveHistoryRecord(selectedCity);// 保存历史搜索记录

            }
        });

        // 【resultTv】
        resultTv = (TextView) findViewById(R.id.resultTv);

        // 【resultNullTv】
        resultNullTv = (TextView) findViewById(R.id.resultNullTv);

        // 【resultLay】
        resultLay = (ViewGroup) findViewById(R.id.resultLay);
        resultLay.setVisibility(View.GONE);

        // This call must stay last, because init and showAllCities use searchEt, cancelBtn,
        // resultLay, totalAdap and totalLv, which are all set above.
        init(null, null);
    }

    public City getSelectedCity() {
        return selectedCity;
    }

    /**
     * Same count that show checks before opening.
     */
    public int groupSize() {
        return totalAdap.getGroupCount();
    }

    /**
     * 要显示全部的城市
     * 
     * @param interAllCities 传入值无作用, 国际城市是从数据库读取
     */
    public void init(List<TypedList<City>> inlandAllCities, List<TypedList<City>> interAllCities) {
        boolean mOpenInter = SharePrefer.getValue(getContext(), 0, "prefer_hlhotel", "internation_enable", 1) == 1;
        findViewById(R.id.titleTv).setVisibility(View.VISIBLE);
        findViewById(R.id.switcher_inter).setVisibility(View.GONE);
        searchEt.clearFocus();
        cancelBtn.setVisibility(View.GONE);
        resultLay.setVisibility(View.GONE);

        if (inlandAllCities != null) {
            this.inlandAllCities = inlandAllCities;
            this.allCitites.addAll(this.inlandAllCities);
            for (TypedList<City> tl : allCitites) {
                // Because of the flag, a later call that brings a new 国内热门 group adds nothing more
                // to allHotCities.
                if ("国内热门".equals(tl.getName()) && !loadhotcityoneTime) {
                    allHotCities.add(tl);//当前热门城市

                    loadhotcityoneTime = true;
                    if (!mOpenInter) {
                        tl.add(new City("查询更多城市"));
                    }
                }
                if ("国际热门".equals(tl.getName()) && !loadhotcityoneTimeIner && mOpenInter) {
                    allHotCities.add(tl);

                    tl.add(new City("查询更多城市"));
                    loadhotcityoneTimeIner = true;
                }
            }
        }

        showAllCities();
    }

    //刷新外面城市按钮
    public void refreshInternationalCityBtn() {
        boolean mOpenInter = SharePrefer.getValue(getContext(), 0, "prefer_hlhotel", "internation_enable", 1) == 1;
        findViewById(R.id.titleTv).setVisibility(View.GONE);
        findViewById(R.id.switcher_inter).setVisibility(View.GONE);
    }

    /**
     * 监听city的select事件
     */
    public void setSelectListener(SelectListener<City> selectListen) {
        this.selectListen = selectListen;
    }

    public void setSelectedCity(City selectedCity) {
        this.selectedCity = selectedCity;
    }

    @Override
    public void show() {

        //未加载到数据不显示
        if (totalAdap.getGroupCount() > 0) {
            super.show();
            // 清空
            searchEt.setText(null);
            cancelBtn.setVisibility(View.GONE);
            resultLay.setVisibility(View.GONE);

            showAllCities();
            searchEt.setCursorVisible(false);
        } else {
            Toaster.shows(getContext(), "城市数据加载失败！");
        }

    }

    //打开团购页面显示 国内城市
    public void tuanInit(List<TypedList<City>> inlandAllCities) {
        // Like init, but it keeps only the 国内热门 group, storing it in allHotCitiesTuan.
        boolean mOpenInter = SharePrefer.getValue(getContext(), 0, "prefer_hlhotel", "internation_enable", 1) == 1;

        // 隐藏那个内陆/国外的选择器
        findViewById(R.id.titleTv).setVisibility(View.VISIBLE);
        findViewById(R.id.switcher_inter).setVisibility(View.GONE);
        searchEt.clearFocus();
        cancelBtn.setVisibility(View.GONE);
        resultLay.setVisibility(View.GONE);

        if (inlandAllCities != null) {
            this.inlandAllCities = inlandAllCities;
            this.allCitites.addAll(this.inlandAllCities);
            for (TypedList<City> tl : allCitites) {
                // isEmpty keeps only the first 国内热门 found. The placeholder is appended only when
                // the group does not already end with one: [A, B] becomes [A, B, 查询更多城市], while a
                // group already marked by init stays unchanged.
                if ("国内热门".equals(tl.getName()) && allHotCitiesTuan.isEmpty()) {
                    allHotCitiesTuan.add(tl);

                    if (tl.size() == 0 || !"查询更多城市".equals(tl.get(tl.size() - 1).getN())) {
                        tl.add(new City("查询更多城市"));
                    }

                }
            }
        }

        showAllcitiesTuan();
    }

    /**
     * Replaces the result list with filter's matches for text and shows the empty-result message
     * only when there are none; the cancel button becomes visible so the search can be dismissed.
     */
    final void showResultLay(String text) {
        cancelBtn.setVisibility(View.VISIBLE);
        resultLay.setVisibility(View.VISIBLE);

        // 显示查找的城市
        resultAdap.addData(this.totalAdap.filter(text), true);
        resultTv.setText("搜索到的城市");
        resultNullTv.setText("没有找到相关的城市");
        resultNullTv.setVisibility(resultAdap.getCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
