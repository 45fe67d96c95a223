/*
 * Builds an AdWrap whose ad and adbarhotelmain children are each read by a fresh AdParser, while h
 * and w are converted through Value.valueT as Integer.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.AdWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdWrapParser extends AbsParser<AdWrap> {
	@Override
	public AdWrap parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		AdWrap adWrap = new AdWrap();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
			if("ad".equals(name)){
				// AdParser consumes the whole ad subtree and stops on its end tag, so the next
				// nextTag call moves on to the following sibling.
				adWrap.setAd(new AdParser().parse(parser));
				continue;
			}
			if("h".equals(name)){
				adWrap.setH(Value.valueT(parser.nextText(), Integer.class));
				continue;
			}
			if("w".equals(name)){
				adWrap.setW(Value.valueT(parser.nextText(), Integer.class));
				continue;
			}
			if("adbarhotelmain".equals(name)){
				adWrap.setAdbarhotelmain(new AdParser().parse(parser));
				continue;
			}
			else{
				skipTree(parser);
			}
		}
		return adWrap;
	}

}
