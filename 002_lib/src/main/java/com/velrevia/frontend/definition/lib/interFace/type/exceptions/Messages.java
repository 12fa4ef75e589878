/*
 * Gives static access to the localized strings of this package's bundle through one shared
 * instance, created when the class is initialized.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {

	private static final String BUNDLE_NAME = "com.velrevia.frontend.definition.lib.interFace.type.exceptions.Messages"; //$NON-NLS-1$
	private static final Messages singleton = new Messages();

	private Messages() {
		super(BUNDLE_NAME);
	}

	/**
	 * Overload without a locale; the choice of locale is left to the inherited getString_.
	 */
	public static String getString(String key) {
		return singleton.getString_(key);
	}

	public static String getString(String key, Locale locale) {
		return singleton.getString_(key, locale);
	}
}
