/*
 * Reads one payment way element into a Payway. cdtype and default are converted to Integer; desc,
 * type, title and txt are kept as text, and other children are skipped.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Payway;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PaywayParser extends AbsParser<Payway>
{
	@Override
	public Payway parse(XmlPullParser p) throws IOException,
			XmlPullParserException
	{
		
		p.require(XmlPullParser.START_TAG, null, null);
		
		Payway pw = new Payway();
		
		while( p.nextTag() == XmlPullParser.START_TAG )
		{
			String name = p.getName();
			if("cdtype".equals(name))
			{
				pw.setCdtype(Value.valueT(p.nextText(), Integer.class));
			}
			else if("default".equals(name))
			{
				pw.setDefault_(Value.valueT(p.nextText(), Integer.class));
			}
			else if("desc".equals(name))
			{
				pw.setDesc(p.nextText());
			}
			else if("type".equals(name))
			{
				// Here type is kept as text, unlike in PayVerifyParser, where a child of the same
				// name becomes an Integer.
				pw.setType(p.nextText());
			}
			else if("title".equals(name))
			{
				pw.setTitle(p.nextText());
			}
			else if("txt".equals(name))
			{
				pw.setTxt(p.nextText());
			}
			else {
				skipTree(p);
			}
		}
		
		return pw;
	}
	
}
