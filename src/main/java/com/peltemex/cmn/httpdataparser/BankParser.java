/*
 * Builds a Bank from an element's id and name text and its qc and phone children, both converted
 * through Value.valueT as Integer; other children go to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Bank;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BankParser extends AbsParser<Bank> {

	@Override
	public Bank parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Bank bank = new Bank();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
			if("id".equals(name)){
				bank.setId(parser.nextText());
				continue;
			}
			if("name".equals(name)){
				bank.setName(parser.nextText());
				continue;
			}
			if("qc".equals(name)){
				bank.setQc(Value.valueT(parser.nextText(), Integer.class));
				continue;
			}
			if("phone".equals(name)){
				// phone is converted as an Integer like qc, not kept as text; for
				// <phone>12345</phone>, the string 12345 is what reaches Value.valueT.
				bank.setPhone(Value.valueT(parser.nextText(), Integer.class));
				continue;
			}
			else{
				skipTree(parser);
			}
		}
		return bank;
	}

}
