/*
 * Reads one coupon element into a Coupon: amount becomes a Float, default and select become
 * Integers through Value.valueT, and id and name stay strings. CouponsParser calls it once per
 * coupon child.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Coupon;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CouponParser  extends AbsParser<Coupon> {
	@Override
	public Coupon parse(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		Coupon coupon = new Coupon();

		// A repeated tag calls its setter again; an absent tag leaves that field as new Coupon()
		// set it.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();

			if ("amount".equals(name)) {
				coupon.setAmount(Value.valueT(parser.nextText(), Float.class));
			} else if ("default".equals(name)) {
				coupon.setDefault_(Value.valueT(parser.nextText(), Integer.class));
			} else if ("id".equals(name)) {
				coupon.setId(parser.nextText());
			} else if ("name".equals(name)) {
				coupon.setName(parser.nextText());
			} else if ("select".equals(name)) {
				coupon.setSelect(Value.valueT(parser.nextText(), Integer.class));
			} else {
				skipTree(parser);
			}
		}
		return coupon;
	}
}
