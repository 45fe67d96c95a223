/*
 * Maps a link string to an action string and forwards actions to one listener set through init.
 * parseAction(String) chooses a lookup table from AppCfg.appType. It checks the tel: and
 * hbgjweblocalytics prefixes first, then the URI scheme, then the "type" query parameter. Any link
 * that matches nothing gets the bare class name. dealAction passes the context, link and action to
 * the listener, and shows a failure toast when the listener returns false or throws. If init has
 * not run, the call on the null listener throws, the exception is caught and logged, and the toast
 * is shown.
 */
package com.peltemex;

import android.content.Context;
import android.net.Uri;

import com.drasavel.and.Logger;
import com.drasavel.and.Toaster;

public class ActionUrl {
	private static final String TAG = ActionUrl.class.getSimpleName();
	/**
	 * Fully qualified class name, "com.peltemex.ActionUrl". Every action string below starts with it,
	 * and it is the fallback from parseAction(String).
	 */
	public static final String action = ActionUrl.class.getName();
	/**
	 * Returned for any url that starts with "tel:", before the url is parsed.
	 */
	public static final String action_tel = action + "_tel";
	/**
	 * Returned for any url that starts with "hbgjweblocalytics", in either table.
	 */
	public static final String action_ls = action + "_ls";

	public static final String EXTRA_URL = "EXTRA_URL";

	/**
	 * For example, action_hb_status is "com.peltemex.ActionUrl_action_hb_status". The hb and gt
	 * prefixes keep same-named types such as hotel apart.
	 */
	private static final String action_hb_ = action + "_action_hb_";
	public static final String action_hb_gtgj = action_hb_ + "gtgj";
	public static final String action_hb_status = action_hb_ + "status";
	public static final String action_hb_ticket = action_hb_ + "ticket";
	public static final String action_hb_ticketlist = action_hb_ + "ticketlist";
	public static final String action_hb_flower = action_hb_ + "flower";
	public static final String action_hb_ticketmain = action_hb_
			+ "ticketmain";
	public static final String action_hb_pro = action_hb_ + "pro";
	public static final String action_hb_inviteregister = action_hb_
			+ "inviteregister";
	public static final String action_hb_airportmain = action_hb_
			+ "airportmain";
	public static final String action_hb_personalmain = action_hb_
			+ "personalmain";
	public static final String action_hb_setinvitecode = action_hb_
			+ "setinvitecode";
	public static final String action_hb_statusmain = action_hb_
			+ "statusmain";
	public static final String action_hb_train = action_hb_ + "train";
	public static final String action_hb_checkin = action_hb_ + "checkin";
	public static final String action_hb_hotelmain = action_hb_ + "hotelmain";
	public static final String action_hb_hotellist = action_hb_ + "hotellist";
	public static final String action_hb_hotel = action_hb_ + "hotel";
	public static final String action_hb_getinvitecash = action_hb_
			+ "getinvitecash";
	public static final String action_hb_activeflightboard = action_hb_
			+ "activeflightboard";
	/**
	 * Its value also carries the hb prefix, giving
	 * "com.peltemex.ActionUrl_action_hb_hbgjwebshare". It is chosen for an hbgjwebshare scheme
	 * whatever the type parameter is.
	 */
	public static final String action_hbgjwebshare = action_hb_
			+ "hbgjwebshare";

	/**
	 * The gt actions come only from the appType 2 table. action_gt_hbgj is returned there for
	 * weixinhbgj and activityhbgj schemes, whatever their type.
	 */
	private static final String action_gt_ = action + "_action_gt_";
	public static final String action_gt_hbgj = action_gt_ + "hbgj";
	public static final String action_gt_gtticketdetail = action_gt_
			+ "gtticketdetail";
	public static final String action_gt_gtticketlist = action_gt_
			+ "gtticketlist";
	public static final String action_gt_gtticketmain = action_gt_
			+ "gtticketmain";
	public static final String action_gt_personal = action_gt_ + "personal";
	public static final String action_gt_share = action_gt_ + "share";
	public static final String action_gt_sendorder = action_gt_ + "sendorder";
	public static final String action_gt_gtstation = action_gt_ + "gtstation";
	public static final String action_gt_openservicephone = action_gt_
			+ "openservicephone";
	public static final String action_gt_gttrainmain = action_gt_
			+ "gttrainmain";
	public static final String action_gt_hotelmain = action_gt_ + "hotelmain";
	public static final String action_gt_hotellist = action_gt_ + "hotellist";
	public static final String action_gt_hotel = action_gt_ + "hotel";

	/**
	 * Scheme prefixes are matched with startsWith, so a scheme such as "gtgjx" also counts as
	 * gtgj.
	 */
	private static final String url_weixinhbgj = "weixinhbgj";
	private static final String url_activityhbgj = "activityhbgj";
	private static final String url_gtgj = "gtgj";
	private static final String url_hbgjwebshare = "hbgjwebshare";

	/**
	 * Return true when the action was handled. Returning false or throwing makes dealAction show
	 * the failure toast.
	 */
	public interface ActionUrlListener {
		public boolean dealAction(Context context, String url, String action);
	}

