/*
 * Builds an Ad from the element the parser is on. Each direct child is matched by exact tag name:
 * text fields are stored as strings, height and width go through Value.valueT as Integer, and
 * unmatched children go to skipTree. It returns with the parser on that element's own end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Ad;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdParser extends AbsParser<Ad> {
	@Override
	public Ad parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Null namespace and name accept any start tag; any other event throws
		// XmlPullParserException.
		parser.require(XmlPullParser.START_TAG, null, null);
		Ad ad = new Ad();
		String name;
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
			if("html".equals(name)){
				// An empty <html/> gives an empty string here rather than null.
				ad.setHtml(parser.nextText());
				continue;
			}
			if("shareicon".equals(name)){
				ad.setShareicon(parser.nextText());
				continue;
			}
			if("position".equals(name)){
				ad.setPosition(parser.nextText());
				continue;
			}
			if("name".equals(name)){
				ad.setName(parser.nextText());
				continue;
			}
			if("link".equals(name)){
				ad.setLink(parser.nextText());
				continue;
			}
			if("height".equals(name)){
				ad.setHeight(Value.valueT(parser.nextText(), Integer.class));
				continue;
			}
			if("width".equals(name)){
				ad.setWidth(Value.valueT(parser.nextText(), Integer.class));
				continue;
			}
			if("content".equals(name)){
				ad.setContent(parser.nextText());
				continue;
			}
			if("url".equals(name)){
				ad.setUrl(parser.nextText());
				continue;
			}
			else{
				skipTree(parser);
			}
		}
		return ad;
	}

}
