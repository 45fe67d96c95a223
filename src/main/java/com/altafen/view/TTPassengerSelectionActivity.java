/*
 * Lets the user pick passengers from a list and hands the chosen ones back to the caller as a
 * MapModel. The list merges passengers held only in memory with the passenger manager's cached
 * list. init() reads the incoming selection and binds the views. It then splits the selection into
 * temporary and in-memory entries, rebuilds the list and ticks the entries already chosen. Ticking
 * flips a "selected" flag on the shared passenger maps, and refreshSelection() rebuilds the
 * selected list from the temporary entries plus the ticked rows. Adding or editing opens another
 * activity for a result. On return the list is rebuilt, the new passenger is auto-selected, and a
 * verification warning may appear.
 */
package com.altafen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altafen.adapter.PassengerEditListener;
import com.altafen.adapter.PassengerItemClickListener;
import com.altafen.adapter.PassengerListAdapter;
import com.altafen.config.UserConfig;
import com.altafen.control.AdWebView;
import com.altafen.core.ActivityWrapper;
import com.altafen.core.PageNotifyListener;
import com.altafen.manager.PassengerManager;
import com.altafen.manager.PassengerStore;
import com.altafen.model.AdBarModel;
import com.altafen.model.MapModel;
import com.altafen.utility.ConfigManager;
import com.altafen.utility.DialogUtils;
import com.altafen.utility.IdentityVerifyUtils;
import com.altafen.utility.TypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 乘客列表选择页<br>
 */
public class TTPassengerSelectionActivity extends ActivityWrapper {
    /**
     * Key of the result extra in which the add/modify page returns the key of the passenger it
     * just saved; onActivityResult stores it in _currentAddOrModifyKey.
     */
    public static final String INTENT_EXTRA_CURRENT_ADD_OR_MODIFY_PASSENGER_KEY = "TTPassengerAddOrModifyActivity.INTENT_EXTRA_CURRENT_ADD_OR_MODIFY_PASSENGER_KEY";
    /**
     * Key of the result extra holding a MapModel with "orgKey" and "newpassenger", used to replace
     * an edited in-memory passenger.
     */
    public static final String INTENT_EXTRA_MEMORY_EDIT_PARAM = "TTPassengerAddOrModifyActivity.INTENT_EXTRA_MEMORY_EDIT_PARAM";
    /** 所选择/编辑的乘客列表 */
    public static final String INTENT_EXTRA_SELECTED_PASSENGERS = "TTPassengerSelectionActivity.INTENT_EXTRA_ALL_PASSENGERS";
    /**
     * onActivityResult handles only these two request codes, and only REQUEST_CODE_ADD can trigger
     * the verification prompt.
     */
    private static final int REQUEST_CODE_ADD = 0;
    private static final int REQUEST_CODE_MODIFY = 1;
    /** 当前乘车人列表 */
    private List<Map<String, Object>> _allPassengers;
    /** 乘车人索引（按乘车人key） */
    Map<String, Map<String, Object>> _allPassengerIndexs;
    /** 选择列表 */
    List<Map<String, Object>> _selectedPassengers;
    /** 乘车人管理模块 */
    private PassengerManager _ttPassengerMgr;
    /** 乘车人列表适配器 */
    private PassengerListAdapter _ttAdapter;
    private View btn_back;
    private View btn_add;
    private ListView lv_passengers;
    private TextView tv_title;
    private TextView btn_submit;
    private AdWebView v_ad;
    private View v_studentPrompt;
    /** 列表上方边线，列表为空时，不显示 */
    private View lv_topLine;
    /** 当前添加或修改的乘车人 */
    private String _currentAddOrModifyKey;
    /** 本次添加或修改添加到内存中的乘车人 */
    private List<Map<String, Object>> _memoryPassengers;
    /**
     * Entries of the incoming selection flagged isTemp "1"; they are not listed, but
     * refreshSelection puts them at the front of every rebuilt selection.
     */
    private List<Map<String, Object>> _tempPassengers;

