/*
 * Builds a BdAddrs from one address entry. name, address, uid and i are kept as text, type is
 * converted to Integer via Value.valueT, and the location child is handed to BdLocationbParser,
 * which reads its lat and lng.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.BdAddrs;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BdAddrsParser extends AbsParser<BdAddrs> {

	@Override
	public BdAddrs parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		BdAddrs bdAddrs = new BdAddrs();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
			if("name".equals(name)){
				bdAddrs.setName(parser.nextText());
				continue;
			}
			if("address".equals(name)){
				bdAddrs.setAddress(parser.nextText());
				continue;
			}
			if("uid".equals(name)){
				bdAddrs.setUid(parser.nextText());
				continue;
			}
			if("location".equals(name)){
				// BdLocationbParser returns on the location end tag, so the loop continues with
				// the next sibling of location.
				bdAddrs.setBdLocationb(new BdLocationbParser().parse(parser));
				continue;
			}
			if("type".equals(name)){
				bdAddrs.setType(Value.valueT(parser.nextText(), Integer.class));
				continue;
			}
			if("i".equals(name)){
				bdAddrs.setI(parser.nextText());
				continue;
			}
			else{
				skipTree(parser);
			}
		}
		return bdAddrs;
	}

}
