/*
 * Reads a user element into a User. The name, phone, puserid and fromsrc children are stored as
 * text, safe is parsed by UserSafePreferParser, and other children go to skipTree.
 * VerifyResultParser calls this parser for its user child.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.User;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserParser extends AbsParser<User> {

	@Override
	public User parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		User user = new User();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_NAME.equals(key)) {
				user.setName(parser.nextText());
			}else if(TAG_PHONE.equals(key)){
				user.setPhone(parser.nextText());
			}else if(TAG_PUSERID.equals(key)){
				user.setPuserid(parser.nextText());
			}else if(TAG_SAFE.equals(key)){
				// The nested parser consumes safe through its end tag, so the loop continues with
				// the next sibling of safe.
				user.setSafe(new UserSafePreferParser().parse(parser));
			}else if(TAG_FROMSRC.equals(key)){
				user.setFromsrc(parser.nextText());
			}else{
				skipTree(parser);
			}
		}
		return user;
	}
	
	public static final String TAG_NAME="name";
	public static final String TAG_PHONE="phone";
	public static final String TAG_PUSERID="puserid";
	public static final String TAG_SAFE="safe";
	public static final String TAG_FROMSRC="fromsrc";
}
