/*
 * Long-press handler that opens the activity's copy dialog for a captured text view, passing the
 * view and its current text.
 */
package com.talvonia.view;

import android.view.View;
import android.widget.TextView;

class TicketOrderDetailActivity$6 implements View.OnLongClickListener {
    final TicketOrderDetailActivity activity;

    TicketOrderDetailActivity$6(TicketOrderDetailActivity ticketorderdetailactivity, TextView paramTextView) {
        this.activity = ticketorderdetailactivity;
        this.rule_desc = paramTextView;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.showCopyDialog(this.rule_desc, this.rule_desc.getText());
        // Returning false leaves the long press unconsumed, so other long-press handling can still
        // run.
        return false;
    }

    private final TextView rule_desc;
}
