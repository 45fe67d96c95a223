/*
 * Wraps an HttpClient Cookie so it can go through Java serialization. writeObject writes the
 * cookie's fields in a fixed order, and readObject reads them back in that same order into a new
 * BasicClientCookie. getCookie returns the rebuilt cookie when one exists, and otherwise the
 * wrapped one.
 */
package com.talvonia.json.network;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class SerializableCookie implements Serializable {

	private static final long serialVersionUID = 6374381828722046732L;

	/**
	 * Both fields are transient, so the default mechanism stores neither. After deserialization
	 * this final field is null and clientCookie holds the rebuilt cookie.
	 */
	private final transient Cookie cookie;
	private transient BasicClientCookie clientCookie;

	public SerializableCookie(Cookie cookie) {
		this.cookie = cookie;
	}

	private void writeObject(ObjectOutputStream out) {
		try {
			out.writeObject(cookie.getName());
			out.writeObject(cookie.getValue());
			out.writeObject(cookie.getComment());
			out.writeObject(cookie.getDomain());
			out.writeObject(cookie.getExpiryDate());
			out.writeObject(cookie.getPath());
			out.writeInt(cookie.getVersion());
			out.writeBoolean(cookie.isSecure());
		} catch (Throwable e) {
			sneakyThrow(e);
		}
	}

	/**
	 * The reads must match the writeObject order exactly, or each value is cast to the wrong
	 * field's type.
	 */
	private void readObject(ObjectInputStream in) {
		try {
			String name = (String) in.readObject();
			String value = (String) in.readObject();
			clientCookie = new BasicClientCookie(name, value);
			clientCookie.setComment((String) in.readObject());
			clientCookie.setDomain((String) in.readObject());
			clientCookie.setExpiryDate((Date) in.readObject());
			clientCookie.setPath((String) in.readObject());
			clientCookie.setVersion(in.readInt());
			clientCookie.setSecure(in.readBoolean());
		} catch (Throwable e) {
			sneakyThrow(e);
		}
	}

	public Cookie getCookie() {
		Cookie bestCookie = cookie;
		if (clientCookie != null) {
			bestCookie = clientCookie;
		}
		return bestCookie;
	}

	/**
	 * Rethrows a checked IOException or ClassNotFoundException without wrapping it, which
	 * writeObject and readObject need because they declare no exceptions.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {
		throw (T) t;
	}
}
