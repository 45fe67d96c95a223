/*
 * Click handler that removes hyphens from the order's service phone, shows the activity's menu for
 * that number, then logs an event.
 */
package com.talvonia.view;

import android.view.View;

import com.talvonia.utility.method.AppUtils;

class TicketOrderDetailActivity$9 implements View.OnClickListener {
    final TicketOrderDetailActivity activity;

    TicketOrderDetailActivity$9(TicketOrderDetailActivity ticketorderdetailactivity) {
        this.activity = ticketorderdetailactivity;
    }

    @Override
    public void onClick(View paramView) {
        // getServicePhone() must not return null here; for example "400-123-4567" becomes
        // "4001234567".
        this.activity.showDialogMenu(this.activity.mDetail.getServicePhone().replaceAll("-",
                ""));
        AppUtils.logEvent();
    }
}
