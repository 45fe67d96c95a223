/*
 * Reads one element into a SinaUser by copying the text of eight known children (wuid, name,
 * headimg, loc, gen, url, desc, verify) into the matching setters as raw strings with no
 * conversion. Any other child is passed to skipTree.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.SinaUser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SinaUserParser extends AbsParser<SinaUser> {

	@Override
	public SinaUser parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Only the event type is checked, so the caller must already have moved the parser onto
		// the user element's start tag.
		parser.require(XmlPullParser.START_TAG, null, null);
		SinaUser sinaUser = new SinaUser();
		String key;
		// Children may come in any order; each pass handles one child and must leave the parser on
		// that child's end tag.
		while(parser.nextTag() == XmlPullParser.START_TAG){
			key = parser.getName();
			if (TAG_WUID.equals(key)) {
				sinaUser.setWuid(parser.nextText());
			}else if(TAG_NAME.equals(key)){
				sinaUser.setName(parser.nextText());
			}else if(TAG_HEADIMG.equals(key)){
				sinaUser.setHeadimg(parser.nextText());
			}else if(TAG_LOC.equals(key)){
				sinaUser.setLoc(parser.nextText());
			}else if(TAG_GEN.equals(key)){
				sinaUser.setGen(parser.nextText());
			}else if(TAG_URL.equals(key)){
				sinaUser.setUrl(parser.nextText());
			}else if(TAG_DESC.equals(key)){
				sinaUser.setDesc(parser.nextText());
			}else if(TAG_VERIFY.equals(key)){
				sinaUser.setVerify(parser.nextText());
			}else{
				skipTree(parser);
			}
		}
		return sinaUser;
	}
	
	public static final String TAG_WUID="wuid";
	public static final String TAG_NAME="name";
	public static final String TAG_HEADIMG="headimg";
	public static final String TAG_LOC="loc";
	public static final String TAG_GEN="gen";
	public static final String TAG_URL="url";
	public static final String TAG_DESC="desc";
	public static final String TAG_VERIFY="verify";
}
