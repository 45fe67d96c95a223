/*
 * Parses a response envelope into Data<T>. The hd element goes to DataHeadParser, and bd is
 * decoded by whichever of dataParser or cla was supplied at construction.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Data;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DataParser<T> extends AbsParser<Data<T>> {
	/**
	 * Parser for the bd element, checked before cla, so it takes priority when both are set.
	 */
	protected AbsParser<T> dataParser;
	protected Class<T> cla;

	public DataParser() {
	}

	public DataParser(AbsParser<T> dataParser) {
		this.dataParser = dataParser;
	}

	public DataParser(Class<T> cla) {
		this.cla = cla;
	}

	@Override
	public Data<T> parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Data<T> data = new Data<T>();

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("hd".equals(name)) {
				data.setHd(new DataHeadParser().parse(parser));
			} else if ("bd".equals(name)) {
				if (dataParser != null) {
					data.setBd(dataParser.parse(parser));
				} else if (cla != null) {
					// With only a class, bd must be a text element. For example, new
					// DataParser<>(Integer.class) hands the text 5 of <bd>5</bd> to Value.valueT
					// with Integer.class.
					data.setBd(Value.valueT(parser.nextText(), cla));
				} else {
					skipTree(parser);
				}
			} else {
				skipTree(parser);
			}
		}
		return data;
	}
}
