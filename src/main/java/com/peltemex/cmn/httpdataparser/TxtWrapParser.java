/*
 * Reads an element whose txt child carries plain text into a TxtWrap. Any other child goes to
 * skipTree, and parsing stops at the element's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.TxtWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TxtWrapParser extends AbsParser<TxtWrap> {

	@Override
	public TxtWrap parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		TxtWrap txtWrap = new TxtWrap();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_TXT.equals(key)) {
				// nextText leaves the parser on the end tag of txt, which the loop's next nextTag
				// call steps past.
				txtWrap.setTxt(parser.nextText());
			}else{
				skipTree(parser);
			}
		}
		return txtWrap;
	}
	
	public static final String TAG_TXT="txt";
}
