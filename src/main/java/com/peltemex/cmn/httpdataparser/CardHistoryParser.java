/*
 * Fills a CardHistory from the child elements of the current start tag, one setter per recognised
 * tag name, and stops at the element's own end tag. Only cdtype and isnewuser go through
 * Value.valueT as Integer; every other recognised child is stored as the string from nextText.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.CardHistory;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CardHistoryParser extends AbsParser<CardHistory> {
	@Override
    public CardHistory parse(XmlPullParser parser) throws IOException,
            XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, null);
        CardHistory ch = new CardHistory();

		// Any child not named here, including one with nested elements, is passed to skipTree, so
		// extra tags in the input do not stop the parse.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("cdtype".equals(name)) {
				ch.setCdtype(Value.valueT(parser.nextText(), Integer.class));
			} else if ("cdid".equals(name)) {
				ch.setCdid(parser.nextText());
			} else if ("shortno".equals(name)) {
				ch.setShortno(parser.nextText());
			} else if ("tail".equals(name)) {
				ch.setTail(parser.nextText());
			} else if ("holdername".equals(name)) {
				ch.setHoldername(parser.nextText());
			} else if ("holderphone".equals(name)) {
				ch.setHolderphone(parser.nextText());
			} else if ("identify".equals(name)) {
				ch.setIdentify(parser.nextText());
			} else if ("idtype".equals(name)) {
				ch.setIdtype(parser.nextText());
			} else if("bankid".equals(name)) {
				ch.setBankid(parser.nextText());
			} else if("bank".equals(name)) {
				ch.setBank(parser.nextText());
			} else if ("isnewuser".equals(name)) {
				ch.setIsnewuser(Value.valueT(parser.nextText(), Integer.class));
			} else {
				skipTree(parser);
			}
		}
		return ch;
	}

}
