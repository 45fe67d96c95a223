/*
 * Reads one list item into a Certif by copying the text of its id and n children; CertifsParser
 * applies it through ListParser to each it element.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.Certif;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CertifParser extends AbsParser<Certif> {
	@Override
	public Certif parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Certif certif = new Certif();

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("id".equals(name)) {
				certif.setId(parser.nextText());
			} else if ("n".equals(name)) {
				certif.setN(parser.nextText());
			} else {
				// Other children are skipped, so the loop still meets each child's end tag before
				// the next nextTag.
				skipTree(parser);
			}
		}
		return certif;
	}

}
