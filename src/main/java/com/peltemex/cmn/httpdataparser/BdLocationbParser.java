/*
 * Builds a BdLocationb from the lat and lng children of a location element, each converted to
 * Double via Value.valueT; other children go to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.BdLocationb;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BdLocationbParser extends AbsParser<BdLocationb> {

	@Override
	public BdLocationb parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		BdLocationb bdLocationb = new BdLocationb();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
			if("lat".equals(name)){
				// Tag names are matched case-sensitively, so <Lat> matches neither check and goes
				// to skipTree.
				bdLocationb.setLat(Value.valueT(parser.nextText(), Double.class));
				continue;
			}
			if("lng".equals(name)){
				bdLocationb.setLng(Value.valueT(parser.nextText(), Double.class));
				continue;
			}
			else{
				skipTree(parser);
			}
		}
		return bdLocationb;
	}

}
