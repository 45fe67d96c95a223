/*
 * Parses a version check reply into a VersionCheck. It takes des, url and ver as text, hoteldot
 * and maxcount as Integers through Value.valueT, the hotelad1, hotelad2 and statusad children
 * through AdWrapParser, and data through UudWrapParser. Other children go to skipTree. Each branch
 * must leave the parser on its child's end tag so that nextTag can reach the next sibling or the
 * parent's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.VersionCheck;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VersionCheckParser extends AbsParser<VersionCheck> {

	@Override
	public VersionCheck parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		// Any start tag is accepted, so the caller decides which element is read as the version
		// check.
		parser.require(XmlPullParser.START_TAG, null, null);
		VersionCheck versionCheck = new VersionCheck();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if(TAG_DES.equals(key))versionCheck.setDes(parser.nextText());
			else if(TAG_HOTEL_AD_1.equals(key))versionCheck.setHotelad1(new AdWrapParser().parse(parser));
			else if(TAG_HOTEL_AD_2.equals(key))versionCheck.setHotelad2(new AdWrapParser().parse(parser));
			else if(TAG_HOTEL_DOT.equals(key))versionCheck.setHoteldot(Value.valueT(parser.nextText(), Integer.class));
			else if(TAG_MAX_COUNT.equals(key))versionCheck.setMaxcount(Value.valueT(parser.nextText(), Integer.class));
			else if(TAG_STATUS_AD.equals(key))versionCheck.setStatusad(new AdWrapParser().parse(parser));
			else if(TAG_URL.equals(key))versionCheck.setUrl(parser.nextText());
			else if(TAG_VER.equals(key))versionCheck.setVer(parser.nextText());
			else if(TAG_DATA.equals(key))versionCheck.setData(new UudWrapParser().parse(parser));
			// 忽略所有子节点
			else skipTree(parser);
		}
		return versionCheck;
	}
	
	/**
	 * Tag names are matched case-sensitively by String.equals, so a child named Hotelad1 would
	 * fall through to skipTree.
	 */
	public static final String TAG_DES="des";
	public static final String TAG_HOTEL_AD_1="hotelad1";
	public static final String TAG_HOTEL_AD_2="hotelad2";
	public static final String TAG_HOTEL_DOT="hoteldot";
	public static final String TAG_MAX_COUNT="maxcount";
	public static final String TAG_STATUS_AD="statusad";
	public static final String TAG_URL="url";
	public static final String TAG_VER="ver";
	public static final String TAG_DATA="data";
}
