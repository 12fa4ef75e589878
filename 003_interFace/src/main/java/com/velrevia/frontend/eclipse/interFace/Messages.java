package com.velrevia.frontend.eclipse.interFace;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

/**
 * Lookups go through one shared instance created when the class loads and bound to BUNDLE_NAME.
 * The private constructor makes the static getString methods the only entry points.
 */
public class Messages extends AbstractLocalisedMessageProvider {

	private static final String BUNDLE_NAME= "com.velrevia.frontend.eclipse.interFace.Messages"; //$NON-NLS-1$
	private static final Messages singleton= new Messages();

	private Messages() {
		super(BUNDLE_NAME);
	}

	/**
	 * Returns the string from the resource bundle.
	 * 
	 * @param key
	 *            - the identifier of the message to look up
	 * @return the string
	 */
	public static String getString(final String key) {
		return singleton.getString_(key);
	}

	/**
	 * Returns the string from the resource bundle.
	 * 
	 * @param key
	 *            - the identifier of the message to look up
	 * @param locale -
	 *            the locale in which the string have to be returned
	 * @return the string
	 */
	public static String getString(final String key, final Locale locale) {
		return singleton.getString_(key, locale);
	}
}
