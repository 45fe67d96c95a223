package com.drasavel.and.xmlparser;

import com.drasavel.jav.Value;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a list element: each child named itemTag becomes one item, read by the item parser or
 * converted from its text to the item class; other children are skipped. The list is mutable.
 */
public class ListParser<T> extends AbsParser<List<T>> {
	private final String itemTag;
	private AbsParser<T> itemParser;
	private Class<T> itemCls;

	public ListParser(String itemTag, AbsParser<T> itemParser) {
		this.itemTag = itemTag;
		this.itemParser = itemParser;
	}

	public ListParser(String itemTag, Class<T> itemCls) {
		this.itemTag = itemTag;
		this.itemCls = itemCls;
	}

	@Override
	public List<T> parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		List<T> list = new ArrayList<T>();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (!itemTag.equals(parser.getName())) {
				skipTree(parser);
			} else if (itemParser != null) {
				list.add(itemParser.parse(parser));
			} else {
				list.add(Value.valueT(parser.nextText(), itemCls));
			}
		}
		return list;
	}
}
