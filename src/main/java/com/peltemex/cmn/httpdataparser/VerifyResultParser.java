/*
 * Reads a verification reply into a VerifyResult. The authcode child is kept as text, type is
 * converted to an Integer by Value.valueT, and the user child is parsed by UserParser; other
 * children go to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.VerifyResult;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VerifyResultParser extends AbsParser<VerifyResult> {

	@Override
	public VerifyResult parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		VerifyResult verifyResult = new VerifyResult();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_AUTHCODE.equals(key)) {
				verifyResult.setAuthcode(parser.nextText());
			}else if(TAG_TYPE.equals(key)){
				// The boxed Integer from Value.valueT goes straight to setType and is not unboxed
				// here.
				verifyResult.setType(Value.valueT(parser.nextText(), Integer.class));
			}else if(TAG_USER.equals(key)){
				verifyResult.setUser(new UserParser().parse(parser));
			}else{
				skipTree(parser);
			}
		}
		return verifyResult;
	}
	
	public static final String TAG_AUTHCODE="authcode";
	public static final String TAG_TYPE="type";
	public static final String TAG_USER="user";
}
