/*
 * Builds an AddrsWrap whose only kept content is the list child, read by a ListParser set up with
 * the item tag geoAddresss and an AddrParser for each item; every other child is passed to
 * skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.AddrsWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AddrsWrapParser extends AbsParser<AddrsWrap> {
	@Override
	public AddrsWrap parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		AddrsWrap addrWrap = new AddrsWrap();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
			if("list".equals(name)){
				// A repeated list element replaces the list read earlier.
				addrWrap.setList(new ListParser<>("geoAddresss", new AddrParser()).parse(parser));
				continue;
			}
			else{
				skipTree(parser);
			}
		}
		return addrWrap;
	}

}
