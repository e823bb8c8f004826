// Replacement server's own JSON: a writer that escapes non-ASCII (backslash-u) and a lenient parser.
package server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {
	private final String text;
	private int pos;

	private Json(String text) {
		this.text = text;
	}

	public static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(value, out);
		return out.toString();
	}

	private static void write(Object value, StringBuilder out) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Map) {
			out.append('{');
			Iterator it = ((Map) value).entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				write(String.valueOf(entry.getKey()), out);
				out.append(':');
				write(entry.getValue(), out);
				if (it.hasNext()) {
					out.append(',');
				}
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			List list = (List) value;
			for (int i = 0; i < list.size(); i++) {
				if (i > 0) {
					out.append(',');
				}
				write(list.get(i), out);
			}
			out.append(']');
		} else if (value instanceof Number || value instanceof Boolean) {
			out.append(value);
		} else {
			String s = value.toString();
			out.append('"');
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				if (c == '"' || c == '\\') {
					out.append('\\').append(c);
				} else if (c == '\n') {
					out.append("\\n");
				} else if (c == '\r') {
					out.append("\\r");
				} else if (c == '\t') {
					out.append("\\t");
				} else if (c < 0x20 || c > 0x7e) {
					out.append(String.format("\\u%04x", (int) c));
				} else {
					out.append(c);
				}
			}
			out.append('"');
		}
	}

	/** Parses objects, arrays, strings, numbers and bare words; tolerates trailing commas and repeated keys (the last wins). */
	public static Object parse(String text) {
		Json parser = new Json(text);
		Object value = parser.value();
		parser.skip();
		if (parser.pos < text.length()) {
			throw new IllegalArgumentException("text after JSON at " + parser.pos);
		}
		return value;
	}

	/** parse, or null when the text is no JSON. */
	public static Object tryParse(String text) {
		if (text == null) {
			return null;
		}
		try {
			return parse(text.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private void skip() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private Object value() {
		skip();
		if (pos >= text.length()) {
			throw new IllegalArgumentException("end of JSON");
		}
		char c = text.charAt(pos);
		if (c == '{') {
			pos++;
			Map map = new LinkedHashMap();
			while (true) {
				skip();
				if (peek() == '}') {
					pos++;
					return map;
				}
				Object key = value();
				skip();
				expect(':');
				map.put(String.valueOf(key), value());
				skip();
				if (peek() == ',') {
					pos++;
				} else {
					expect('}');
					return map;
				}
			}
		}
		if (c == '[') {
			pos++;
			List list = new ArrayList();
			while (true) {
				skip();
				if (peek() == ']') {
					pos++;
					return list;
				}
				list.add(value());
				skip();
				if (peek() == ',') {
					pos++;
				} else {
					expect(']');
					return list;
				}
			}
		}
		if (c == '"' || c == '\'') {
			return string(c);
		}
		int start = pos;
		while (pos < text.length() && ",:]}".indexOf(text.charAt(pos)) < 0 && !Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
		String word = text.substring(start, pos);
		if (word.length() == 0) {
			throw new IllegalArgumentException("no value at " + start);
		}
		if (word.equals("true")) {
			return Boolean.TRUE;
		}
		if (word.equals("false")) {
			return Boolean.FALSE;
		}
		if (word.equals("null")) {
			return null;
		}
		try {
			if (word.matches("-?\\d{1,18}")) {
				return Long.valueOf(word);
			}
			return Double.valueOf(word);
		} catch (NumberFormatException e) {
			return word;
		}
	}

	private String string(char quote) {
		pos++;
		StringBuilder out = new StringBuilder();
		while (pos < text.length()) {
			char c = text.charAt(pos++);
			if (c == quote) {
				return out.toString();
			}
			if (c == '\\' && pos < text.length()) {
				char e = text.charAt(pos++);
				if (e == 'n') {
					out.append('\n');
				} else if (e == 't') {
					out.append('\t');
				} else if (e == 'r') {
					out.append('\r');
				} else if (e == 'b') {
					out.append('\b');
				} else if (e == 'f') {
					out.append('\f');
				} else if (e == 'u' && pos + 4 <= text.length()) {
					out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
					pos += 4;
				} else {
					out.append(e);
				}
			} else {
				out.append(c);
			}
		}
		throw new IllegalArgumentException("unterminated string");
	}

	private char peek() {
		return pos < text.length() ? text.charAt(pos) : 0;
	}

	private void expect(char c) {
		if (peek() != c) {
			throw new IllegalArgumentException("expected " + c + " at " + pos);
		}
		pos++;
	}
}
