/*
 * Top level of the city parsers. The data child goes to CityDataInfoParser, which in turn uses
 * CityDataParser, CityAreaParser and HotelBrandParser. The two enable flags become Integers and
 * baozhangjihuaimg stays a string.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.CityDataInfoWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityDataInfoWrapParser extends AbsParser<CityDataInfoWrap> {
	@Override
	public CityDataInfoWrap parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		CityDataInfoWrap citydi = new CityDataInfoWrap();

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("data".equals(name)) {
				citydi.setData(new CityDataInfoParser().parse(parser));
			} else if ("grouponenable".equals(name)) {
				citydi.setGrouponenable(Value.valueT(parser.nextText(), Integer.class));
			} else if ("baozhangjihuaenable".equals(name)) {
				// Converted the same way as grouponenable: the element's text is passed to
				// Value.valueT with Integer.class.
				citydi.setBaozhangjihuaenable(Value.valueT(parser.nextText(),
						Integer.class));
			} else if ("baozhangjihuaimg".equals(name)) {
				citydi.setBaozhangjihuaimg(parser.nextText());
			} else {
				// Unmatched children are skipped.
				skipTree(parser);
			}
		}
		return citydi;
	}
}
