/*
 * Base dialog that cancels itself when the user presses on the content container outside the view
 * it shows. The constructor sets a window animation and a cancel-on-touch listener on the
 * container, and setContentView makes the shown view clickable so that view keeps its own presses.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drasavel.and.view.dlg.BigDlg;
import com.peltemex.hotel.R;

public class AbsCancelableScrollBigDlg extends BigDlg {
    public AbsCancelableScrollBigDlg(Context context) {
        super(context);
        getWindow().setWindowAnimations(R.style.hl_dlgAni_trans_bt_tb);
        // a touch outside the clickable content cancels the dialog
        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Cancel only on the first event of a gesture, so one press cancels once.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cancel();
                }
                return true;
            }
        });
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layParam) {
        super.setContentView(view, layParam);
        // A clickable view consumes its presses, so they never reach the container listener that
        // cancels.
        view.setClickable(true);
    }
}
