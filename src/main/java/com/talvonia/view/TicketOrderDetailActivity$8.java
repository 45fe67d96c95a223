/*
 * Time-up listener for the pay timer: when time runs out it resets the shared price info view and
 * hides the fee summary.
 */
package com.talvonia.view;

import android.view.View;

import com.talvonia.control.pay.TimeupListener;

class TicketOrderDetailActivity$8 implements TimeupListener {
    final TicketOrderDetailActivity activity;

    TicketOrderDetailActivity$8(TicketOrderDetailActivity ticketorderdetailactivity) {
        this.activity = ticketorderdetailactivity;
    }

    @Override
    public void onTimeup() {
        this.activity.com_price_info.reset();
        // The fee summary takes no layout space.
        this.activity.fee_summary_view.setVisibility(View.GONE);
    }
}
