package com.drasavel.and.xmlparser;

import com.drasavel.and.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class AbsParser<T> {
	private static final String TAG = AbsParser.class.getSimpleName();
	/**
	 * Shared by all parsers; if creation fails the error is only logged.
	 */
	private static XmlPullParserFactory parserFactory;

	static {
		try {
			parserFactory = XmlPullParserFactory.newInstance();
		} catch (Exception e) {
			Logger.log(TAG, e);
		}
	}

	/**
	 * 跳过要过滤的xml分支/节点
	 * 
	 * @param parser
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public static void skipTree(XmlPullParser parser) throws IOException, XmlPullParserException {
		// Call with the parser on a START_TAG; depth 1 stands for that open tag.
		int depth = 1;
		while (depth > 0) {
			// For <a><b/></a> from <a>: b opens (2), b closes (1), a closes (0) and the loop ends
			// on a's END_TAG.
			switch (parser.next()) {
			case XmlPullParser.START_TAG:
				depth++;
				break;
			case XmlPullParser.END_TAG:
				depth--;
				break;
			}
		}
	}

	/**
	 * Moves the parser on to the END_TAG at this depth (the depth of the START_TAG it closes), from
	 * wherever a branch that failed left it inside that element.
	 */
	public static void skipToEnd(XmlPullParser parser, int depth) throws IOException, XmlPullParserException {
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT && !(type == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
			type = parser.next();
		}
	}

	/**
	 * @param inputStream
	 * @param charsetName
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public T parse(InputStream inputStream, String charsetName) throws IOException, XmlPullParserException {
		try {
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setInput(inputStream, charsetName);
			// Moves past the prolog to the root START_TAG so subclasses always begin at the root
			// element.
			if (parser.getEventType() == XmlPullParser.START_DOCUMENT) {
				parser.nextTag();
			}
			return parse(parser);
		} catch (Exception e) {
			// Checked exceptions escape unwrapped.
			throw AbsParser.<RuntimeException>sneakyThrow(e);
		}
	}

	public T parse(Reader reader) throws IOException, XmlPullParserException {
		XmlPullParser parser = parserFactory.newPullParser();
		parser.setInput(reader);
		if (parser.getEventType() == XmlPullParser.START_DOCUMENT) {
			parser.nextTag();
		}
		return parse(parser);
	}

	/**
	 * Entered with the parser on the root element's START_TAG.
	 */
	public abstract T parse(XmlPullParser parser) throws IOException, XmlPullParserException;

	/**
	 * Rethrows the given exception unchanged, even if it is checked.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		// The cast is erased, so a checked exception passes through; the return type only lets
		// callers write "throw".
		throw (E) thrown;
	}

}
