/*
 * Builds and sends the app's HTTP calls for hotel search and detail, booking, orders, payment, SMS
 * codes, rail-service login, sharing and updates, and returns each reply as a Data wrapper parsed
 * from XML. Most methods follow one path: choose the release or debug base URL by
 * AppCfg.DEBUG_HOST, start from HttpCmn's common parameters, add a pid and the call's own fields,
 * take the common headers, and hand everything to a new HttpDataRequest with a parser for the
 * expected body. Calls that carry identity or booking data add a uid and a sid signature from
 * AppEncoder, built from the same strings that go into the params. Card details are AES-encrypted
 * and Base64-encoded before sending, and payment-host calls run HttpCmn.ensurePayVersion on the
 * params last. Beyond the host fields and a log tag the class keeps no state; getGtAuth stores a
 * returned auth code in preferences, and two lookups report their timing through LsEv.
 */
package com.peltemex.cmn.http;

import android.content.Context;

import com.drasavel.and.SharePrefer;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.DateUtil;
import com.drasavel.jav.Str;
import com.drasavel.jav.secure.AesCipher;
import com.drasavel.jav.secure.Base64Coder;
import com.peltemex.AppCfg;
import com.peltemex.AppEncoder;
import com.peltemex.cmn.Logbug;
import com.peltemex.cmn.httpdata.AdWrap;
import com.peltemex.cmn.httpdata.AddrsWrap;
import com.peltemex.cmn.httpdata.AirportFlowerOrderDetail;
import com.peltemex.cmn.httpdata.BdAddrGroup;
import com.peltemex.cmn.httpdata.BdLatLng;
import com.peltemex.cmn.httpdata.BookResultData;
import com.peltemex.cmn.httpdata.CityDataInfoWrap;
import com.peltemex.cmn.httpdata.Data;
import com.peltemex.cmn.httpdata.FavorHotelsGroup;
import com.peltemex.cmn.httpdata.GtAuth;
import com.peltemex.cmn.httpdata.HbPassenger;
import com.peltemex.cmn.httpdata.HotelCmnDataWrap;
import com.peltemex.cmn.httpdata.HotelWrap;
import com.peltemex.cmn.httpdata.HotelsWrap;
import com.peltemex.cmn.httpdata.InternationalHotelWrap;
import com.peltemex.cmn.httpdata.InvoiceHistory;
import com.peltemex.cmn.httpdata.OrderCancel;
import com.peltemex.cmn.httpdata.OrderDelete;
import com.peltemex.cmn.httpdata.OrderWrap;
import com.peltemex.cmn.httpdata.OrdersWrap;
import com.peltemex.cmn.httpdata.OtherOrderList;
import com.peltemex.cmn.httpdata.PayResult;
import com.peltemex.cmn.httpdata.SamsungWalletTicketId;
import com.peltemex.cmn.httpdata.SinaUser;
import com.peltemex.cmn.httpdata.TradeSupportWrap;
import com.peltemex.cmn.httpdata.TxtWrap;
import com.peltemex.cmn.httpdata.UpdateDataWrap;
import com.peltemex.cmn.httpdata.User;
import com.peltemex.cmn.httpdata.VerifyResult;
import com.peltemex.cmn.httpdata.VersionCheck;
import com.peltemex.cmn.httpdataparser.AdWrapParser;
import com.peltemex.cmn.httpdataparser.AddrsWrapParser;
import com.peltemex.cmn.httpdataparser.AirportFlowerOrderDetailParser;
import com.peltemex.cmn.httpdataparser.BdAddrGroupParser;
import com.peltemex.cmn.httpdataparser.BdLatLngParser;
import com.peltemex.cmn.httpdataparser.BookResultDataParser;
import com.peltemex.cmn.httpdataparser.CityDataInfoWrapParser;
import com.peltemex.cmn.httpdataparser.DataErrorTagParser;
import com.peltemex.cmn.httpdataparser.DataParser;
import com.peltemex.cmn.httpdataparser.FavorHotelsGroupParser;
import com.peltemex.cmn.httpdataparser.GtAuthParser;
import com.peltemex.cmn.httpdataparser.HbPassengerParser;
import com.peltemex.cmn.httpdataparser.HotelCmnDataWrapParser;
import com.peltemex.cmn.httpdataparser.HotelWrapParser;
import com.peltemex.cmn.httpdataparser.HotelsWrapParser;
import com.peltemex.cmn.httpdataparser.InternationalHotelWrapParser;
import com.peltemex.cmn.httpdataparser.InvoiceHistoryParser;
import com.peltemex.cmn.httpdataparser.OrderCancelParser;
import com.peltemex.cmn.httpdataparser.OrderWrapParser;
import com.peltemex.cmn.httpdataparser.OrdersWrapParser;
import com.peltemex.cmn.httpdataparser.OtherOrderListParser;
import com.peltemex.cmn.httpdataparser.PayResultParser;
import com.peltemex.cmn.httpdataparser.SamsungWalletTicketIdParser;
import com.peltemex.cmn.httpdataparser.SinaUserParser;
import com.peltemex.cmn.httpdataparser.TradeSupportWrapParser;
import com.peltemex.cmn.httpdataparser.TxtWrapParser;
import com.peltemex.cmn.httpdataparser.UpdateDataWrapParser;
import com.peltemex.cmn.httpdataparser.VerifyResultParser;
import com.peltemex.cmn.httpdataparser.VersionCheckParser;
import com.peltemex.hotel.LsEv;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class HttpApi {
	/**
	 * Log tag used only by the debug line in searchHotels; as an instance field it is out of reach
	 * of the static getAirportFlowerOrderDetail.
	 */
	private final String TAG = HttpApi.class.getSimpleName();

	/**
	 * Release hosts for the main API, the rail service and the payment service; a call uses these
	 * unless AppCfg.DEBUG_HOST is set.
	 */
	public static final String HOST_1 = "http://api.hotelapp.example";
	public static final String HOST_1_GT = "http://rail.hotelapp.example:8080";
	public static final String HOST_1_PAYMENT = "https://secure.hotelapp.example";

	/**
	 * Debug hosts, chosen when AppCfg.DEBUG_HOST is true. Unlike the release hosts they are not
	 * final, so they can be reassigned at runtime. The version check has its own debug host, while
	 * in release it shares the main host.
	 */
	public static String HOST_0 = "http://test.devhost.example";
	public static String HOST_0_PAYMENT = "http://203.0.113.10:6608";
	public static String HOST_0_GT = "http://203.0.113.20:8080";
	public static String HOST_0_VERSION = "http://203.0.113.20:6080";

	/**
	 * Static, unlike the other calls, so it runs without an HttpApi instance. It fetches one order
	 * from the flower path with pid 825, where getOtherOrderList asks for the list with pid 824.
	 */
	public static Data<AirportFlowerOrderDetail> getAirportFlowerOrderDetail(Context ctx, String orderid, String couponid)
			throws IOException, XmlPullParserException {
		String url = HOST_1 + "/airport/flower";
		// Debug mode replaces the whole URL while keeping the path, and every method repeats this,
		// so a new or changed path must be written into both branches.
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/airport/flower";
		}

		// The call's own fields are added to the map cmnParams returns; a put with a key already
		// present replaces that value.
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", "825");
		params.put("orderid", orderid);
		params.put("couponid", couponid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		// The first sendRequest argument is false for this lookup, while the booking and
		// pay-result calls pass true. DataParser wraps the body parser so the reply comes back as
		// Data with the parsed object as its body.
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new AirportFlowerOrderDetailParser()));
	}
	
	/**
	 * Asks for a wallet ticket id for a hotel order with pid 630. Here pid goes in as an Integer,
	 * elsewhere as a String; both forms appear across the class.
	 */
	public Data<SamsungWalletTicketId> addSamsungWallet(Context ctx, String orderid)
			 throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 630);
		params.put("orderid", orderid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new SamsungWalletTicketIdParser()));
	}
	
	/**
	 * Converts a device coordinate through the hotel endpoint with pid 6003 and action
	 * ACTION_BD_MARS; lat and lon go in as Double values and the reply is parsed into BdLatLng.
	 */
	public Data<BdLatLng> bdLatLng(Context ctx, double geoLat, double geoLon) 
			throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", "6003");
		params.put("fromlat", geoLat);
		params.put("fromlon", geoLon);
		params.put("action", "ACTION_BD_MARS");

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new BdLatLngParser()));		
	}

	/**
	 * Looks up places matching key in a city with pid 6000, sending display name, city id, English
	 * name and country code together; none of them is checked for null here.
	 */
	public Data<BdAddrGroup> bdPoi(Context ctx, String cityDispName, String key, String cityId, String cityEn, String countryCode) 
			throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", "6000");
		params.put("city",cityDispName);
		params.put("key",key);
		params.put("cityid", cityId);
		params.put("cityen", cityEn);
		params.put("countrycode", countryCode);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new BdAddrGroupParser()));		
	}

	/**
	 * Places a hotel booking. The pid, date strings and uid computed first feed both the sid
	 * signature and the params, so each must stay the same string in both places; a card, if
	 * given, is encrypted before the params are built.
	 */
	public Data<BookResultData> bookRoom(Context ctx, String hotelid, String hotelname, String roomtypeid, String roomtypename, int roomcount, long arrivedate, long leavedate, 
			String rateplanid, String reservefield, float orginprice, float totalprice, int producttype, String contactphone, String contactname, String guestinfo, String guesttype, 
			int arrivetime, String cardinfo, String specialinfo, String invoiceinfo, int cancelable, int bContinue, String roomgroup)
					throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}

		// product type 4 is booked through its own pid
		String pid = "605";
		// Every other producttype, such as 1 or 3, keeps pid 605.
		if(4 == producttype){
			pid = "616";
		}
		// Dates arrive as long timestamps and are sent as yyyy-MM-dd strings; the same strings are
		// signed into the sid below.
		String arrivedatestr = DateUtil.getDateStr(arrivedate, "yyyy-MM-dd"); 
		String leavedatestr = DateUtil.getDateStr(leavedate, "yyyy-MM-dd");
		// uid_hb is read once and reused for the signature, the card key and the uid param, so all
		// three agree.
		String uid_hb = HttpCmn.getUid_hb(ctx);

		// The sid signs pid, hotel, both dates, room type and uid in this order and is upper-cased
		// with the default locale; changing one of these params without the matching sid argument
		// puts them out of step.
		String sid = AppEncoder.encode(ctx, pid, hotelid, arrivedatestr, leavedatestr, roomtypeid, uid_hb).toUpperCase(Locale.getDefault());

		// a guarantee card goes encrypted, as the pay calls send it
		try {
			// A card that Str.nil judges empty is sent unchanged, so bookings without one skip
			// encryption entirely.
			if (Str.nil(cardinfo) == false) {
				// Key bytes come from HttpCmn.getBankKey for this uid; both key and card text are
				// turned into bytes with the platform default charset.
				byte[] mi = AesCipher.encode(HttpCmn.getBankKey(uid_hb).getBytes(), cardinfo.getBytes());
				cardinfo = new String(Base64Coder.encode(mi, mi.length));
			}
		} catch (Exception e) {
			// Any encryption failure surfaces as a bare IOException with no message or cause, the
			// same type a network failure raises.
			throw new IOException();
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", pid);
		params.put("uid", uid_hb);
		params.put("sid", sid);

		params.put("hotelid", hotelid);
		params.put("hotelname", hotelname);
		params.put("roomtypeid", roomtypeid);
		params.put("roomtypename", roomtypename);
		params.put("roomcount", roomcount);
		params.put("arrivedate", arrivedatestr);
		params.put("leavedate", leavedatestr);
		params.put("rateplanid",rateplanid);
		
		params.put("orginprice", orginprice);
		params.put("totalprice", totalprice);
		params.put("producttype", producttype);
		params.put("contactphone", contactphone);
		params.put("contactname", contactname);
		params.put("guestinfo", guestinfo);
		params.put("guesttype", guesttype);

		// The arrival window runs from the hour before arrivetime to arrivetime: 18 gives 17:00
		// and 18:00, 9 gives 08:00 and 09:00, and 0 wraps the early bound to 23:00 with the late
		// bound 00:00. Values are not clamped, so 24 gives 23:00 and 24:00.
		params.put("arrivetimeearly", String.format("%1$02d:00", (arrivetime > 0 ? (arrivetime - 1) : 23)));
		params.put("arrivetimelate", String.format("%1$02d:00", arrivetime));
		params.put("specialinfo", specialinfo);
		// Holds the encrypted Base64 text when a card was given, otherwise the caller's value as
		// passed in.
		params.put("cardinfo", cardinfo);
		params.put("invoiceinfo", invoiceinfo);

		params.put("reservefield", reservefield);
		params.put("cancelable", cancelable);
		params.put("continue", bContinue);
		
		// The roomgroup argument is sent under the key roomno, while bookRoomInter sends its room
		// list under the key roomgroup.
		params.put("roomno", roomgroup);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		// Passes true as the first sendRequest flag, as the other booking and pay-result calls do.
		return new HttpDataRequest().sendRequest(true, url, headers, params, new DataParser<>(new BookResultDataParser()));
	}

	/**
	 * International booking with the fixed pid 6102; unlike bookRoom it sends no card or guest
	 * details, and it adds email and a cancellation rule.
	 */
	public Data<BookResultData> bookRoomInter(Context ctx, String hotelid, String hotelname, String roomtypeid, String roomtypename, String rateplanid
			, int roomcount, long arrivedate, long leavedate, int paytype, float originprice, float totalprice, String reservefield, String invoiceinfo, int producttype, String contactphone,
			int cancelable, String vouchcancelrule, String specialinfo, String email, String allRoomName) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}

		String pid = "6102";

		String arrivedatestr = DateUtil.getDateStr(arrivedate, "yyyy-MM-dd"); 
		String leavedatestr = DateUtil.getDateStr(leavedate, "yyyy-MM-dd");
		String uid_hb = HttpCmn.getUid_hb(ctx);

		// Argument order differs from bookRoom: uid comes right after pid, and the room type is
		// not signed.
		String sid = AppEncoder.encode(ctx, pid, uid_hb, hotelid, arrivedatestr, leavedatestr).toUpperCase(Locale.getDefault());

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", pid);
		params.put("uid", uid_hb);
		params.put("sid", sid);

		params.put("hotelid", hotelid);
		params.put("hotelname", hotelname);
		params.put("roomtypeid", roomtypeid);
		params.put("roomtypename", roomtypename);
		params.put("roomcount", roomcount);
		params.put("arrivedate", arrivedatestr);
		params.put("leavedate", leavedatestr);
		params.put("rateplanid",rateplanid);
		
		params.put("originprice", originprice);
		params.put("totalprice", totalprice);
		params.put("producttype", producttype);
		params.put("contactphone", contactphone);

		params.put("invoiceinfo", invoiceinfo);

		params.put("reservefield", reservefield);
		params.put("cancelable", cancelable);
		params.put("vouchcancelrule", vouchcancelrule);
		params.put("specialinfo", specialinfo);
		params.put("email", email);
		
		params.put("roomgroup", allRoomName);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(true, url, headers, params, new DataParser<>(new BookResultDataParser()));
	}
	
	/**
	 * Books a group-buy product. nDdPrice goes out as totalprice, nPrice as realpayprice, ndeduct
	 * as cutprice and cnt as bookingnums, with producttype fixed at 3.
	 */
	public Data<BookResultData> bookTuang(Context ctx, String gdsHotelId, String gdsHotelName, String SkuId, String productId, float nDdPrice, float nPrice,
			float ndeduct, int cnt, String sPhone, String sName, String invoiceinfo, int cancelable) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}

		String uid_hb = HttpCmn.getUid_hb(ctx);

		// pid 622 is written here and again in params, so the two must change together; SkuId is
		// sent as gdsid but not signed.
		String sid = AppEncoder.encode(ctx, "622", gdsHotelId, productId, uid_hb).toUpperCase(Locale.getDefault());

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", "622");
		params.put("uid", uid_hb);
		params.put("sid", sid);

		params.put("producttype", 3);
		params.put("gdshotelid", gdsHotelId);
		params.put("hotelname", gdsHotelName);
		params.put("productid", productId);
		params.put("gdsid", SkuId);
		params.put("totalprice", nDdPrice);
		params.put("realpayprice", nPrice);
		params.put("cutprice", ndeduct);
		params.put("bookingnums", cnt);
		params.put("contactphone", sPhone);
		params.put("contactname", sName);
		params.put("cancelable", cancelable);
		params.put("invoiceinfo", invoiceinfo);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(true, url, headers, params, new DataParser<>(new BookResultDataParser()));
	}

	/**
	 * Cancels a hotel order by order id and ticket number with pid 606; the reply is parsed into
	 * OrderCancel.
	 */
	public Data<OrderCancel> cancelHotelOrder(Context ctx, String orderid, String ticketno)
					throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 606);
		params.put("orderid", orderid);
		params.put("ticketno", ticketno);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new OrderCancelParser()));
	}

	/**
	 * Checks a payment outcome. flag picks endpoint and pid together: true uses /v2/hotel with pid
	 * 612, false uses /order with pid 933. paytype is sent under the key status.
	 */
	public Data<BookResultData> checkPayResult(Context ctx, boolean flag, String orderid, int paytype) throws IOException,
			XmlPullParserException {

		String url = HOST_1;
		String path = "/v2/hotel";
		if (!flag) {
			path = "/order";
		}
		// The path is chosen before the host so the debug branch can reuse it: with DEBUG_HOST set
		// and flag false the URL becomes the debug host plus /order.
		url += path;
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + path;
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", flag ? 612 : 933);
		params.put("orderid", orderid);
		params.put("status", paytype);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(true, url, headers, params, new DataParser<>(new BookResultDataParser()));
	}

	/**
	 * Asks the version endpoint with pid 31 and platform android; in debug it uses HOST_0_VERSION
	 * instead of HOST_0.
	 */
	public Data<VersionCheck> checkVersion(Context ctx) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/version";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0_VERSION + "/version";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 31);
		params.put("platform", "android");

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new VersionCheckParser()));
	}

	/**
	 * Submits an SMS code for a phone with pid 926 and returns a VerifyResult; getSmsCode requests
	 * the code with pid 925.
	 */
	public Data<VerifyResult> commitSmsCode(Context ctx, String type, String phone, String code) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/user";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/user";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);

		params.put("pid", 926);
		params.put("type", type);
		params.put("phone", phone);
		params.put("code", code);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new VerifyResultParser()));
	}
	
	/**
	 * Second step of SMS-confirmed payment: getSmsCodeForCheckPay asks for the code with pid 938,
	 * and this call sends it back with pid 939 for the same pay type and order. The reply body is
	 * not parsed into a type.
	 */
	public Data<Object> commitSmsCodeForCheckPay(Context ctx, int paytype, String orderid, String verifycode) 
			throws IOException, XmlPullParserException {
		// The release URL is a literal here rather than HOST_1_PAYMENT plus a path, so changing
		// that constant does not move this call; the debug path is /skypay/alipay.
		String url = "https://secure.hotelapp.example/pay/alipay";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0_PAYMENT + "/skypay/alipay";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);

		params.put("pid", 939);
		params.put("type", paytype);
		params.put("orderid", orderid);
		params.put("verifycode", verifycode);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		// Runs after every pay field is in place and just before sending; each call to the payment
		// endpoint does the same.
		HttpCmn.ensurePayVersion(params);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>());
	}	

	/**
	 * Adds or removes a favourite hotel according to action, with pid 6200. The sid signs uid,
	 * hotel, hotel type and action and is not upper-cased; uid is signed but not put into params.
	 */
	public Data<Object> deletOrAddFavoHotel(Context ctx,String hotelid, String hoteltype,String action) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		String uid_hb = HttpCmn.getUid_hb(ctx);
		String sid = AppEncoder.encode(ctx,"6200",uid_hb,hotelid,hoteltype,action);

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 6200);
		params.put("hotelid", hotelid);
		params.put("hoteltype", hoteltype);
		params.put("action", action);
		params.put("sid", sid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>());
	}

	/**
	 * Deletes an order through /order with pid 934. The param argument is sent as orderid and the
	 * orderid argument as couponid; newdeleteOrder sends the same fields but types its reply.
	 */
	public Data<Object> deleteOrder(Context ctx,int paytype, String param,String orderid) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/order";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/order";
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 934);
		params.put("type", paytype);
		params.put("orderid", param);
		params.put("couponid", orderid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>());
	}

	/**
	 * Lists favourite hotels for a stay and a current position with pid 6201; the sid signs uid
	 * and both date strings, and the coordinates go unsigned.
	 */
	public Data<FavorHotelsGroup> favoriteHotel(Context ctx, long arrDate, long deptDate, double fromLat, double fromLon) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		String arrivedate = DateUtil.getDateStr(arrDate, "yyyy-MM-dd"); 
		String leavedate = DateUtil.getDateStr(deptDate, "yyyy-MM-dd"); 
		String uid_hb = HttpCmn.getUid_hb(ctx);
		String sid = AppEncoder.encode(ctx,"6201",uid_hb,arrivedate,leavedate);
		params.put("pid", "6201");
		params.put("arrivedate", arrivedate);
		params.put("leavedate", leavedate);
		params.put("curlat", fromLat);
		params.put("curlon", fromLon);
		params.put("sid", sid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new FavorHotelsGroupParser()));
	}

	/**
	 * Geocodes a keyword within a city on /v2/geo; this call sends no pid, only method=parse.
	 */
	public Data<AddrsWrap> findAddrsByName(Context ctx, String cityDispName, String key) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/geo";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/geo";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("method", "parse");
		params.put("city", cityDispName);
		params.put("key", key);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new AddrsWrapParser()));
	}

	/**
	 * Requests a bank SMS code for a card payment with pid 931. Encryption runs without an empty
	 * check, so a null cardinfo throws inside the try and comes out as IOException, while payOrder
	 * and bookRoom skip empty cards.
	 */
	public Data<Object> getBankSmsCode(Context ctx, int type, String orderid, String cardinfo) throws IOException, XmlPullParserException {
		String url = HOST_1_PAYMENT + "/pay/alipay";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0_PAYMENT + "/skypay/alipay";
		}

		String uid_hb = HttpCmn.getUid_hb(ctx);

		// card data is AES-encrypted with a per-user key, then Base64-encoded
		try {
			byte[] mi = AesCipher.encode(HttpCmn.getBankKey(uid_hb).getBytes(), cardinfo.getBytes());
			cardinfo = new String(Base64Coder.encode(mi, mi.length));
		} catch (Exception e) {
			throw new IOException();
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);

		params.put("pid", 931);
		params.put("uid", uid_hb);
		params.put("type", type);
		params.put("orderid", orderid);
		params.put("cardinfo", cardinfo);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		HttpCmn.ensurePayVersion(params);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>());
	}

	/**
	 * Fetches city data with pid 609, sending the common-data version and the city data version;
	 * getCmnData uses the same pid without city fields and with a fullupdate flag.
	 */
	public Data<CityDataInfoWrap> getCityData(Context ctx, float hcdver, float cityver, String cityid, String cityDispName, String countrycode) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 609);
		params.put("hcdver", hcdver);
		params.put("citydver", cityver);
		params.put("cityid", cityid);
		params.put("city", cityDispName);
		params.put("countrycode", countrycode);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new CityDataInfoWrapParser()));
	}

	/**
	 * Same pid as getCityData; full is sent as fullupdate and the reply is parsed into
	 * HotelCmnDataWrap.
	 */
	public Data<HotelCmnDataWrap> getCmnData(Context ctx, float hcdver, int full) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 609);
		params.put("hcdver", hcdver);
		params.put("fullupdate", full);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new HotelCmnDataWrapParser()));
	}

	/**
	 * Rail-service calls use the GT host, cmnParams_gt and a uid from getUid_gt. The sid signs
	 * that uid with the UUID stored under gtgj_setting; when none is stored it reads as null and
	 * is still passed to the encoder.
	 */
	public Data<AdWrap> getGtAd(Context ctx) throws IOException, XmlPullParserException {

		String url = HOST_1_GT + "/trainnet/advertisement.action";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0_GT + "/trainnet/advertisement.action";
		}

		String uid_gt = HttpCmn.getUid_gt(ctx);
		final String uuid = SharePrefer.getValue(ctx, 0, "gtgj_setting", "UUID", null);

		Map<String, Object> params = HttpCmn.cmnParams_gt(ctx);
		params.put("pid", "2008");
		params.put("uid", uid_gt);
		params.put("sid", AppEncoder.encode(ctx, uid_gt, uuid));

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new AdWrapParser()));
	}

	/**
	 * Logs the current user into the rail service with pid 2026 and keeps the auth code the reply
	 * returns.
	 */
	public Data<GtAuth> getGtAuth(Context ctx) throws IOException, XmlPullParserException {
		String url = HOST_1_GT + "/trainnet/loginHbgj.action";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0_GT + "/trainnet/loginHbgj.action";
		}

		String uid_gt = HttpCmn.getUid_gt(ctx);
		final String uuid = SharePrefer.getValue(ctx, 0, "gtgj_setting", "UUID", null);

		// The null check below allows for no logged-in user; phone and ua then stay null and are
		// both sent and signed as null.
		User user = HttpCmn.getLoginedUser(ctx);
		String phone = null;
		String ua = null;
		if (null != user) {
			phone = user.getPhone();
			ua = user.getUa();
		}

		Map<String, Object> params = HttpCmn.cmnParams_gt(ctx);
		params.put("pid", "2026");
		params.put("phone", phone);
		params.put("ua", ua);
		params.put("uid", uid_gt);
		params.put("sid", AppEncoder.encode(ctx, uid_gt, uuid, phone));

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		// If sendRequest throws, the method exits here and any stored auth code is left as it was.
		Data<GtAuth> data =  new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new GtAuthParser()));

		String authcode = null;
		// Wrapper and body are both checked, so a reply without a body leaves authcode null and
		// nothing is stored.
		if ((data != null) && (data.getBd() != null)) {
			authcode = data.getBd().getAuthcode();
		}

		// keep the returned auth code in the user profile
		if (Str.nil(authcode) == false) {
			// An empty code is not written, so an earlier code survives a reply that lacks one.
			SharePrefer.setValue(ctx, 0, "user_profile", "authcode", authcode);
		}

		return data;
	}

	/**
	 * Reads saved contacts from /normalinfo with pid 918 and type contact.
	 */
	public Data<HbPassenger> getHbReciverMsg(Context ctx) throws IOException, XmlPullParserException  {
		String url = HOST_1 + "/normalinfo?";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/normalinfo?";
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", "918");
		params.put("type", "contact");

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new HbPassengerParser()));
	}

	/**
	 * Hotel detail with pid 601. The sid signs only pid, hotel and uid, so the dates, fs (sent as
	 * tonightspecial) and searchtype are unsigned.
	 */
	public Data<HotelWrap> getHotelDetail(Context ctx, String hotelid, long arrDate, long deptDate, String fs, String searchtype) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		String pid = "601";
		String uid_hb = HttpCmn.getUid_hb(ctx);
		String sid = AppEncoder.encode(ctx, pid, hotelid, uid_hb);

		String ad = DateUtil.getDateStr(arrDate, "yyyy-MM-dd");
		String ld = DateUtil.getDateStr(deptDate, "yyyy-MM-dd");

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", pid);
		params.put("hotelid", hotelid);
		params.put("arrivedate", ad);
		params.put("leavedate", ld);
		params.put("tonightspecial", fs);
		params.put("searchtype", searchtype);
		params.put("uid", uid_hb);
		params.put("sid", sid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new HotelWrapParser()));
	}

	/**
	 * Order detail by id with pid 608, parsed into OrderWrap.
	 */
	public Data<OrderWrap> getHotelOrderDetail(Context ctx, String orderid) throws IOException, XmlPullParserException  {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 608);
		params.put("orderid", orderid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new OrderWrapParser()));
	}

	/**
	 * Room list for a stay with pid 617; the sid signs pid, hotel, both dates and uid, and the
	 * request is timed and reported through LsEv.
	 */
	public Data<HotelWrap> getHotelRooms(Context ctx, String hotelid, long arrDate, long leaveDate) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		
		String uid_hb = HttpCmn.getUid_hb(ctx);
		String arrivedate = DateUtil.getDateStr(arrDate, "yyyy-MM-dd"); 
		String leavedate = DateUtil.getDateStr(leaveDate, "yyyy-MM-dd"); 

		String sid = AppEncoder.encode(ctx, "617", hotelid, arrivedate, leavedate, uid_hb);

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", "617");
		params.put("hotelid", hotelid);
		params.put("arrivedate", arrivedate);
		params.put("leavedate", leavedate);
		params.put("uid", uid_hb);
		params.put("sid", sid);

		// The start time is taken before the headers are built and the request sent, so the
		// reported span covers both.
		long requestTime = System.currentTimeMillis();
		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		String ev = "android.network.hotel.detail";
		// Success reports a null error; any exception, checked or runtime, is reported with the
		// same start time and then rethrown. Java's precise rethrow lets a catch of Exception
		// rethrow while the method still declares only IOException and XmlPullParserException.
		try {
			Data<HotelWrap> data = new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new HotelWrapParser()));
			LsEv.event_http(ctx, ev, url, requestTime, null);
			return data;
		} catch (Exception e) {
			LsEv.event_http(ctx, ev, url, requestTime, e);
			throw e;
		}
	}

	/**
	 * International hotel detail with pid 6101; the sid signs pid, uid and hotel, and roomgroup
	 * and the dates go unsigned.
	 */
	public Data<InternationalHotelWrap> getInternationalHotelDetail(Context ctx, String hotelid, long arrDate, long leaveDate, String roomgroup)
			throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		String pid = "6101";
		
		String uid_hb = HttpCmn.getUid_hb(ctx);
		String sid = AppEncoder.encode(ctx, pid, uid_hb, hotelid);

		String arrivedate = DateUtil.getDateStr(arrDate, "yyyy-MM-dd");
		String leavedate = DateUtil.getDateStr(leaveDate, "yyyy-MM-dd");

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", pid);
		params.put("hotelid", hotelid);
		params.put("arrivedate", arrivedate);
		params.put("leavedate", leavedate);
		params.put("roomgroup", roomgroup);
		params.put("uid", uid_hb);
		params.put("sid", sid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new InternationalHotelWrapParser()));
	}

	/**
	 * Invoice history with pid 618 and count sent as given. ListParser is handed the element name
	 * invoice and an InvoiceHistoryParser, so the body is a List rather than a wrapper object.
	 */
	public Data<List<InvoiceHistory>> getInvoices(Context ctx, int count) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 618);
		params.put("count", count);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new ListParser<>("invoice", new InvoiceHistoryParser())));
	}

	/**
	 * Order list with pid 607; sinceid is passed through unchanged.
	 */
	public Data<OrdersWrap> getOrders(Context ctx, String sinceid) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 607);
		params.put("sinceid", sinceid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new OrdersWrapParser()));
	}

	/**
	 * Other orders from the flower path with pid 824, parsed into OtherOrderList.
	 */
	public Data<OtherOrderList> getOtherOrderList(Context ctx) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/airport/flower";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/airport/flower";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 824);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new OtherOrderListParser()));
	}

	/**
	 * Requests an SMS code with pid 925 for a phone, together with an order id and order type.
	 */
	public Data<TxtWrap> getSmsCode(Context ctx, String type, String phone, String orderid, int ordertype) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/user";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/user";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);

		params.put("pid", 925);
		params.put("type", type);
		params.put("phone", phone);
		params.put("orderid", orderid);
		params.put("ordertype", ordertype);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new TxtWrapParser()));
	}
	
	/**
	 * First step of SMS-confirmed payment with pid 938; it shares the literal release URL and the
	 * ensurePayVersion step with commitSmsCodeForCheckPay.
	 */
	public Data<Object> getSmsCodeForCheckPay(Context ctx, int paytype, String orderid) throws IOException, XmlPullParserException {
		String url = "https://secure.hotelapp.example/pay/alipay";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0_PAYMENT + "/skypay/alipay";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);

		params.put("pid", 938);
		params.put("type", paytype);
		params.put("orderid", orderid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		HttpCmn.ensurePayVersion(params);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>());
	}

	/**
	 * Sends hotel, room type and total price with pid 613 and parses a TradeSupportWrap;
	 * getSuportForPay returns the same type from the payment host.
	 */
	public Data<TradeSupportWrap> getSuportForInvoice(Context ctx,String hotelid, String roomtypeid, float totalprice) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 613);
		params.put("hotelid", hotelid);
		params.put("roomtypeid", roomtypeid);
		params.put("totalprice", totalprice);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new TradeSupportWrapParser()));
	}

	/**
	 * Payment-host call with pid 950 carrying an auth code and a payer user id along with pay type
	 * and order.
	 */
	public Data<TradeSupportWrap> getSuportForPay(Context ctx, int paytype, String orderid, String authcode, String alipayuserid) throws IOException, XmlPullParserException {
		String url = HOST_1_PAYMENT + "/pay/alipay";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0_PAYMENT + "/skypay/alipay";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 950);
		params.put("type", paytype);
		params.put("orderid", orderid);
		params.put("authcode", authcode);
		params.put("alipayuserid", alipayuserid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		HttpCmn.ensurePayVersion(params);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new TradeSupportWrapParser()));
	}

	/**
	 * Sends an order id as orderid and a phone number as phonenumber with pid 623; the reply body
	 * is untyped.
	 */
	public Data<Object> getTuangQuanBySms(Context ctx, String ddid, String telno) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 623);
		params.put("orderid", ddid);
		params.put("phonenumber", telno);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>());
	}

	/**
	 * Sends the action string as type with pid 6002; the reply body is not parsed.
	 */
	public Data<Object> hotelMainStatistics(Context ctx, final String action) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", "6002");
		params.put("type", action);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>());
	}

	/**
	 * Same request as deleteOrder, but the reply is turned into an OrderDelete. The raw Data type
	 * lets the untyped result be returned as Data<OrderDelete>.
	 */
	public Data<OrderDelete> newdeleteOrder(Context ctx,int paytype, String param,String orderid) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/order";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/order";
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 934);
		params.put("type", paytype);
		params.put("orderid", param);
		params.put("couponid", orderid);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		Data data = new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>());
		// the error time from the header becomes the body of the result
		if (data != null && data.getHd() != null) {
			// Built only when a header came back; an error time of 30 becomes the string 30.
			// Without a header the body stays whatever the untyped parser produced.
			OrderDelete bd = new OrderDelete();
			bd.setErrorTime(Integer.toString(data.getHd().getErrortime()));
			data.setBd(bd);
		}

		return data;
	}

	/**
	 * Submits a payment with pid 930. It is the only call here whose reply goes through
	 * DataErrorTagParser around PayResultParser.
	 */
	public Data<PayResult> payOrder(Context ctx, String orderid, float actualPrice, int paytype, int paymode, int profiteType, String consumer, String cardinfo, String plus,
			String dynvalidcode) throws IOException, XmlPullParserException {
		String url = HOST_1_PAYMENT + "/pay/alipay";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0_PAYMENT  + "/skypay/alipay";
		}

		String uid_hb = HttpCmn.getUid_hb(ctx);

		try {
			// Same card step as bookRoom: skipped for empty input, and any failure becomes a bare
			// IOException.
			if (Str.nil(cardinfo) == false) {
				byte[] mi = AesCipher.encode(HttpCmn.getBankKey(uid_hb).getBytes(), cardinfo.getBytes());
				cardinfo = new String(Base64Coder.encode(mi, mi.length));
			}
		} catch (Exception e) {
			throw new IOException();
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);

		params.put("pid", 930);
		params.put("uid", uid_hb);
		// A non-positive paytype and a negative profiteType are put as null values instead of
		// numbers; paytype 0 gives null, profiteType 0 is sent as 0. How a null value is sent is
		// left to HttpDataRequest. paymode is always sent, as type.
		params.put("paytype", paytype > 0 ? paytype : null);
		params.put("type", paymode);
		params.put("servicetype", profiteType >= 0 ? profiteType : null);
		params.put("cardinfo", cardinfo);
		params.put("consume", consumer);
		params.put("orderid", orderid);
		params.put("param", plus);
		params.put("dynvalidcode", dynvalidcode);
		params.put("price", actualPrice);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		HttpCmn.ensurePayVersion(params);
		return new HttpDataRequest().sendRequest(true, url, headers, params, new DataErrorTagParser<>(new PayResultParser()));
	}

	/**
	 * Hotel search. The pid follows the city id, dates become yyyy-MM-dd strings and unset
	 * coordinates empty strings, and those same strings feed both the sid and params; the call is
	 * timed and reported through LsEv like getHotelRooms.
	 */
	public Data<HotelsWrap> searchHotels(Context ctx, String cityid, String cityDispName, String countrycode, int ch, long arrDate, long leaveDate, double destLat, double destLong,
			double geoLat, double geoLong, final int minprice, String filterType, int pageIndex, String advertis, final String filter, final int mSearchType, String cityareaid) throws IOException,
			XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}

		// domestic cities (id prefixed with "cn") or no city use 615, others 6100
		String pid;
		// && binds before ||, so this reads (non-empty and starts with cn) or empty: cn101 gives
		// 615, null or empty gives 615, us202 gives 6100. The prefix test is case-sensitive, so
		// CN101 gives 6100.
		if (!Str.nil(cityid) && cityid.startsWith("cn") || Str.nil(cityid)) {
			pid = "615";
		} else {
			pid = "6100";
		}

		String arrivedate = DateUtil.getDateStr(arrDate, "yyyy-MM-dd"); 
		String leavedate = DateUtil.getDateStr(leaveDate, "yyyy-MM-dd"); 

		// 360.0 marks an unset coordinate
		String destlat = destLat != 360.0? String.valueOf(destLat) : "";
		String destlong = destLong != 360.0? String.valueOf(destLong) : "";
		// The sid signs pid, city name, dates, the destination strings and uid, so an unset
		// destination is signed as an empty string just as it is sent; the device coordinates are
		// not signed.
		String sid = AppEncoder.encode(ctx, pid, cityDispName, arrivedate, leavedate, destlat, destlong,HttpCmn.getUid_hb(ctx));

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", pid);
		params.put("cityid", cityid);
		params.put("city", cityDispName);
		params.put("countrycode", countrycode);
		params.put("arrivedate", arrivedate);
		params.put("leavedate", leavedate);

		params.put("destlat", destlat );
		params.put("destlong", destlong);
		// The device coordinate goes in as a Double, or as an empty string when it is 360.0, so
		// the value type in the map varies.
		params.put("geolat", geoLat != 360.0?geoLat:"");
		params.put("geolong", geoLong != 360.0?geoLong:"");
		params.put("key", filterType);
		params.put("pageindex", pageIndex);
		params.put("sid", sid);
		// adv is left out altogether when advertis is empty, whereas the other empty fields are
		// still put.
		if(!Str.nil(advertis)) {
			params.put("adv", advertis);
		}
		params.put("filter", filter);
		params.put("searchtype", mSearchType);
		params.put("cityareaid", cityareaid);

		// Debug log of the resolved city, dates, destination, keyword, filter, page, search type
		// and area before sending.
		Logbug.logDebug(TAG, String.format("pid=615\uff0c\u57ce\u5e02\uff1a%s\uff0c\u5165\u4f4f\u65e5\u671f\uff1a%s\uff0c\u79bb\u5e97\u65e5\u671f\uff1a%s\uff0c\u7ecf\u7eac\u5ea6\uff1a%s_%s\uff0c\u5173\u952e\u5b57\uff1a%s\uff0c\u8fc7\u6ee4\u53c2\u6570\uff1a%s\uff0cpageIndex\uff1a%s\uff0csearchType\uff1a%s\uff0ccityareaid\uff1a%s",
				cityDispName, arrivedate, leavedate, destlat, destlong, filterType, filter, pageIndex, mSearchType, cityareaid));
		long requestTime = System.currentTimeMillis();
		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);

		String ev = "android.network.hotel.query";
		try {
			Data<HotelsWrap> data = new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new HotelsWrapParser()));
			LsEv.event_http(ctx, ev, url, requestTime, null);
			return data;
		} catch (Exception e) {
			LsEv.event_http(ctx, ev, url, requestTime, e);
			throw e;
		}
	}

	/**
	 * Posts text and an image as a multipart request through sendMultiRequest; the files map ties
	 * the form field pic to the image path.
	 */
	public Data<Object> sinaShare(Context ctx, String content, String imagepath) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/share/";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/share/";
		}
		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 217);
		params.put("text", content);

		Map<String, String> files = new HashMap<String, String>();
		files.put("pic", imagepath);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendMultiRequest(url, headers, params, files, new DataParser<>());
	}

	/**
	 * Share endpoint with pid 216; the reply body is untyped.
	 */
	public Data<Object> sinaUnBind(Context ctx) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/share";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/share";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 216);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>());
	}

	/**
	 * Same share endpoint with pid 206; the reply is parsed into SinaUser.
	 */
	public Data<SinaUser> sinaUserInfo(Context ctx) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/share";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/share";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 206);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new SinaUserParser()));

	}

	/**
	 * Sends the as argument as invoiceinfo and post as orderid with pid 6004.
	 */
	public Data<Object> toPostInvoice(Context ctx, String as, String post) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/v2/hotel";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/v2/hotel";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		params.put("pid", "6004");
		params.put("invoiceinfo", as);
		params.put("orderid", post);

		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>());
	}

	/**
	 * Fetches update data from /ticketIV2 with pid 29.
	 */
	public Data<UpdateDataWrap> updateData(Context ctx) throws IOException, XmlPullParserException {
		String url = HOST_1 + "/ticketIV2";
		if (AppCfg.DEBUG_HOST) {
			url = HOST_0 + "/ticketIV2";
		}

		Map<String, Object> params = HttpCmn.cmnParams(ctx);
		params.put("pid", 29);

		Map<String, Object> headers = HttpCmn.cmnHeaders(ctx);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>(new UpdateDataWrapParser()));
	}

	/**
	 * Posts with pid 1001 using only the caller's headers: it starts from an empty map instead of
	 * cmnParams and takes no Context, so no common fields are added. Xmlpathstr goes out as url
	 * and xmlpublicKey as authcode.
	 */
	public Data<Object> xmlErro(Map<String, Object> headers,int ty,String Xmlpathstr,String xmlpublicKey) throws IOException, XmlPullParserException {
		String url ="";
		// Both branches assign the URL, so the empty start value is never sent.
		if (!AppCfg.DEBUG_HOST){
			url = HOST_1 + "/v2/hotel";
		}else{
			url = HOST_0 + "/v2/hotel";
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pid", "1001");
		params.put("type", ty);
		params.put("url",Xmlpathstr);
		params.put("authcode", xmlpublicKey);
		return new HttpDataRequest().sendRequest(false, url, headers, params, new DataParser<>());
	}
}