    /**
     * Click handler for the back, add and submit buttons, wired up in ready().
     */
    private View.OnClickListener _clickEvent = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_back) {
                finish();
            } else if (id == R.id.btn_add) {
                addPassenger();
            } else if (id == R.id.btn_submit) {
                comfirmSelection();
            }
        }
    };
    /**
     * Reloads the ad bar on each "GT_AD_UPDATED_COMPLETE" broadcast; it is registered only between
     * onResume and onPause.
     */
    private BroadcastReceiver mAdUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            initAd();
        }
    };

    /**
     * 执行添加乘助人操作
     */
    final void addPassenger() {
        MapModel mm = new MapModel();
        // Hands the current key-to-passenger index to the add page inside the MapModel parameter.
        mm.getMap().put("GTPassengerAddOrModifyActivity.INTENT_EXTRA_PASSENGER_INDEX_MAP", _allPassengerIndexs);
        // 跳转
        Intent intent = new Intent(getContext(), TTPassengerSelectAddOrModifyActivity.class);
        intent.putExtra("GTPassengerAddOrModifyActivity.INTENT_EXTRA_PARAM", mm);
        // The outcome comes back through onActivityResult with REQUEST_CODE_ADD.
        startActivityForResult(intent, REQUEST_CODE_ADD);
    }

    /**
     * 完成选择
     */
    final void comfirmSelection() {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        // Stored under "passengers", the same key initData reads, so the returned MapModel can be
        // passed back in on the next launch.
        dataMap.put("passengers", _selectedPassengers);
        // Reuses the launching intent, so any extras it carried go back with the result.
        Intent intent = getIntent();
        intent.putExtra(INTENT_EXTRA_SELECTED_PASSENGERS, new MapModel(dataMap));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gt_tt_passenger_selection_activity);

        init();
    }

    /**
     * 列表项目单击事件，选择乘车人/取消选择<br>
     */
    private PassengerItemClickListener onPassengerItemClickEvent = new PassengerItemClickListener() {

        @Override
        public void onItemClick(Map<String, Object> item) {
            // Only the value "1" counts as ticked; any other value is treated as unticked.
            String selected = TypeUtils.StrFromObjMap(item, "selected");
            // In student mode a new tick is refused unless passenger_type is "3"; unticking is
            // never blocked because the check needs selected to be other than "1".
            if (UserConfig.getInstance(getContext()).isStudentMode() && !"1".equals(selected)
                    && !"3".equals(TypeUtils.StrFromObjMap(item, "passenger_type"))) {
                DialogUtils.showMessage(getSelfContext(), "请从乘车人中选择学生旅客");
            } else if (!"1".equals(selected) && _selectedPassengers != null && _selectedPassengers.size() >= 5) {
                DialogUtils.showMessage(getSelfContext(), "一次最多只能选择5个乘车人");
            } else {
                // The flag is written into the same map the adapter shows, so refreshList(false)
                // only needs notifyDataSetChanged; refreshSelection then rebuilds the selected
                // list and the title.
                item.put("selected", "1".equals(selected) ? "0" : "1");

                refreshList(false);
                refreshSelection();
            }
        }
    };

    /**
     * The edit action opens the same page as adding, with the passenger map and the key index,
     * under REQUEST_CODE_MODIFY.
     */
    private PassengerEditListener onPassengerEditEvent = new PassengerEditListener() {

        @Override
        public void onEdit(Map<String, Object> editObj) {
            MapModel mm = new MapModel();
            mm.getMap().put("GTPassengerAddOrModifyActivity.INTENT_EXTRA_PASSENGER_INDEX_MAP", _allPassengerIndexs);
            mm.getMap().put("GTPassengerAddOrModifyActivity.INTENT_EXTRA_PASSENGER_MAP", editObj);
            // 跳转
            Intent intent = new Intent(getContext(), TTPassengerSelectAddOrModifyActivity.class);
            intent.putExtra("GTPassengerAddOrModifyActivity.INTENT_EXTRA_PARAM", mm);
            startActivityForResult(intent, REQUEST_CODE_MODIFY);
        }
    };

    /**
     * 初始化<br>
     */
    private void init() {
        // 初始化数据
        initData();
        // 准备UI
        ready();

        // Runs after ready() because it uses v_ad; ready() itself runs after initData() so its
        // null checks keep the incoming selection list instead of replacing it.
        initAd();
        // 准备数据
        saveTempPassengers();
        // 加载实际需要的数据
        load();
        // Ticks listed rows whose passengerkey appears in the incoming selection; the selected
        // list and title are rebuilt later by refreshSelection in onResume.
        refreshSelectPassengers();
    }

    final void initAd() {
        // The ad bar is shown only when the "choosePassengerAd" config value is non-empty;
        // otherwise it is hidden.
        String adUrl = ConfigManager.getInstance(getContext()).getConfig("choosePassengerAd");
        if (!TextUtils.isEmpty(adUrl)) {
            AdBarModel adInfo = new AdBarModel();
            adInfo.setUrl(adUrl);
            v_ad.setVisibility(View.VISIBLE);
            v_ad.loadAd(adInfo, null);
        } else {
            v_ad.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        Intent intent = getIntent();
        // Expects a MapModel whose map has a "passengers" list; without the extra, ready() leaves
        // an empty selection.
        if (intent.hasExtra(INTENT_EXTRA_SELECTED_PASSENGERS)) {
            MapModel mapModel = (MapModel) intent.getParcelableExtra(INTENT_EXTRA_SELECTED_PASSENGERS);
            Map<String, Object> map = mapModel.getMap();
            if (map != null) {
                _selectedPassengers = (List<Map<String, Object>>) map.get("passengers");
            }
        }
    }

    private void load() {
        // Builds the list straight away from the manager's current cache.
        refreshTTPassengers();
        _ttPassengerMgr.refreshPassengers("", false);
    }

    /**
     * 根据配置信息判断是否弹出身份核验未通过提示
     */
    private void promptIfNotVerify() {
        // 配置信息中存在身份核验的帮助地址
        String helpUrl = ConfigManager.getInstance(getContext()).getConfig("heyanhelpurl");
        // 添加的乘车人
        if (!TextUtils.isEmpty(helpUrl) && !TextUtils.isEmpty(_currentAddOrModifyKey)) {
            // 获取全部乘车人
            List<Map<String, Object>> allPassengers = _ttPassengerMgr.getPassengers();
            // Finds the passenger just added by comparing PassengerManager.getPassengerKey with
            // the returned key. This runs before refreshTTPassengers clears that key.
            if (allPassengers != null && !allPassengers.isEmpty()) {
                // 找到对应的乘车人
                Map<String, Object> currentPassenger = null;
                for (Map<String, Object> tmp : allPassengers) {
                    String key = PassengerManager.getPassengerKey(tmp);
                    if (_currentAddOrModifyKey.equals(key)) {
                        currentPassenger = tmp;
                        break;
                    }
                }
                // 判断是否需要提示
                if (currentPassenger != null) {
                    // 核验次数
                    String totalTimes = TypeUtils.StrFromObjMap(currentPassenger, "total_times");
                    String idCodeType = TypeUtils.StrFromObjMap(currentPassenger, "passenger_id_type_code");
                    String passengerName = TypeUtils.StrFromObjMap(currentPassenger, "passenger_name");
                    // 核验结果
                    Map<String, Object> verifyResult = IdentityVerifyUtils.getVerifyStatus(getContext(), totalTimes, idCodeType);
                    // The status comes from total_times and the ID type code; any description
                    // other than "已通过" shows the dialog.
                    if (!"已通过".equals(TypeUtils.StrFromObjMap(verifyResult, "desc"))) {
                        // Despite its name, this holds the help URL, captured for the click
                        // handler.
                        final String passengerKey = helpUrl;
                        DialogUtils.showDialog(getSelfContext(), "身份核验",
                                String.format("乘车人%s的身份信息核验未通过，无法正常购票，请查看核验须知。", passengerName),  "核验须知", "知道了",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // Button index 1 opens the help URL through
                                        // PassengerStore; other indices do nothing here.
                                        if (arg1 == 1) {
                                            // 查看核验须知
                                            PassengerStore.getInstance(getSelfContext()).openUrl(passengerKey);
                                        }
                                    }
                                }, true, null, true, true, 1);
                    }
                }

            }
        }

    }

    /**
     * 实例化组件<br>
     */
    private void ready() {
        lv_passengers = (ListView) findViewById(R.id.lv_passengers);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(_clickEvent);
        v_ad = (AdWebView) findViewById(R.id.v_ad);
        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(_clickEvent);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(_clickEvent);
        lv_topLine = findViewById(R.id.lv_topLine);

        // The manager is obtained here, so load() and the refresh methods must not run before
        // ready().
        _ttPassengerMgr = PassengerManager.getInstance(getSelfContext());

        v_studentPrompt = findViewById(R.id.student_prompt);
        // The student hint is shown only in student mode.
        v_studentPrompt.setVisibility(UserConfig.getInstance(getContext()).isStudentMode() ? View.VISIBLE : View.GONE);

        // Each list is created only if still null, which preserves the selection list initData may
        // already have set.
        if (_allPassengers == null) {
            _allPassengers = new ArrayList<Map<String, Object>>();
        }
        if (_selectedPassengers == null) {
            _selectedPassengers = new ArrayList<Map<String, Object>>();
        }
        if (_allPassengerIndexs == null) {
            _allPassengerIndexs = new HashMap<String, Map<String, Object>>();
        }
        if (_tempPassengers == null) {
            _tempPassengers = new ArrayList<Map<String, Object>>();
        }
        if (_memoryPassengers == null) {
            _memoryPassengers = new ArrayList<Map<String, Object>>();
        }
    }

    /**
     * 显示乘车人列表<br>
     */
    final void refreshList(boolean isReset) {
        // The adapter is created once, holds _allPassengers by reference and applies the "student"
        // filter in student mode.
        if (_ttAdapter == null) {
            _ttAdapter = new PassengerListAdapter(getSelfContext());
            _ttAdapter.setSelectable(true);
            _ttAdapter.setOnEditListener(onPassengerEditEvent);
            _ttAdapter.setOnItemClickListener(onPassengerItemClickEvent);
            _ttAdapter.setPassengers(_allPassengers);

            if (UserConfig.getInstance(getContext()).isStudentMode()) {
                _ttAdapter.setFilterType("student");
            }

            lv_passengers.setAdapter(_ttAdapter);
        }

        // A reset passes the list again and re-attaches the adapter; the non-reset path, used
        // after a single tick, only notifies.
        if (isReset) {
            _ttAdapter.setPassengers(_allPassengers);
            lv_passengers.setAdapter(_ttAdapter);

        } else {
            _ttAdapter.notifyDataSetChanged();
        }

        // The top border is hidden while the list is empty.
        if (_allPassengers.size() <= 0) {
            lv_topLine.setVisibility(View.GONE);
        } else {
            lv_topLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置当前已经选择乘车人的勾选状态<br>
     */
    final void refreshSelectPassengers() {
        // Matching uses the "passengerkey" field of each map.
        List<String> selectedPassengersKey = new ArrayList<String>();
        if (_selectedPassengers != null) {
            for (Map<String, Object> tempSelectedPassenger : _selectedPassengers) {
                selectedPassengersKey.add(TypeUtils.StrFromObjMap(tempSelectedPassenger, "passengerkey"));
            }
        }

        List<String> existPassengerKeys = new ArrayList<String>();
        if (_allPassengers != null) {
            // Every listed row is set to "1" or "0". For example, if the incoming keys are A and T
            // and the list holds A and B, then A becomes "1" and B becomes "0".
            for (Map<String, Object> tempPassenger : _allPassengers) {
                String passengerKey = TypeUtils.StrFromObjMap(tempPassenger, "passengerkey");
                if (selectedPassengersKey.contains(passengerKey)) {
                    existPassengerKeys.add(passengerKey);
                    tempPassenger.put("selected", "1");
                } else {
                    tempPassenger.put("selected", "0");
                }
            }
        }

        List<Map<String, Object>> toRemoveTempPassengers = new ArrayList<Map<String, Object>>();

        if (_tempPassengers != null) {
            for (Map<String, Object> map : _tempPassengers) {
                if (existPassengerKeys.contains(TypeUtils.StrFromObjMap(map, "passengerkey"))) {
                    toRemoveTempPassengers.add(map);
                }
            }
            // A temporary entry whose key now appears ticked in the list is dropped so
            // refreshSelection does not count that passenger twice.
            _tempPassengers.removeAll(toRemoveTempPassengers);
        }

        refreshList(true);
    }

    final void refreshSelection() {
        // Rebuilds in place: temporary entries first, then ticked rows in list order. For example,
        // temp [T] and ticked A, C give [T, A, C], and the title becomes "已选择3个乘车人".
        _selectedPassengers.clear();
        _selectedPassengers.addAll(_tempPassengers);

        if (_allPassengers != null) {
            for (Map<String, Object> p : _allPassengers) {
                if ("1".equals(TypeUtils.StrFromObjMap(p, "selected"))) {
                    _selectedPassengers.add(p);
                }
            }
        }

        updateSelectionStatus();
    }

    final void refreshTTPassengers() {
        // In-memory passengers come first, then the manager's cache, and the merged list is
        // sorted. A later entry with the same key overwrites the index entry, but both stay in the
        // list.
        List<Map<String, Object>> cacheTTPassengers = _ttPassengerMgr.getPassengers();

        _allPassengers.clear();
        _allPassengerIndexs.clear();

        if (_memoryPassengers != null && _memoryPassengers.size() > 0) {
            for (Map<String, Object> p : _memoryPassengers) {
                String index = PassengerManager.getPassengerKey(p);
                _allPassengerIndexs.put(index, p);
                _allPassengers.add(p);
            }
        }

        if (cacheTTPassengers != null) {
            for (Map<String, Object> p : cacheTTPassengers) {
                String index = PassengerManager.getPassengerKey(p);
                _allPassengerIndexs.put(index, p);
                _allPassengers.add(p);

                // A passenger just added or edited is appended to the selection when fewer than
                // five are chosen, so the following refreshSelectPassengers ticks it; the key is
                // cleared so later rebuilds do not add it again.
                if (!TextUtils.isEmpty(_currentAddOrModifyKey) && _currentAddOrModifyKey.equals(index)) {
                    if (_selectedPassengers.size() < 5) {
                        _selectedPassengers.add(p);
                    }
                    // 处理完一次后需要清空，否则每次都动作
                    _currentAddOrModifyKey = "";
                }
            }
        }

        sortAllPassengers();
        refreshList(true);
    }

    /**
     * Paired with unRegistAdReceiver in onPause.
     */
    private void registAdReceiver() {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("GT_AD_UPDATED_COMPLETE");

        registerReceiver(mAdUpdateReceiver, ifilter);
    }

    /**
     * An entry with isTemp "1" goes to the temporary list, otherwise one with ismemorypassenger
     * "1" goes to the in-memory list; any other entry stays only in the selection and is matched
     * against listed rows by key.
     */
    private void saveTempPassengers() {
        for (Map<String, Object> map : _selectedPassengers) {
            String isTemp = TypeUtils.StrFromObjMap(map, "isTemp");
            String isMemoryPassenger = TypeUtils.StrFromObjMap(map, "ismemorypassenger");

            if ("1".equals(isTemp)) {
                _tempPassengers.add(map);
            } else if ("1".equals(isMemoryPassenger)) {
                _memoryPassengers.add(map);
            }
        }
    }

    private void sortAllPassengers() {
    	if(_allPassengers != null){
    		// Sorts in place through the manager, so the adapter's list reference stays valid.
    		_ttPassengerMgr.sortPassengers(_allPassengers);
    	}
    }

    private void unRegistAdReceiver() {
        unregisterReceiver(mAdUpdateReceiver);
    }

    /**
     * 更新缓存中的乘车人信息
     * 
     * @param orignalPassengerKey
     * @param passenger
     */
    private void updateMemoryPassenger(String orignalPassengerKey, Map<String, Object> passenger) {
        // Acts only when the old key matches the passengerkey of an in-memory passenger. That
        // entry is replaced by the new map in the memory list and, if it was selected, in the
        // selection, where the new map goes at the end. If no in-memory passenger matches, nothing
        // changes.
        if (passenger != null && !TextUtils.isEmpty(orignalPassengerKey)) {
            List<Map<String, Object>> memoryPs = _memoryPassengers;
            List<Map<String, Object>> selectedPs = _selectedPassengers;

            Map<String, Object> originalPassenger = null;
            if (memoryPs != null) {
                for (Map<String, Object> p : memoryPs) {
                    if (TextUtils.equals(orignalPassengerKey, TypeUtils.StrFromObjMap(p, "passengerkey"))) {
                        originalPassenger = p;
                        break;
                    }
                }
            }

            // 在memory容器中找到
            if (originalPassenger != null) {
                if (memoryPs != null) {
                    memoryPs.remove(originalPassenger);
                    memoryPs.add(passenger);
                }

                if (selectedPs != null && selectedPs.contains(originalPassenger)) {
                    selectedPs.remove(originalPassenger);
                    selectedPs.add(passenger);
                }
            }
        }
    }

    private void updateSelectionStatus() {
        // Submit is enabled only while at least one passenger is selected, and the title shows the
        // count.
        if (_selectedPassengers != null && _selectedPassengers.size() > 0) {
            btn_submit.setEnabled(true);
            tv_title.setText(String.format("已选择%d个乘车人", _selectedPassengers.size()));
        } else {
            btn_submit.setEnabled(false);
            tv_title.setText("请选择乘车人");
        }
    }

    @Override
    public PageNotifyListener generatePageNotifyListener() {
        return new PageNotifyListener() {

            @Override
            public void onNotify(int notifyType, Bundle data) {
                // Notification type 15001 triggers a full rebuild of the list, the ticks and the
                // selection.
                if (notifyType == 15001) {
                    refreshTTPassengers();
                    refreshSelectPassengers();
                    refreshSelection();
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK
                && (requestCode == REQUEST_CODE_ADD || REQUEST_CODE_MODIFY == requestCode)) {

            if (data != null) {
                if (data.hasExtra(INTENT_EXTRA_CURRENT_ADD_OR_MODIFY_PASSENGER_KEY)) {
                    _currentAddOrModifyKey = data
                            .getStringExtra(INTENT_EXTRA_CURRENT_ADD_OR_MODIFY_PASSENGER_KEY);
                }

                if (data.hasExtra(INTENT_EXTRA_MEMORY_EDIT_PARAM)) {
                    MapModel mapModel = (MapModel) data
                            .getParcelableExtra(INTENT_EXTRA_MEMORY_EDIT_PARAM);
                    Map<String, Object> map = mapModel.getMap();
                    if (map != null) {
                        updateMemoryPassenger((String) map.get("orgKey"), (Map<String, Object>) map.get("newpassenger"));
                    }
                }

                // The prompt is limited to additions and must run before refreshTTPassengers
                // clears the returned key.
                if (requestCode == REQUEST_CODE_ADD) {
                    promptIfNotVerify();
                }
            }

            // The rebuild runs even when data is null; the selection list itself is refreshed by
            // onResume, which Android calls after onActivityResult.
            refreshTTPassengers();
            refreshSelectPassengers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recomputes the selection and title on every resume, including the first one after
        // init().
        refreshSelection();
        registAdReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregisters the receiver that was registered in onResume.
        unRegistAdReceiver();
    }
}
