/*
 * Assembles an UpdateData from one data element. Its udv child goes to UdvParser, uud to UudParser
 * and cards to CertifsParser, and other children are skipped. UpdateDataWrapParser supplies the
 * element, and each delegate returns with the parser on its child's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.UpdateData;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateDataParser extends AbsParser<UpdateData> {

	@Override
	public UpdateData parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		UpdateData updateData = new UpdateData();
		String key;
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_UDV.equals(key)) {
				updateData.setUdv(new UdvParser().parse(parser));
			}else if(TAG_UUD.equals(key)){
				updateData.setUud(new UudParser().parse(parser));
			}else if(TAG_CARDS.equals(key)){
				// The cards child is read by CertifsParser rather than by a list parser, so its
				// layout is defined there.
				updateData.setCards(new CertifsParser().parse(parser));
			}else{
				skipTree(parser);
			}
		}
		return updateData;
	}
	
	public static final String TAG_UDV="udv";
	public static final String TAG_UUD="uud";
	public static final String TAG_CARDS="cards";
}
