/*
 * Builds an Addr from one address element, storing city and shortName as text and latitude and
 * longitude as Double via Value.valueT; unknown children go to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Addr;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddrParser extends AbsParser<Addr> {
	@Override
	public Addr parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Addr addr = new Addr();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
			if("city".equals(name)){
				addr.setCity(parser.nextText());
				continue;
			}
			if("latitude".equals(name)){
				addr.setLatitude(Value.valueT(parser.nextText(), Double.class));
				continue;
			}
			// Both tag spellings set the longitude; if both appear, whichever comes later
			// overwrites the earlier value.
			if("longitude".equals(name) || "longtiude".equals(name)){
				addr.setLongitude(Value.valueT(parser.nextText(), Double.class));
				continue;
			}
			if("shortName".equals(name)){
				addr.setShortName(parser.nextText());
				continue;
			}
			else{
				skipTree(parser);
			}
		}
		return addr;
	}

}
