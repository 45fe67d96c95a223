/*
 * Dialog for choosing a number of rooms and, for each room, adults, children and each child's age.
 * A room picker adds or removes rows at the end of lay_rooms. Each row has adult and child pickers
 * plus one age view per child, and that age view's tag holds the chosen age, or -1 while no age is
 * chosen. A nested list dialog writes a tapped age into the tag of the age view it was opened for.
 * init rebuilds the rows from a RoomUsersInfoWrap, and confirm reads every row back into a new
 * wrap for the select listener.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drasavel.and.Client;
import com.drasavel.and.Px;
import com.drasavel.and.Toaster;
import com.drasavel.and.view.AbsEasyAdapter;
import com.drasavel.and.view.dlg.BigDlg;
import com.peltemex.cmn.httpdata.RoomUsersInfo;
import com.peltemex.cmn.httpdata.RoomUsersInfoWrap;
import com.peltemex.cmn.view.HlNumberPicker;
import com.peltemex.hotel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseRoomParamsDlg extends BigDlg {
    /**
     * One inflated row per room in display order, so child i is room i + 1.
     */
    ViewGroup lay_rooms;
    /**
     * Mirrors the number of rows so onPick can tell whether the room picker went up or down.
     */
    int currentRoomCount;
    /**
     * A single age dialog is shared by every child age view in every room.
     */
    ChildAgesListDlg ageListDlg;
    SelectListener selectListen;
    public interface SelectListener{
        void onSelect(RoomUsersInfoWrap roomUsersInfoWrap);
    }
    public ChooseRoomParamsDlg(Context context) {
        super(context);
        setContentView(R.layout.hl_choose_room_params_dlg);
        ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Builds one RoomUsersInfo per row from its pickers and age tags, then hands the whole
        // group to the listener and closes.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<RoomUsersInfo> roomUsersInfoList = new ArrayList<RoomUsersInfo>();
                for(int i = 0; i < lay_rooms.getChildCount(); i++){
                    RoomUsersInfo roomUsersInfo = new RoomUsersInfo();
                    View roomView = lay_rooms.getChildAt(i);
                    HlNumberPicker np_adult_count = (HlNumberPicker) roomView.findViewById(R.id.np_adult_count);
                    HlNumberPicker np_children_count = (HlNumberPicker) roomView.findViewById(R.id.np_children_count);
                    roomUsersInfo.setNumberOfAdults(np_adult_count.getNumber());
                    roomUsersInfo.setNumberOfChildren(np_children_count.getNumber());
                    ViewGroup lay_child_age = (ViewGroup)roomView.findViewById(R.id.lay_child_age);
                    StringBuilder childAges = new StringBuilder();
                    for(int i1 = 0; i1 < lay_child_age.getChildCount(); i1++){
                        // The tag is always an Integer, set by increaseChild or by the age dialog.
                        int age = (Integer)lay_child_age.getChildAt(i1).getTag();
                        // An age still at -1 stops the whole confirm: the toast is shown, the
                        // partial list is dropped, the listener is not called and the dialog stays
                        // open.
                        if(age < 0){
                            Toaster.shows(getContext(), "儿童年龄不能为空");
                            return;
                        }
                        childAges.append(age).append(",");
                    }
                    // Removes the trailing comma, so ages 3 and 0 give "3,0"; a room without
                    // children gets an empty string.
                    if(childAges.length() > 0) {
                        childAges.deleteCharAt(childAges.length() - 1);
                    }
                    roomUsersInfo.setChildAges(childAges.toString());
                    roomUsersInfoList.add(roomUsersInfo);
                }
                RoomUsersInfoWrap roomUsersInfoWrap = new RoomUsersInfoWrap();
                roomUsersInfoWrap.setRoomGroup(roomUsersInfoList);
                // The listener is called without a null check, so setSelectListener has to be
                // called before the user can confirm.
                selectListen.onSelect(roomUsersInfoWrap);
                dismiss();
            }
        });
        np_room_count = (HlNumberPicker) findViewById(R.id.np_room_count);
        // The room count is limited to 1 to 7.
        np_room_count.init(R.layout.hl_room_count_picker, R.id.subIv, R.id.addIv, R.id.numberTv, 1, 7, null);
        np_room_count.setPickListener(new HlNumberPicker.PickListener() {
            @Override
            public void onPick(int number) {
                // Each pick adds or removes one row only, so rows match the number only while the
                // picker moves one step at a time. Going from 2 to 3 adds a default row labelled
                // "房间3".
                if(number > currentRoomCount){
                    increaseRoom(number, null);
                }
                if(number < currentRoomCount){
                    decreaseRoom();
                }
                currentRoomCount = number;
            }
        });
        lay_rooms = (ViewGroup)findViewById(R.id.lay_rooms);
        ageListDlg = new ChildAgesListDlg(getContext());
    }
    /**
     * Declared here but assigned in the constructor before any listener can use it.
     */
    private HlNumberPicker np_room_count;

    /**
     * thisRoomIndex is only the 1-based label of the row. A null roomUsersInfo gives defaults of 2
     * adults and no children; otherwise the row is restored from it, including child ages.
     */
    final void increaseRoom(int thisRoomIndex, RoomUsersInfo roomUsersInfo){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.hl_choose_room_params_single_room, null);
        TextView tv_rooms_count = (TextView) view.findViewById(R.id.tv_rooms_count);
        tv_rooms_count.setText("房间" + thisRoomIndex);
        final ViewGroup group = (ViewGroup) view.findViewById(R.id.lay_child_age);
        HlNumberPicker np_adult_count = (HlNumberPicker) view.findViewById(R.id.np_adult_count);
        // Each room allows 1 to 4 adults.
        np_adult_count.init(R.layout.hl_room_count_picker, R.id.subIv, R.id.addIv, R.id.numberTv, 1, 4, null);
        if(roomUsersInfo == null){
            np_adult_count.setNumber(2);
        }else{
            np_adult_count.setNumber(roomUsersInfo.getNumberOfAdults());
        }
        np_adult_count.setPickListener(new HlNumberPicker.PickListener() {
            @Override
            public void onPick(int number) {
                refreshTxt(view);
            }
        });
        final HlNumberPicker np_children_count = (HlNumberPicker) view.findViewById(R.id.np_children_count);
        // Each room allows 0 to 3 children.
        np_children_count.init(R.layout.hl_room_count_picker, R.id.subIv, R.id.addIv, R.id.numberTv, 0, 3, null);
        if(roomUsersInfo == null){
            np_children_count.setNumber(0);
            // The tag stores the previous child count and must be set before any pick, because the
            // listener unboxes it.
            np_children_count.setTag(0);
        }else{
            np_children_count.setNumber(roomUsersInfo.getNumberOfChildren());
            np_children_count.setTag(roomUsersInfo.getNumberOfChildren());
        }
        np_children_count.setPickListener(new HlNumberPicker.PickListener() {
            @Override
            public void onPick(int number) {
                // Comparing with the stored count gives the direction: a tag of 1 and a pick of 2
                // adds one age view, then the tag becomes 2.
                int lastNumber = (Integer)np_children_count.getTag();
                if(number > lastNumber){
                    increaseChild(group);
                }
                if(number < lastNumber){
                    decreaseChild(group);
                }
                np_children_count.setTag(number);
                refreshTxt(view);
            }
        });
        // On restore, the age views are added directly rather than through onPick, since the tag
        // already holds the final count.
        if(roomUsersInfo != null && roomUsersInfo.getNumberOfChildren() > 0){
            // getChildAges must hold at least getNumberOfChildren comma-separated integers,
            // otherwise the indexing or the parsing below throws. "5,0" with 2 children restores
            // ages 5 and 0.
            String[] childAges = roomUsersInfo.getChildAges().split(",");
            for(int index = 0; index < roomUsersInfo.getNumberOfChildren(); index++){
                increaseChild(group, Integer.parseInt(childAges[index]));
            }
        }
        // Fills the summary text before the row is shown.
        refreshTxt(view);
        lay_rooms.addView(view);
    }

    /**
     * Always removes the last row, which is the highest-numbered room, and drops its choices.
     */
    final void decreaseRoom(){
        lay_rooms.removeViewAt(lay_rooms.getChildCount() - 1);
    }

    /**
     * A new child starts with no age chosen (-1), which confirm rejects until one is picked.
     */
    private void increaseChild(ViewGroup group){
        increaseChild(group, -1);
    }

    /**
     * Inflates one age view, stores the age in its tag and opens the shared age dialog for that
     * view when it is tapped.
     */
    final void increaseChild(ViewGroup group, int childAge){
        final View childAgeView = LayoutInflater.from(getContext()).inflate(R.layout.hl_choose_room_params_single_child, null);
        // the tag holds the chosen age, -1 while none is chosen
        childAgeView.setTag(childAge);
        childAgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageListDlg.show(childAgeView);
            }
        });
        TextView tv_age = (TextView) childAgeView.findViewById(R.id.tv_age);
        // Age 0 is shown as under one year; a negative age leaves the layout's own text in place.
        if(childAge == 0){
            tv_age.setText("小于1岁");
        }else if(childAge > 0) {
            tv_age.setText(String.format("%s岁", childAge));
        }
        group.addView(childAgeView);
    }

    /**
     * Removes the most recently added child, discarding that child's age.
     */
    final void decreaseChild(ViewGroup group){
        group.removeViewAt(group.getChildCount() - 1);
    }

    /**
     * Writes the row summary from the pickers' current values, for example "2成人1儿童" for 2 adults
     * and 1 child.
     */
    final void refreshTxt(View view){
        HlNumberPicker np_adult_count = (HlNumberPicker) view.findViewById(R.id.np_adult_count);
        HlNumberPicker np_children_count = (HlNumberPicker) view.findViewById(R.id.np_children_count);
        TextView tv_adult_and_children = (TextView) view.findViewById(R.id.tv_adult_and_children);
        tv_adult_and_children.setText(new StringBuilder(String.valueOf(np_adult_count.getNumber()))
                .append("成人").append(np_children_count.getNumber()).append("儿童").toString());
    }

    /**
     * Clears the rows and rebuilds one per RoomUsersInfo, labelled 1 to n. currentRoomCount is set
     * before the picker, so if setNumber reports a pick, the numbers already match and no row is
     * added or removed.
     */
    public void init(RoomUsersInfoWrap roomUsersInfoWrap){
        lay_rooms.removeAllViews();
        currentRoomCount = roomUsersInfoWrap.getRoomGroup().size();
        np_room_count.setNumber(currentRoomCount);
        for(int index = 0; index < currentRoomCount; index++){
            increaseRoom(index + 1, roomUsersInfoWrap.getRoomGroup().get(index));
        }
    }

    public void setSelectListener(SelectListener listener){
        this.selectListen = listener;
    }

    /**
     * Bottom-aligned list of ages 0 to 17, kept in the lower half of the screen by a top margin.
     * It is opened through show(View) for one child age view, and tapping an age writes it into
     * that view's text and tag, then closes.
     */
    class ChildAgesListDlg extends AbsCancelableScrollBigDlg{
        ChildAgesListAdapter adapter;
        public ChildAgesListDlg(Context context) {
            super(context);
            final List<Integer> ages = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17);
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setBackgroundColor(Color.WHITE);
            LinearLayout title = new LinearLayout(context);
            title.setBackgroundColor(context.getResources().getColor(R.color.business_dlg_title));
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setTextColor(0xff808080);
            int dp10 = Px.dp2px(context, 10);
            textView.setPadding(dp10, dp10, dp10, dp10);
            textView.setText("选择儿童年龄");
            title.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ListView lv = new ListView(context);
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setDivider(context.getResources().getDrawable(R.drawable.hl_devide_line));
            ll.addView(lv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // A top margin of half the device height, with bottom alignment and wrap-content
            // height, keeps the list below the middle of the screen.
            param.setMargins(0, Client.getDeviceHeight(context)/2, 0, 0);
            setContentView(ll, param);
            adapter = new ChildAgesListAdapter();
            lv.setAdapter(adapter);
            adapter.addData(ages, true);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    TextView tv_age = (TextView) childAgeView.findViewById(R.id.tv_age);
                    // position indexes ages directly, because the adapter was filled with this
                    // same list in the same order.
                    Integer age = ages.get(position);
                    if(age == 0){
                        tv_age.setText("小于1岁");
                    }else {
                        tv_age.setText(String.format("%s岁", age));
                    }
                    // This tag is what confirm reads and what the adapter compares against to mark
                    // the selection.
                    childAgeView.setTag(age);
                    dismiss();
                }
            });
        }

        /**
         * The age view the dialog was last opened for. It is set by show before super.show, so
         * getView reads the right tag.
         */
        View childAgeView;
        public void show(View view) {
            childAgeView = view;
            super.show();
        }

        /**
         * Each row is a text with a weight of 1 followed by a mark image; recycled rows are reused
         * through convertView.
         */
        class ChildAgesListAdapter extends AbsEasyAdapter<Integer> {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewGroup linearLayout = null;
                if (convertView == null) {
                    Context context = getContext();
                    LinearLayout layout = new LinearLayout(context);
                    linearLayout = layout;
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setGravity(Gravity.CENTER_VERTICAL);
                    int dp4 = Px.dp2px(context, 10);
                    layout.setPadding(dp4, dp4, dp4, dp4);
                    TextView tv = new TextView(context);
                    tv.setTextColor(Color.BLACK);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    ImageView img = new ImageView(context);
                    layout.addView(img, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    linearLayout = (ViewGroup)convertView;
                }
                // Child 0 is the text and child 1 is the image, following the order in which they
                // were added above.
                TextView textView = (TextView) linearLayout.getChildAt(0);
                ImageView imageView = (ImageView) linearLayout.getChildAt(1);
                imageView.setPadding(0, 0, 6, 0);
                Integer age = getItem(position);
                if (age == 0) {
                    textView.setText("小于1岁");
                } else {
                    textView.setText(String.format("%s岁", age));
                }
                // Only the row equal to the stored age gets the selection mark, so a tag of -1
                // marks no row.
                int currentValue = (Integer)childAgeView.getTag();
                if(age == currentValue) {
                    imageView.setImageResource(R.drawable.hl_select_shangquan);
                }else{
                    imageView.setImageResource(android.R.color.transparent);
                }
                return linearLayout;
            }
        }
    }
}