	public static void dealAction(Context context, String url, String action) {
		boolean dealAction = false;
		try {
			// Before init, urlListen is null; the resulting exception is caught here and
			// dealAction stays false.
			dealAction = urlListen.dealAction(context, url, action);
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
		if (!dealAction)
			Toaster.shows(context, "链接打开失败！");
	}

	/**
	 * A single static listener for the whole process; each init call replaces it.
	 */
	private static ActionUrlListener urlListen;

	public static void init(ActionUrlListener urlListen) {
		ActionUrl.urlListen = urlListen;
	}

	/**
	 * appType 1 uses the hb table and 2 uses the gt table. Any other value leaves the result null
	 * unless the tel or localytics prefix matched.
	 */
	private static String parseAction(int appType, String url) {
		String action = null;
		// A null url skips both prefix checks. Any exception from parsing it is swallowed, and the
		// result stays null.
		if (url != null && url.startsWith("tel:")) {
			action = action_tel;
		} else if (url != null && url.startsWith("hbgjweblocalytics")) {
			action = action_ls;
		} else
			try {
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme() + "";
				// Android throws here for an opaque URI such as "weixinhbgj:abc", so such links
				// end in the catch with no action.
				String type = uri.getQueryParameter("type") + "";
				// Any scheme that starts with "http", such as https, is never mapped and falls
				// back to the class name.
				if (!scheme.startsWith("http")) {
					if (appType == 1) {
						// The order of these branches matters because each test is a prefix match.
						if (scheme.startsWith(url_weixinhbgj)) {
							if (type.equals("status")) {
								action = action_hb_status;
							} else if (type.equals("ticket")) {
								action = action_hb_ticket;
							} else if (type.equals("ticketlist")) {
								action = action_hb_ticketlist;
							} else if (type.equals("flower")) {
								action = action_hb_flower;
							} else if (type.equals("ticketmain")) {// 机票的主页
								action = action_hb_ticketmain;
							} else if (type.equals("pro")) {
								action = action_hb_pro;
							} else if (type.equals("inviteregister")) {
								action = action_hb_inviteregister;
							} else if (type.equals("airportmain")) {
								action = action_hb_airportmain;
							} else if (type.equals("personalmain")) {
								action = action_hb_personalmain;
							} else if (type.equals("setinvitecode")) {
								action = action_hb_setinvitecode;
							} else if (type.equals("statusmain")) {
								action = action_hb_statusmain;
							} else if (type.equals("train")) {
								action = action_hb_train;
							} else if (type.equals("checkin")) {
								action = action_hb_checkin;
							} else if (type.equals("hotelmain")) {
								action = action_hb_hotelmain;
							} else if (type.equals("hotellist")) {
								action = action_hb_hotellist;
							} else if (type.equals("hotel")) {
								action = action_hb_hotel;
							}
						} else if (scheme.startsWith(url_activityhbgj)) {
							// activityhbgj links map only these two type values; any other type
							// leaves the result null.
							if (type.equals("type_getinvitecash")) {
								action = action_hb_getinvitecash;
							} else if (type.equals("type_activeflightboard")) {
								action = action_hb_activeflightboard;
							}
						} else if (scheme.startsWith(url_hbgjwebshare)) {
							action = action_hbgjwebshare;
						} else if (scheme.startsWith(url_gtgj)) {
							action = action_hb_gtgj;
						}
					} else if (appType == 2) {
						if (scheme.startsWith(url_gtgj)) {
							if (type.equals("gtticketdetail")) {
								action = action_gt_gtticketdetail;
							} else if (type.equals("gtticketlist")) {
								action = action_gt_gtticketlist;
							} else if (type.equals("gtticketmain")) {
								action = action_gt_gtticketmain;
							} else if (type.equals("personal")) {
								action = action_gt_personal;
							} else if (type.equals("share")) {
								action = action_gt_share;
							} else if (type.equals("sendorder")) {
								action = action_gt_sendorder;
							} else if (type.equals("gtstation")) {
								action = action_gt_gtstation;
							} else if (type.equals("openservicephone")) {
								action = action_gt_openservicephone;
							} else if (type.equals("gttrainmain")) {
								action = action_gt_gttrainmain;
							} else if (type.equals("hotelmain")) {
								action = action_gt_hotelmain;
							} else if (type.equals("hotellist")) {
								action = action_gt_hotellist;
							} else if (type.equals("hotel")) {
								action = action_gt_hotel;
							}
						} else if (scheme.startsWith(url_weixinhbgj) || scheme.startsWith(url_activityhbgj)) {
							action = action_gt_hbgj;
						}
					}
				}

			} catch (Exception e) {
				// unparsable url: no action
			}
		// Null means no rule matched; the public overload replaces it.
		return action;
	}

	public static final String parseAction(String url) {
		String action = null;

		if (AppCfg.appType == 0) {
			action = parseAction(1, url);
		} else if (AppCfg.appType == 1) {
			action = parseAction(1, url);
		} else {
			action = parseAction(2, url);
		}

		return action == null ? ActionUrl.action : action;
	}
}
