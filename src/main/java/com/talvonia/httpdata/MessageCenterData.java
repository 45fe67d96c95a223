package com.talvonia.httpdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The message center's messages as the server sends them to the signed-in user; each msg is one
 * message as the device keeps it.
 */
public class MessageCenterData {

	private final List<msg> msgs = new ArrayList<msg>();

	public List<msg> getMsgs() {
		return msgs;
	}

	/**
	 * One message: its title and text, url the link a tap opens (a web page, or one of the app's own
	 * links), u the page that shows the message, the time it was sent; p: the user's own message
	 * (counted on the home's badge until it is opened) rather than a notice to all.
	 */
	public static class msg implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String id, title, content, url, u, time;
		private final boolean p, unread;

		public msg(String id, String title, String content, String url, String u, String time, boolean p, boolean unread) {
			this.id = id;
			this.title = title;
			this.content = content;
			this.url = url;
			this.u = u;
			this.time = time;
			this.p = p;
			this.unread = unread;
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getUrl() {
			return url;
		}

		public String getU() {
			return u;
		}

		public String getTime() {
			return time;
		}

		public boolean isP() {
			return p;
		}

		/** Not opened yet. */
		public boolean isUnread() {
			return unread;
		}
	}
}
