package com.talvonia.view.ticket;

/**
 * The result list for routes abroad. The search home sends it the same route, dates and legs as
 * ResultList (plus cabin "b" and passengers "pass_sum", which the flight search does not filter by,
 * and "go"/"isSingle" for round trip or one-way), so it is that list.
 */
public class InternationalTicketList extends ResultList {
}
