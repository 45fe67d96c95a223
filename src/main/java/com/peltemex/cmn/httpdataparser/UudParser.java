/*
 * Builds a Uud from the id, jf and uid children of one element, each kept as text, with skipTree
 * taking other children. Both UpdateDataParser and UudWrapParser call this parser.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.Uud;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UudParser extends AbsParser<Uud> {

	@Override
	public Uud parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Only the event type is required here; the tag name is whatever the caller matched.
		parser.require(XmlPullParser.START_TAG, null, null);
		Uud uud = new Uud();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_ID.equals(key)) {
				uud.setId(parser.nextText());
			}else if(TAG_JF.equals(key)){
				uud.setJf(parser.nextText());
			}else if(TAG_UID.equals(key)){
				uud.setUid(parser.nextText());
			}else{
				skipTree(parser);
			}
		}
		return uud;
	}
	
	public static final String TAG_ID="id";
	public static final String TAG_JF="jf";
	public static final String TAG_UID="uid";
}
