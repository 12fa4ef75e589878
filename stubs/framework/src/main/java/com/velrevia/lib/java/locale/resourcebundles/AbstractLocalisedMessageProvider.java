// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.locale.resourcebundles;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of a java.util.ResourceBundle (properties files next to the subclass). A locale with no bundle of its own
 * gets the base bundle, not the bundle of the machine's default locale. A missing key gives "!key!".
 */
public abstract class AbstractLocalisedMessageProvider {

	private static final ResourceBundle.Control CONTROL = ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

	private final String bundleName;

	protected AbstractLocalisedMessageProvider(final String bundleName) {
		this.bundleName = bundleName;
	}

	protected String getString_(final String key) {
		return getString_(key, Locale.getDefault());
	}

	protected String getString_(final String key, final Locale locale) {
		try {
			return ResourceBundle.getBundle(this.bundleName, locale, getClass().getClassLoader(), CONTROL).getString(key);
		} catch (final MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
