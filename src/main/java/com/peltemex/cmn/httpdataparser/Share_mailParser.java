/*
 * Turns a mail element into a Share_mail by reading its content and subject children as text and
 * passing other children to skipTree; the loop stops at the element's own end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.Share_mail;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Share_mailParser extends AbsParser<Share_mail> {

	@Override
	public Share_mail parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Share_mail share_mail = new Share_mail();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_CONTENT.equals(key)) {
				// nextText needs a text-only child, so nested markup inside content makes it throw
				// XmlPullParserException.
				share_mail.setContent(parser.nextText());
			}else if(TAG_SUBJECT.equals(key)){
				share_mail.setSubject(parser.nextText());
			}else{
				skipTree(parser);
			}
		}
		return share_mail;
	}
	
	public static final String TAG_CONTENT="content";
	public static final String TAG_SUBJECT="subject";
}
