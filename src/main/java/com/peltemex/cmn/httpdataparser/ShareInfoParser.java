/*
 * Builds a ShareInfo from one XML element by walking its direct children. The friendcircle and
 * weixin children go to Share_weixinParser, mail goes to Share_mailParser, sharetext and sms are
 * taken as text, and other children go to skipTree. Each nested parser consumes its child up to
 * the child's end tag, so the loop resumes at the next sibling.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.ShareInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ShareInfoParser extends AbsParser<ShareInfo> {

	@Override
	public ShareInfo parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		ShareInfo shareInfo = new ShareInfo();
		String key;
		// nextTag skips whitespace and ends the loop on the parent's end tag; a repeated child
		// calls its setter again with the later value.
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_FRIENDCIRCLE.equals(key)) {
				// friendcircle is read with the weixin parser, so it shares the msg, title and url
				// layout.
				shareInfo.setFriendcircle(new Share_weixinParser().parse(parser));
			}else if(TAG_MAIL.equals(key)){
				shareInfo.setMail(new Share_mailParser().parse(parser));
			}else if(TAG_WEIXIN.equals(key)){
				shareInfo.setWeixin(new Share_weixinParser().parse(parser));
			}else if(TAG_SHARETEXT.equals(key)){
				shareInfo.setSharetext(parser.nextText());
			}else if(TAG_SMS.equals(key)){
				shareInfo.setSms(parser.nextText());
			}else{
				skipTree(parser);
			}
		}
		return shareInfo;
	}
	
	public static final String TAG_FRIENDCIRCLE="friendcircle";
	public static final String TAG_MAIL="mail";
	public static final String TAG_WEIXIN="weixin";
	public static final String TAG_SHARETEXT="sharetext";
	public static final String TAG_SMS="sms";
}
