/*
 * Builds a BdLatLng from a route element. action, city and cityid are kept as text, while fromlat,
 * fromlon, tolat and tolon are each converted to Double through Value.valueT. Unknown children go
 * to skipTree, and the parser returns on the element's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.BdLatLng;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BdLatLngParser extends AbsParser<BdLatLng> {

	@Override
	public BdLatLng parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		BdLatLng bdLatLng = new BdLatLng();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
				if("action".equals(name)){
					bdLatLng.setAction(parser.nextText());
					continue;
				}
				if("fromlat".equals(name)){
					// For <fromlat>31.2</fromlat>, the text 31.2 is what reaches Value.valueT; an
					// empty <fromlat/> hands it an empty string.
					bdLatLng.setFromlat(Value.valueT(parser.nextText(), Double.class));
					continue;
				}
				if("fromlon".equals(name)){
					bdLatLng.setFromlon(Value.valueT(parser.nextText(), Double.class));
					continue;
				}
				if("tolat".equals(name)){
					bdLatLng.setTolat(Value.valueT(parser.nextText(), Double.class));
					continue;
				}
				if("tolon".equals(name)){
					bdLatLng.setTolon(Value.valueT(parser.nextText(), Double.class));
					continue;
				}
				if("city".equals(name)){
					bdLatLng.setCity(parser.nextText());
					continue;
				}
				if("cityid".equals(name)){
					bdLatLng.setCityid(parser.nextText());
					continue;
				}
				else{
					skipTree(parser);
				}
		}
		return bdLatLng;
	}

}
