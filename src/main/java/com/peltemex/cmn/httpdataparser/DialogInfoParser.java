/*
 * Reads a dialog element into a DialogInfo: dialogstatus goes through Value.valueT as an Integer
 * and dialogtext is kept as text.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.DialogInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DialogInfoParser extends AbsParser<DialogInfo> {
	@Override
	public DialogInfo parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		DialogInfo di = new DialogInfo();

		// The loop ends on the element's own end tag, which leaves the parser where a calling
		// parser's loop expects it after a nested parse.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("dialogstatus".equals(name)) {
				di.setDialogstatus(Value.valueT(parser.nextText(), Integer.class));
			} else if ("dialogtext".equals(name)) {
				di.setDialogtext(parser.nextText());
			} else {
				skipTree(parser);
			}
		}
		return di;
	}
}
