/*
 * Reads a payment check element into a PayVerify. price is stored as Float and type as Integer
 * through Value.valueT, and every other known child is kept as text.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.PayVerify;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PayVerifyParser extends AbsParser<PayVerify>
{
	@Override
	public PayVerify parse(XmlPullParser p) throws IOException,
			XmlPullParserException {
		p.require(XmlPullParser.START_TAG, null, null);
		PayVerify pv = new PayVerify();
		// Each pass handles one direct child. nextText leaves the cursor on that child's end tag,
		// so the following nextTag reaches the next sibling or this element's end tag.
		while(p.nextTag() == XmlPullParser.START_TAG)
		{
			String name = p.getName();
			if("errtxt".equals(name))
			{
				pv.setErrtxt(p.nextText());
			}
			else if("params".equals(name))
			{
				pv.setParams(p.nextText());
			}
			else if("price".equals(name))
			{
				pv.setPrice(Value.valueT(p.nextText(), Float.class));
			}
			else if("tip".equals(name))
			{
				pv.setTip(p.nextText());
			}
			else if("title".equals(name))
			{
				pv.setTitle(p.nextText());
			}
			else if("txt".equals(name))
			{
				pv.setTxt(p.nextText());
			}
			else if("type".equals(name))
			{
				pv.setType(Value.valueT(p.nextText(), Integer.class));
			}
			else
			{
				skipTree(p);
			}
		}
		return pv;
	}
}
