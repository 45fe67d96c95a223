package com.drasavel.jav;

/**
 * Converts the text of a reply element to the type a field takes.
 */
public class Value {

	/**
	 * The text as cls: String as it is; Integer, Long, Float, Double and Boolean parsed from the
	 * trimmed text. Empty or unreadable text gives the type's zero (0, false), so a numeric field
	 * whose tag is empty reads as 0; other types give null.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T valueT(String text, Class<T> cls) {
		if (cls == String.class) {
			return (T) text;
		}
		String s = text == null ? "" : text.trim();
		try {
			if (cls == Integer.class) {
				return (T) Integer.valueOf(s.isEmpty() ? 0 : (int) Double.parseDouble(s));
			}
			if (cls == Long.class) {
				return (T) Long.valueOf(s.isEmpty() ? 0 : Long.parseLong(s));
			}
			if (cls == Float.class) {
				return (T) Float.valueOf(s.isEmpty() ? 0 : Float.parseFloat(s));
			}
			if (cls == Double.class) {
				return (T) Double.valueOf(s.isEmpty() ? 0 : Double.parseDouble(s));
			}
			if (cls == Boolean.class) {
				return (T) Boolean.valueOf("1".equals(s) || Boolean.parseBoolean(s));
			}
		} catch (NumberFormatException e) {
			return valueT("", cls);
		}
		return null;
	}
}
