/*
 * Builds a BedType from its bedtypename and bedtypeid children, both kept as text.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.BedType;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BedTypeParser extends AbsParser<BedType> {
	@Override
	public BedType parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		BedType bedType = new BedType();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG) {
			// Names are lowercased first, so <BedTypeName> and <bedTypeId> match; anything else
			// falls past both checks to skipTree.
			name = parser.getName().toLowerCase();
			if("bedtypename".equals(name)) {
				bedType.setBedtypename(parser.nextText());
				continue;
			}
			if("bedtypeid".equals(name)) {
				bedType.setBedtypeid(parser.nextText());
				continue;
			}
			skipTree(parser);
		}
		return bedType;
	}
}
