/*
 * Handles a tap in a copy popup. It closes the popup and puts the captured text on the system
 * clipboard. It then shows a confirmation toast only when that text is non-empty.
 */
package com.talvonia.view;

import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.talvonia.control.PopupMenuWindow;
import com.talvonia.utility.method.AppUtils;

class TicketOrderDetailActivity$31 implements View.OnClickListener {
    final TicketOrderDetailActivity activity;

    TicketOrderDetailActivity$31(TicketOrderDetailActivity ticketorderdetailactivity, PopupMenuWindow popupmenuwindow, CharSequence charsequence) {
        this.activity = ticketorderdetailactivity;
        this.dialog = popupmenuwindow;
        this.copyText = charsequence;
    }

    @Override
    public void onClick(View paramView) {
        this.dialog.dismiss();
        ((ClipboardManager) activity.getSystemService("clipboard")).setText(this.copyText);
        // The clipboard is written even when the text is empty. Only the toast is skipped in that
        // case.
        if (!TextUtils.isEmpty(this.copyText)) {
            AppUtils.showToast("文本已复制到剪贴板。", this.activity);
        }
    }

    private final CharSequence copyText;
    private final PopupMenuWindow dialog;
}
