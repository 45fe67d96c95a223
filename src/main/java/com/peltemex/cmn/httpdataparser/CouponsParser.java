/*
 * Collects every coupon child of the current element into one list on a Coupons object, along with
 * the txt text, using a new CouponParser for each coupon.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.Coupons;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CouponsParser extends AbsParser<Coupons> {
	@Override
	public Coupons parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Coupons coupons = new Coupons();
		// The list is set before the loop, so each coupon tag has a list to append to and an
		// element with no coupon children still gets an empty list.
		coupons.setCoupon(new ArrayList<>());

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("txt".equals(name)) {
				coupons.setTxt(parser.nextText());
			} else if ("coupon".equals(name)) {
				coupons.getCoupon().add(new CouponParser().parse(parser));
			} else {
				skipTree(parser);
			}
		}
		return coupons;
	}
}
