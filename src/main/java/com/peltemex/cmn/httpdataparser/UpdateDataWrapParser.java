/*
 * Unwraps an outer element by handing its data child to UpdateDataParser and storing the result in
 * an UpdateDataWrap; other children go to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.UpdateDataWrap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateDataWrapParser extends AbsParser<UpdateDataWrap> {

	@Override
	public UpdateDataWrap parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		UpdateDataWrap updateDataWrap = new UpdateDataWrap();
		String key;
		// An outer element without a data child returns a wrapper on which setData was never
		// called.
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_DATA.equals(key)) {
				updateDataWrap.setData(new UpdateDataParser().parse(parser));
			}else{
				skipTree(parser);
			}
		}
		return updateDataWrap;
	}
	
	public static final String TAG_DATA="data";
}
