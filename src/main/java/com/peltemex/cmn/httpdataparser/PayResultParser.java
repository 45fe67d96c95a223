/*
 * Reads a payment result element into a PayResult. Most children are stored as text; totalfee is
 * converted to Float, and paycode and status to Integer, through Value.valueT. Other children are
 * skipped, and the method returns with the parser on the element's end tag.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.PayResult;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PayResultParser extends AbsParser<PayResult>
{
	@Override
	public PayResult parse(XmlPullParser p) throws IOException,
			XmlPullParserException
	{
		
		// Only the event type is required. The element name is not checked, so the caller chooses
		// which element holds the result.
		p.require(XmlPullParser.START_TAG, null, null);
		
		PayResult pr = new PayResult();
		
		// The loop ends on the end tag of the element given on entry. An element with no children
		// returns a PayResult with nothing set.
		while( p.nextTag() == XmlPullParser.START_TAG )
		{
			String name = p.getName();
			if("alipayurl".equals(name))
			{
				pr.setAlipayurl(p.nextText());
			}
			else if("notifyurl".equals(name))
			{
				pr.setNotifyurl(p.nextText());
			}
			else if("partner".equals(name))
			{
				pr.setPartner(p.nextText());
			}
			else if("seller".equals(name))
			{
				pr.setSeller(p.nextText());
			}
			else if("subject".equals(name))
			{
				pr.setSubject(p.nextText());
			}
			else if("totalfee".equals(name))
			{
				pr.setTotalfee(Value.valueT(p.nextText(), Float.class));
			}
			else if("tradeno".equals(name))
			{
				pr.setTradeno(p.nextText());
			}
			else if("sign".equals(name))
			{
				pr.setSign(p.nextText());
			}
			else if("content".equals(name))
			{
				pr.setContent(p.nextText());
			}
			else if("paycode".equals(name))
			{
				pr.setPaycode(Value.valueT(p.nextText(), Integer.class));
			}
			else if("payresult".equals(name))
			{
				pr.setPayresult(p.nextText());
			}
			else if("status".equals(name))
			{
				pr.setStatus(Value.valueT(p.nextText(), Integer.class));
			}
			else
			{
				skipTree(p);
			}
		}
		
		return pr;
	}
}
