package com.talvonia.view.ticket;

import android.app.Activity;

/**
 * Choosing the passengers of an order to refund or change (extras order_detail, refund_change_passengers, refund_or_change_flag): the orders issue's job.
 */
public class ChooseChaneOrRefundPassenger extends Activity {
}
