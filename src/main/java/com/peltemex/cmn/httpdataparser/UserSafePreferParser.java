/*
 * Reads the safe element of a user into a UserSafePrefer, storing the text of its sms and pose
 * children and passing anything else to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.UserSafePrefer;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserSafePreferParser extends AbsParser<UserSafePrefer> {

	@Override
	public UserSafePrefer parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		UserSafePrefer userSafePrefer = new UserSafePrefer();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_SMS.equals(key)) {
				// Values stay as raw strings; nextText throws XmlPullParserException if sms or
				// pose contains nested elements.
				userSafePrefer.setSms(parser.nextText());
			}else if(TAG_POSE.equals(key)){
				userSafePrefer.setPose(parser.nextText());
			}else{
				skipTree(parser);
			}
		}
		return userSafePrefer;
	}
	
	public static final String TAG_SMS="sms";
	public static final String TAG_POSE="pose";
}
