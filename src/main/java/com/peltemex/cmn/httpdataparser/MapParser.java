/*
 * Generic parser that turns a container element into a HashMap. Each child named entryName is one
 * entry, whose key and value children are read either by a nested parser or, if that parser is
 * null, by converting their text with Value.valueT to the given class. Other children, at both
 * levels, go to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MapParser<K, V> extends AbsParser<Map<K, V>> {

	/**
	 * Tag name of each entry element inside the container.
	 */
	private String entryName;
	/**
	 * When null, the key is read from text and converted to keyCls instead.
	 */
	private AbsParser<K> keyParser;
	private String keyName;
	/**
	 * When null, the value is read from text and converted to valueCls instead.
	 */
	private AbsParser<V> valueParser;
	private String valueName;
	private Class<K> keyCls;
	private Class<V> valueCls;

	public MapParser(String entryName, String keyName, AbsParser<K> keyParser, Class<K> keyCls, String valueName,
			AbsParser<V> valueParser, Class<V> valueCls) {
		super();
		this.entryName = entryName;
		this.keyName = keyName;
		this.keyParser = keyParser;
		this.keyCls = keyCls;
		this.valueName = valueName;
		this.valueParser = valueParser;
		this.valueCls = valueCls;
	}

	/**
	 * keyName and valueName come in as arguments, but parse always passes the fields of the same
	 * name.
	 */
	private void parseEntry(XmlPullParser parser, Map<K, V> map,
			String keyName, String valueName) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		K key =null;
		V value=null;
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			// If the key tag repeats inside one entry, the last one read is kept; the same holds
			// for the value tag.
			if (keyName.equals(tagname)) {
				if(keyParser != null)
				  key = keyParser.parse(parser);
				else
				  key = Value.valueT(parser.nextText(), keyCls);
			} else if (valueName.equals(tagname)) {
				if (valueParser != null)
					value = valueParser.parse(parser);
				else
				    value = Value.valueT(parser.nextText(), valueCls);
			} else {
				skipTree(parser);
			}
		}

		// An entry missing either part is dropped; for example, an entry with a key child but no
		// value child adds nothing to the map.
		if (key != null && value != null) {
			// HashMap.put replaces an existing pair, so when two entries share a key, the later
			// entry wins.
			map.put(key, value);
		}
	}

	@Override
	public Map<K, V> parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		Map<K, V> me = new HashMap<K, V>();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tagname = parser.getName();
			if (entryName.equals(tagname)) {
				parseEntry(parser, me, keyName, valueName);
			} else {
				skipTree(parser);
			}
		}

		return me;
	}
}
