/*
 * Wraps a Uud: the uud child goes to UudParser and the result goes into a UudWrap, while other
 * children go to skipTree. VersionCheckParser uses it for its data child.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.UudWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UudWrapParser extends AbsParser<UudWrap> {

	@Override
	public UudWrap parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		UudWrap uudWrap = new UudWrap();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_UUD.equals(key)) {
				// setUud receives whatever UudParser built, even if the uud element had no known
				// children.
				uudWrap.setUud(new UudParser().parse(parser));
			}else{
				skipTree(parser);
			}
		}
		return uudWrap;
	}
	
	public static final String TAG_UUD="uud";
}
