/*
 * Builds a BdAddrGroup whose list comes from the results child, read by a ListParser over addr
 * items, each handed to BdAddrsParser.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.Logger;
import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.BdAddrGroup;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BdAddrGroupParser extends AbsParser<BdAddrGroup> {

	@Override
	public BdAddrGroup parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		BdAddrGroup bdAddrGroup = new BdAddrGroup();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
			// Each direct child's tag name is passed to Logger.log under the tag TEST before it is
			// matched, including names that are then skipped.
			Logger.log("TEST",name);
			if("results".equals(name)){
				bdAddrGroup.setList(new ListParser<>("addr",new BdAddrsParser()).parse(parser));
				continue;
			}
			else{
				skipTree(parser);
			}
		}
		return bdAddrGroup;
	}

}
