/*
 * Collects guest names for a booking: one name field that is always read, plus extra rows in the
 * inflated layout that are shown or hidden one at a time. The constructor hides every row after
 * index 0. init picks single-guest mode, which fixes the count at one and ignores the extra rows.
 * addUser reveals or hides one row per call. getCount, getGuestInfo and validate read only rows
 * that are currently visible. Each extra row is cast to a RelativeLayout whose third child (index
 * 2) is taken as its EditText.
 */
package com.peltemex.cmn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.drasavel.and.Logger;
import com.drasavel.jav.JsonUtil;
import com.drasavel.jav.Str;
import com.peltemex.hotel.R;

import java.util.ArrayList;
import java.util.List;

public class BookRoomUsersView extends RelativeLayout {

    private static final String TAG = BookRoomUsersView.class.getSimpleName();

    private EditText userName0Et;
    private ViewGroup contentLay;
    private boolean singleUser;

    @SuppressWarnings("deprecation")
    public BookRoomUsersView(Context context, AttributeSet attrs) {
        super(context, attrs);

        contentLay = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.hl_book_room_users_view, null);
        addView(contentLay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        userName0Et = (EditText) findViewById(R.id.userName0Et);

        // Index 0 is skipped, so the first row stays visible and getCount returns 1 in multi-room
        // mode before any addUser call.
        for (int i = 1; i < contentLay.getChildCount(); i++) {
            contentLay.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * singleUser is false until this runs, so the view acts in multi-room mode before init.
     */
    public void init(boolean singleUser) {
        this.singleUser = singleUser;
        userName0Et.setHint(singleUser ? "真实入住人姓名" : "第1间房入住人姓名");
    }

    @SuppressWarnings("deprecation")
    public void addUser(boolean add) {
        // In single-user mode the call only logs, and the row layout is left unchanged.
        if (singleUser) {
            Logger.log(TAG, "singleUser");
        } else {
            if (add) {
                // Reveals the lowest-index hidden row and returns, so each call adds exactly one.
                // Example: with children 0..3 and rows 0 and 1 visible, add shows row 2. When all
                // rows are visible, nothing happens.
                for (int i = 1; i < contentLay.getChildCount(); i++) {
                    if (contentLay.getChildAt(i).getVisibility() == View.GONE) {
                        contentLay.getChildAt(i).setVisibility(View.VISIBLE);
                        ((EditText) ((RelativeLayout) contentLay.getChildAt(i)).getChildAt(2)).setVisibility(VISIBLE);
                        return;
                    }
                }
            } else {
                // Scans downward and stops at 1, so row 0 is never hidden and at least one row
                // stays visible.
                for (int i = contentLay.getChildCount() - 1; i > 0; i--) {
                    if (contentLay.getChildAt(i).getVisibility() == View.VISIBLE) {
                        contentLay.getChildAt(i).setVisibility(View.GONE);
                        ((EditText) ((RelativeLayout) contentLay.getChildAt(i)).getChildAt(2)).setVisibility(GONE);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 入住人数
     */
    public int getCount() {
        // In multi-room mode this counts every visible child, including index 0. In single-user
        // mode it is fixed at 1.
        int count = singleUser ? 1 : 0;
        if (!singleUser) {
            for (int i = 0; i < contentLay.getChildCount(); i++) {
                if (contentLay.getChildAt(i).getVisibility() == View.VISIBLE) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 例如： [ "liming", "hanmeimei" ]
     */
    public String getGuestInfo() {
        List<String> users = new ArrayList<String>();

        // The first name is always included, even when blank, so single-user mode yields a
        // one-element array.
        users.add(userName0Et.getText().toString().trim());

        if (!singleUser) {
            RelativeLayout ll;
            EditText et;
            for (int i = 1; i < contentLay.getChildCount(); i++) {
                ll = (RelativeLayout) contentLay.getChildAt(i);
                et = (EditText) ll.getChildAt(2);
                if (ll.getVisibility() == VISIBLE) {
                    users.add(et.getText().toString().trim());
                }
            }
        }

        return JsonUtil.toJson(users);
    }

    /** 第1间房入住人姓名 */
    public String getGuestName() {
        return userName0Et.getText().toString().trim();
    }

    public void input(String name) {
        userName0Et.setText(name);
    }

    /**
     * Returns null when every required name is filled; otherwise it returns the message for the
     * first empty field found. The first field is checked before the visible rows, which are
     * checked in index order.
     */
    public String validate() {
        String tips = singleUser ? "请输入入住人姓名！" : "请填写每间房的入住人姓名";

        if (Str.nil(userName0Et.getText())) {
            return tips;
        } else if (!singleUser) {
            RelativeLayout ll;
            EditText et;
            for (int i = 1; i < contentLay.getChildCount(); i++) {
                ll = (RelativeLayout) contentLay.getChildAt(i);
                et = (EditText) ll.getChildAt(2);
                if (ll.getVisibility() == VISIBLE && Str.nil(et.getText())) {
                    return tips;
                }
            }
        }

        return null;
    }
}
