// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.stringtools;

public final class StringUtil {

	private StringUtil() {
	}

	/** Line breaks become a space; other control characters are dropped. */
	public static String removeLineBreaksAndControlCharacters(final String text) {
		final StringBuilder result = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			if (c == '\r' || c == '\n') {
				if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
					i++;
				}
				result.append(' ');
			} else if (!Character.isISOControl(c)) {
				result.append(c);
			}
		}
		return result.toString();
	}

	/** The texts one a line; with lineBreakBeforeFirst a line break also precedes the first text. */
	public static String concatWithLineBreaks(final String[] texts, final boolean lineBreakBeforeFirst) {
		final StringBuilder result = new StringBuilder();
		boolean first = true;
		for (final String text : texts) {
			if (!first || lineBreakBeforeFirst) {
				result.append('\n');
			}
			result.append(text);
			first = false;
		}
		return result.toString();
	}
}
