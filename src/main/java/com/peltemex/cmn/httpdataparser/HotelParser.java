/*
 * Builds one Hotel from a hotel element by walking its children in order and dispatching on the
 * lowercased tag name. Plain values are read with nextText, and numbers go through Value.valueT
 * with the target class. Nested elements go to their own parsers or to ListParser, and each of
 * these leaves the parser on that child's end tag so the loop can continue. HotelWrapParser,
 * HotelsWrapParser and FavorHotelsGroupParser all use this class. A comment element that fails to
 * parse is absorbed here, so the rest of the hotel is still read.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.Logger;
import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.JsonUtil;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Hotel;
import com.peltemex.cmn.httpdata.HotelInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HotelParser extends AbsParser<Hotel>
{
	/**
	 * Log tag used when a comment block fails to parse.
	 */
	private static final String TAG = HotelParser.class.getSimpleName();
	@Override
	public Hotel parse(XmlPullParser parser)
			throws IOException, XmlPullParserException
	{
		// The parser must already be on the hotel's start tag; require throws
		// XmlPullParserException otherwise.
		parser.require(XmlPullParser.START_TAG, null, null);
		Hotel obj = new Hotel();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			// Lowercasing makes matching case-insensitive, so <HotelId> and <hotelid> reach the
			// same branch.
			String token = parser.getName().toLowerCase();
			if ("priority".equals(token))
			{
				// priority, latitude and longitude become Double; minprice, originprice and rating
				// become Float; the flag and count tags become Integer. All of these conversions
				// go through Value.valueT.
				obj.setPriority(Value.valueT(parser.nextText(), Double.class));
			}
			else if ("starseq".equals(token))
			{
				obj.setStarseq(Value.valueT(parser.nextText(), Integer.class));
			}
			else if ("minprice".equals(token))
			{
				obj.setMinprice(Value.valueT(parser.nextText(), Float.class));
			}
			else if ("originprice".equals(token))
			{
				obj.setOriginprice(Value.valueT(parser.nextText(), Float.class));
			}
			else if ("bookable".equals(token))
			{
				obj.setBookable(Value.valueT(parser.nextText(), Integer.class));
			}
			else if ("distance".equals(token))
			{
				obj.setDistance(parser.nextText());
			}
			else if ("producttext".equals(token))
			{
				obj.setProducttext(parser.nextText());
			}
			else if ("hotelimg".equals(token))
			{
				obj.setHotelimg(new HotelImgParser().parse(parser));
			}
			else if ("hotelid".equals(token))
			{
				obj.setHotelid(parser.nextText());
			}
			else if ("hotelname".equals(token) || "name".equals(token))
			{
				// Two tag names feed the same field; if both appear, the setter runs once per tag
				// in document order.
				obj.setName(parser.nextText());
			}
			else if ("star".equals(token))
			{
				obj.setStar(Value.valueT(parser.nextText(), Integer.class));
			}
			else if ("latitude".equals(token))
			{
				obj.setLatitude(Value.valueT(parser.nextText(), Double.class));
			}
			else if ("longitude".equals(token)
					|| "longtitude".equals(token))
			{
				// The longitude and longtitude spellings are both accepted for the same field.
				obj.setLongitude(Value.valueT(parser.nextText(), Double.class));
			}
			else if ("feature".equals(token))
			{
				obj.setFeature(parser.nextText());
			}
			else if ("address".equals(token))
			{
				obj.setAddress(parser.nextText());
			}
			else if ("rating".equals(token))
			{
				obj.setRating(Value.valueT(parser.nextText(), Float.class));
			}
			else if ("reviews".equals(token))
			{
				obj.setReviews(Value.valueT(parser.nextText(),
						Integer.class));
			}
			else if ("nearby".equals(token))
			{
				obj.setNearby(parser.nextText());
			}
			else if ("imglist".equals(token))
			{
				// Image URLs arrive as imgurl items and are read as plain strings, unlike
				// gallerys, which parses img items with ImgDataParser.
				obj.setImglist(new ListParser<String>("imgurl", String.class)
						.parse(parser));
			}
			else if ("amenities".equals(token))
			{
				obj.setAmenities(new AmenitiesParser().parse(parser));
			}
			else if ("products".equals(token))
			{
				obj.setProducts(new HotelProductParser().parse(parser));
			}
			else if ("hotelmodel".equals(token))
			{
				obj.setHotelmodel(parser.nextText());
			}
			else if ("comment".equals(token))
			{
				// The depth of the comment start tag is captured before CommentParser moves the
				// parser deeper, so the recovery step knows which level to return to.
				int commentDepth = parser.getDepth();
				try{
					// A comment block that throws does not abort the hotel. The hotel parsed so
					// far is logged as JSON, the parser is advanced to the comment's closing tag,
					// and the comment setter is never reached.
					obj.setComment(new CommentParser().parse(parser));
				}
				catch (Exception e){
					Logger.log(TAG, JsonUtil.toJson(obj));
					skipToEnd(parser, commentDepth);
				}
			}
			else if ("wifi".equals(token))
			{
				obj.setWifi(Value.valueT(parser.nextText(), Integer.class));
			}
			else if ("location".equals(token))
			{
				obj.setLocation(parser.nextText());
			}
			else if ("sk".equals(token))
			{
				obj.setSk(parser.nextText());
			}
			else if ("ratingdetailurl".equals(token))
			{
				obj.setRatingDetailUrl(parser.nextText());
			}
			else if ("detailinfo".equals(token))
			{
				obj.setDetailinfo(new ListParser<HotelInfo>("info",
						new HotelInfoParser()).parse(parser));
			}
			else if ("toppicurl".equals(token))
			{
				obj.setTopPicUrl(parser.nextText());
			}
			else if ("instantaffirm".equals(token))
			{
				obj.setInstantaffirm(Value.valueT(parser.nextText(),
						Integer.class));
			}
			else if ("practice".equals(token))
			{
				obj.setPractice(parser.nextText());
			}
			else if ("producttype".equals(token))
			{
				obj.setProductType(parser.nextText());
			}
			else if ("isfavor".equals(token))
			{
				obj.setIsfavor(Value.valueT(parser.nextText(), Integer.class));
			}
			else if ("hotelicontxt".equals(token))
			{
				obj.setHotelicontxt(parser.nextText());
			}
			else if ("locationinfo".equals(token))
			{
				obj.setLocationInfo(parser.nextText());
			}
			else if ("gift".equals(token))
			{
				obj.setGift(Value.valueT(parser.nextText(), Integer.class));
			}
			else if ("gallerys".equals(token))
			{
				obj.setImgDatas(new ListParser<>("img",
						new ImgDataParser()).parse(parser));
			}
			else
			{
				// The next nextTag call relies on skipTree leaving the parser on this child's end
				// tag.
				skipTree(parser);
			}
		}
		// Returned with the parser on the hotel's end tag, which is where the caller's loop
		// resumes.
		return obj;
	}

}
