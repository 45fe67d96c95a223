/*
 * Two-value enum telling a check-in click from a cancel-check-in click.
 */
package com.talvonia.view;

enum TicketOrderDetailActivity$ClickType {

    Checkin,

    CancelCheckin
}
