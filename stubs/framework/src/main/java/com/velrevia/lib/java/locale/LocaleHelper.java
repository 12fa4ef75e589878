// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.locale;

import java.util.Locale;

public final class LocaleHelper {

	/** The locale whose texts are taken when none is near the wished one. */
	public static final Locale FALLBACK = Locale.ENGLISH;

	private LocaleHelper() {
	}

	/** 0 same locale, 1 same language and country, 2 same language, 3 otherwise. */
	public static int getDistance(final Locale locale1, final Locale locale2) {
		final int distance;
		if (!locale1.getLanguage().equals(locale2.getLanguage())) {
			distance = 3;
		} else if (!locale1.getCountry().equals(locale2.getCountry())) {
			distance = 2;
		} else if (!locale1.getVariant().equals(locale2.getVariant())) {
			distance = 1;
		} else {
			distance = 0;
		}
		return distance;
	}
}
