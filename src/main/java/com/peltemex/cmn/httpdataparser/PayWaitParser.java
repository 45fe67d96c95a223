/*
 * Fills a PayWait from the current element. wait is converted to Integer, while waittxt, closetxt,
 * closebtn and the two button children are kept as text.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.PayWait;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PayWaitParser extends AbsParser<PayWait>
{
	@Override
	public PayWait parse(XmlPullParser p) throws IOException,
			XmlPullParserException
	{
		
		p.require(XmlPullParser.START_TAG, null, null);
		
		PayWait pw = new PayWait();
		
		while( p.nextTag() == XmlPullParser.START_TAG )
		{
			String name = p.getName();
			if("wait".equals(name))
			{
				pw.setWait(Value.valueT(p.nextText(), Integer.class));
			}
			else if("waittxt".equals(name))
			{
				pw.setWaittxt(p.nextText());
			}
			else if("waitbtn-ok".equals(name))
			{
				// The names waitbtn-ok and waitbtn-cancel are matched exactly, hyphen included,
				// and are stored through setters that use an underscore in its place.
				pw.setWaitbtn_ok(p.nextText());
			}
			else if("waitbtn-cancel".equals(name))
			{
				pw.setWaitbtn_cancel(p.nextText());
			}
			else if("closetxt".equals(name))
			{
				pw.setClosetxt(p.nextText());
			}
			else if("closebtn".equals(name))
			{
				pw.setClosebtn(p.nextText());
			}
			else
			{
				skipTree(p);
			}
		}
		
		return pw;
	}
}
