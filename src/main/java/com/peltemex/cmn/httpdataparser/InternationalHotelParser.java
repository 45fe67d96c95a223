/*
 * Builds an InternationalHotel from one hotel element. Child names are lowercased before matching.
 * Most children are plain text, and numeric ones go through Value.valueT as Integer, Double or
 * Float. Nested blocks are handed to AmenitiesParser, CommentParser, HotelInfoParser,
 * ImgDataParser or a ListParser. Only a failing comment block is absorbed; an exception from any
 * other child propagates out of parse.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.Logger;
import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.JsonUtil;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.InternationalHotel;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InternationalHotelParser extends AbsParser<InternationalHotel> {
	/**
	 * Log tag used only when a comment block fails to parse.
	 */
	private static final String TAG = InternationalHotelParser.class.getSimpleName();

	@Override
	public InternationalHotel parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);

		InternationalHotel me = new InternationalHotel();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			// Because of the lowercasing, ElongHotelId and elonghotelid both match the first
			// branch, so every literal below must be lower case or it can never match.
			String tagname = parser.getName().toLowerCase();
			if ("elonghotelid".equals(tagname)) {
				me.setElonghotelid(parser.nextText());
			} else if ("hotelname".equals(tagname)) {
				me.setHotelname(parser.nextText());
			} else if ("hotelnameen".equals(tagname)) {
				me.setHotelnameen(parser.nextText());
			} else if ("countrycode".equals(tagname)) {
				me.setCountryCode(parser.nextText());
			} else if ("hoteladdress".equals(tagname)) {
				me.setHoteladdress(parser.nextText());
			} else if ("city".equals(tagname)) {
				me.setCity(parser.nextText());
			} else if ("businesszone".equals(tagname)) {
				me.setBusinesszone(parser.nextText());
			} else if ("fax".equals(tagname)) {
				me.setFax(parser.nextText());
			} else if ("star".equals(tagname)) {
				me.setStar(Value.valueT(parser.nextText(), Integer.class));
			} else if ("latitude".equals(tagname)) {
				me.setLatitude(Value.valueT(parser.nextText(), Double.class));
			} else if ("longitude".equals(tagname) || "longtitude".equals(tagname)) {
				me.setLongitude(Value.valueT(parser.nextText(), Double.class));
			} else if ("nearby".equals(tagname)) {
				me.setNearby(parser.nextText());
			} else if ("amenities".equals(tagname)) {
				me.setAmenities(new AmenitiesParser().parse(parser));
			} else if ("feature".equals(tagname)) {
				me.setFeature(parser.nextText());
			} else if ("introduction".equals(tagname)) {
				me.setIntroduction(parser.nextText());
			} else if ("description".equals(tagname)) {
				me.setDescription(parser.nextText());
			} else if ("smallpic".equals(tagname)) {
				me.setSmallpic(parser.nextText());
			} else if ("largepic".equals(tagname)) {
				me.setLargepic(parser.nextText());
			} else if ("rating".equals(tagname)) {
				me.setRating(Value.valueT(parser.nextText(), Float.class));
			} else if ("reviews".equals(tagname)) {
				me.setReviews(Value.valueT(parser.nextText(), Integer.class));
			} else if ("imglist".equals(tagname)) {
				// imglist holds imgurl children, read with String.class as the item type.
				me.setImglist(new ListParser<>("imgurl",
						String.class).parse(parser));
			} else if ("hotelmodel".equals(tagname)) {
				me.setHotelmodel(parser.nextText());
			} else if ("comment".equals(tagname)) {
				// A comment block that fails to parse does not fail the hotel. The exception is
				// caught, the hotel read so far is logged as JSON, the parser is advanced to the
				// comment's closing tag and comment stays unset.
				int commentDepth = parser.getDepth();
				try
				{
					// catch (Exception) also covers runtime exceptions from CommentParser, not
					// only the declared IOException and XmlPullParserException.
					me.setComment(new CommentParser().parse(parser));
				}
				catch(Exception e)
				{
					// The logged JSON holds only the fields set before comment, because later
					// children have not been read yet.
					Logger.log(TAG, JsonUtil.toJson(me));
					skipToEnd(parser, commentDepth);
				}
			} else if ("ratingdetailurl".equals(tagname)) {
				me.setRatingDetailUrl(parser.nextText());
			} else if ("detailinfo".equals(tagname)) {
				me.setDetailinfo(new ListParser<>("info", new HotelInfoParser()).parse(parser));
			} else if ("toppicurl".equals(tagname)) {
				me.setTopPicUrl(parser.nextText());
			} else if ("gdsbrandicon".equals(tagname)) {
				me.setGdsBrandIcon(parser.nextText());
			} else if ("gdsbrandname".equals(tagname)) {
				me.setGdsBrandName(parser.nextText());
			} else if ("isfavor".equals(tagname)) {
				me.setIsfavor(Value.valueT(parser.nextText(), Integer.class));
			} else if ("id".equals(tagname)) {
				// The id child fills hotelid, a separate field from the elonghotelid one above.
				me.setHotelid(parser.nextText());
			} else if ("gallerys".equals(tagname)) {
				// Each img item under gallerys becomes one ImgData.
				me.setImgDatas(new ListParser<>("img",
						new ImgDataParser()).parse(parser));
			} else {
				skipTree(parser);
			}
		}

		return me;
	}
}
