/*
 * Builds a Certifs whose only filled field is ls, a list produced by ListParser with the item tag
 * name it and a CertifParser for the items.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.Certifs;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CertifsParser extends AbsParser<Certifs> {
	@Override
	public Certifs parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Certifs certifs = new Certifs();

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("ls".equals(name)) {
				// A fresh ListParser is built for each ls tag, so a second ls tag calls setLs
				// again with a newly parsed list.
				certifs.setLs(new ListParser<>("it", new CertifParser())
						.parse(parser));
			} else {
				skipTree(parser);
			}
		}
		return certifs;
	}
}
