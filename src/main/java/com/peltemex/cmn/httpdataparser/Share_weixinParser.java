/*
 * Fills a Share_weixin from one element's msg, title and url children, each read as text, and
 * hands any other child to skipTree. ShareInfoParser uses it for both its weixin and friendcircle
 * children.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.Share_weixin;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Share_weixinParser extends AbsParser<Share_weixin> {

	@Override
	public Share_weixin parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Share_weixin share_weixin = new Share_weixin();
		String key;
		// An empty element ends the loop at once and returns a Share_weixin on which no setter was
		// called.
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_MSG.equals(key)) {
				share_weixin.setMsg(parser.nextText());
			}else if(TAG_TITLE.equals(key)){
				share_weixin.setTitle(parser.nextText());
			}else if(TAG_URL.equals(key)){
				share_weixin.setUrl(parser.nextText());
			}else{
				skipTree(parser);
			}
		}
		return share_weixin;
	}
	
	
	public static final String TAG_MSG="msg";
	public static final String TAG_TITLE="title";
	public static final String TAG_URL="url";
}
