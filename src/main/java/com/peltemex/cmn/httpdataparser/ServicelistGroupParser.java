/*
 * Reads one XML element into a ServicelistData. Starting on the element's start tag, it walks the
 * direct children until the element's end tag. The servicelist child goes to a ListParser of
 * IsdataParser items, servicetxt is stored as text, and any other child is passed to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.ServicelistData;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ServicelistGroupParser extends AbsParser<ServicelistData> {

	@Override
	public ServicelistData parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Fails with XmlPullParserException unless the parser stands on a start tag; the tag's
		// name and namespace are not checked.
		parser.require(XmlPullParser.START_TAG, null, null);
		ServicelistData servicelistGroup = new ServicelistData();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_SERVICELIST.equals(key)) {
				servicelistGroup.setIsdatas(new ListParser<>("ls", new IsdataParser()).parse(parser));
			}else if(TAG_SERVICETXT.equals(key)){
				servicelistGroup.setServicetxt(parser.nextText());
			}else{
				skipTree(parser);
			}
		}
		return servicelistGroup;
	}
	
	public static final String TAG_SERVICELIST="servicelist";
	public static final String TAG_SERVICETXT="servicetxt";
}
