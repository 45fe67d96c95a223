/*
 * Holds shared keys for preference files and stored fields, numeric product-type codes and a
 * default city. The values are the persisted key names, so changing one leaves existing stored
 * data under the old key.
 */
package com.peltemex.cmn;

import com.peltemex.cmn.httpdata.City;

public class Const {

	/**
	 * Preference file name. InputGesture2Activity reads the gesture pattern through a literal with
	 * this same value, and SinaUnbindTask clears the bound id under it.
	 */
	public static final String setting = "setting";
	public static final String sessionId = "sessionId";
	
	public static final String UUID = "UUID";
	public static final String UID = "UID"; 
	public static final int BACK_FROM_HOTELACTIVITY = 40;
	
	/**
	 * Product type codes are not contiguous (1, 3, 4, 5, with no 2), so compare against these
	 * constants rather than treating them as an ordered range.
	 */
	public static final int PRODUCT_TYPE_TOPAY = 1;	// 到付
	public static final int PRODUCT_TYPE_PREPAY = 4;// 预付
	public static final int PRODUCT_TYPE_GROUPON = 3;// 团购
	public static final int PRODUCT_TYPE_INTERNATIONAL = 5;// 国际	

	public static final int GMOFFSET_BEIJING = 28800;

	public static final String DIR_USER_BIND = "DIR_USER_BIND";
	public static final String FIELD_USER_JSON = "FIELD_USER_JSON";

	public final static String cmndata = "cmndata";
	public final static String citys_ver = "citys_ver";
	public static final String city_data_ = "city_data_";
	public static final String cmn_cities = "cmn_cities";
	public static final String cmn_prices = "cmn_prices";
	public static final String cmn_stars = "cmn_stars";
	public static final String cur_city = "cur_city";
	public static final String loca_city = "loca_city";
	public static final String dver = "dver";
	
	public static final String used_name = "used_name";
	public static final String used_phone = "used_phone";
	public static final String used_email = "used_email";
	public static final String invoice = "invoice";
	/**
	 * The stored key is "tuang_start", not the field name. Any code that reads or writes this key
	 * by literal must use that string.
	 */
	public static final String tuang_stars = "tuang_start";
	public static final String card_pay_ = "card_pay_";

	public static final String isNewSpot = "isNewSpot";
	public static final String isponit = "isponit";
	public static final String hlmainnewspot = "hlmainnewspot";

	/** 见证 */
	public static final String card_vouch = "card_vouch";
	
	/** 保障 */
	public static final String baozhang_enable = "baozhang_enable";
	public static final String baozhang_img = "baozhang_img";

	/** 收藏 */
	public static final String favorite_enable = "favorite_enable";

	/**
	 * SinaUnbindTask sets this key to null once the server reports code 1 for the unbind request.
	 */
	public static final String bind_sina_wuid = "bind_sina_wuid";
	public static final String favorite_holtel = "favorite_holtel";

	/** 团购 */
	public static final String groupon_enable = "groupon_enable";

	/** 国际 */
	public static final String internation_enable = "internation_enable";

	/** 特惠 */
	public static final String special_enable = "special_enable";
	public static final String special_url = "special_url";
	public static final String favorite_url = "favorite_url";

	/******************** 常量定义 *************************/
	/** 用户偏好下拉框被选中的项 */
	public static final String stars_selected = "stars_selected";
	public static final String tuang_start_select = "tuang_start_select";

	public static final String price_idx_a = "price_idx_a";
	public static final String price_idx_b = "price_idx_b";

	/** 历史查找记录 */
	public static final String history_areas = "history_areas";
	public static final String history_cities = "history_cities";
	public static final String history_inland_cities = "history_inland_cities";
	public static final String history_international_cities = "history_international_cities";

	public static final String account_security_type = "account_security_type";
	public static final String authcode = "authcode";
	public static final String book_x_m = "book_x_m";
	public static final String certifs = "certifs";
	public static final String fromsrc = "fromsrc";
	/**
	 * Holds the encoded gesture pattern that InputGesture2Activity compares against. That activity
	 * uses an equal literal rather than this constant, so both must change together.
	 */
	public static final String gesture_password = "gesture_password";
	public static final String gtgj_setting = "gtgj_setting";
	public static final String name = "name";
	public static final String phone = "phone";
	public static final String prefer_hlhotel = "prefer_hlhotel";
	public static final String puserid = "puserid";
	public static final String share_obj = "share_obj";
	public static final String uid = "uid";
	public static final String user_profile = "user_profile";

	/**
	 * One City instance is created when the class loads and is shared by every user of DEF_CITY.
	 */
	public static final City DEF_CITY = new City("\u5317\u4eac");
}
