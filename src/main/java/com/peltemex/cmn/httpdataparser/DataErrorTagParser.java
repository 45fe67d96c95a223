/*
 * Parses the same hd and bd envelope as DataParser, but its parse declares no checked exceptions.
 * Any Throwable, including IOException and XmlPullParserException, is caught and rethrown
 * unchanged through sneakyThrow. The constructors assign the inherited dataParser and cla fields
 * directly.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Data;

import org.xmlpull.v1.XmlPullParser;

public class DataErrorTagParser<T> extends DataParser<T> {
	
	public DataErrorTagParser() {
    }

    public DataErrorTagParser(AbsParser<T> dataParser) {
        this.dataParser = dataParser;
    }

    public DataErrorTagParser(Class<T> cla) {
        this.cla = cla;
    }

	@Override
	public Data<T> parse(XmlPullParser parser) {
		try {
			parser.require(XmlPullParser.START_TAG, null, null);
			Data<T> data = new Data<T>();

			while (parser.nextTag() == XmlPullParser.START_TAG) {
				String name = parser.getName();

				if ("hd".equals(name)) {
					data.setHd((new DataHeadParser()).parse(parser));
				} else if ("bd".equals(name)) {
					// Same body choice as DataParser: a supplied parser wins over a class, and
					// with neither the bd subtree is skipped.
					if (dataParser != null) {
						data.setBd(dataParser.parse(parser));
					} else if (cla != null) {
						data.setBd(Value.valueT(parser.nextText(), cla));
					} else {
						skipTree(parser);
					}
				} else {
					skipTree(parser);
				}
			}

			return data;
		} catch (Throwable e) {
			// The leading throw lets the compiler treat the catch block as ending here;
			// sneakyThrow itself never returns.
			throw DataErrorTagParser.<RuntimeException>sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		// The cast to E is unchecked and erased at run time, so the original exception object
		// propagates with its own type.
		throw (E) thrown;
	}
}
