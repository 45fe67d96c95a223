/*
 * Builds a Udv from the dn and id children of one element, both stored as text, with skipTree
 * taking any other child.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.Udv;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UdvParser extends AbsParser<Udv> {

	@Override
	public Udv parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// UpdateDataParser calls this with the parser already on the udv start tag.
		parser.require(XmlPullParser.START_TAG, null, null);
		Udv udv = new Udv();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_DN.equals(key)) {
				udv.setDn(parser.nextText());
			}else if(TAG_ID.equals(key)){
				udv.setId(parser.nextText());
			}else{
				skipTree(parser);
			}
		}
		return udv;
	}
	
	public static final String TAG_DN="dn";
	public static final String TAG_ID="id";
}
