/*
 * Reads the hd header of a Data envelope for DataParser and DataErrorTagParser: code, pid and
 * errortime become Integers through Value.valueT, and desc stays a string.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.DataHead;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DataHeadParser extends AbsParser<DataHead> {
	@Override
	public DataHead parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		DataHead h = new DataHead();

		// Only direct children are matched; a child holding nested elements is passed to skipTree
		// rather than searched.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if ("code".equals(name)) {
				h.setCode(Value.valueT(parser.nextText(), Integer.class));
			} else if ("desc".equals(name)) {
				h.setDesc(parser.nextText());
			} else if ("pid".equals(name)) {
				h.setPid(Value.valueT(parser.nextText(), Integer.class));
			} else if ("errortime".equals(name)) {
				h.setErrortime(Value.valueT(parser.nextText(), Integer.class));
			} else {
				skipTree(parser);
			}
		}
		return h;
	}

}
