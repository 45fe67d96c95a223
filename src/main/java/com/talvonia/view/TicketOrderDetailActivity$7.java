/*
 * Pay button listener. Each click starts a new payable-lookup task for the current order, and that
 * task's result decides whether the payment screen opens.
 */
package com.talvonia.view;

import android.view.View;

import com.talvonia.control.pay.PayButtonClickListener;

class TicketOrderDetailActivity$7 implements PayButtonClickListener {
    final TicketOrderDetailActivity activity;

    TicketOrderDetailActivity$7(TicketOrderDetailActivity ticketorderdetailactivity) {
        this.activity = ticketorderdetailactivity;
    }

    @Override
    public void OnBtnClick(View paramView) {
        // The activity is passed twice, once as the owner whose fields the task reads and once as
        // its context.
        TicketOrderDetailActivity$GetPayableTask localGetPayableTask = new TicketOrderDetailActivity$GetPayableTask(this.activity, this.activity);
        String[] arrayOfString = new String[1];
        // mDetail must already be loaded, because the order id is read from it here.
        arrayOfString[0] = this.activity.mDetail.getOrderId();
        localGetPayableTask.safeExecute(arrayOfString);
    }
}
