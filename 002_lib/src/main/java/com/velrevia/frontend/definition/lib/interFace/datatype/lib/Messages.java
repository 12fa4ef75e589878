/*
 * Serves localized strings from the Messages resource bundle through one private instance, and
 * builds frontend labels that carry a text for each supported locale.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype.lib;

import com.velrevia.frontend.definition.lib.implementation.type.BestMatchingFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;
import com.velrevia.lib.resource.IStreamResource;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {

	/**
	 * Labels from createFrontendLabel get entries for these two locales and no others.
	 */
	private static final Locale[] SUPPORTED_LOCALES = new Locale[]{Locale.ENGLISH, Locale.GERMAN};

	private static final String BUNDLE_NAME = "com.velrevia.frontend.definition.lib.interFace.datatype.lib.Messages"; //$NON-NLS-1$

	public static final IFrontendLabel createFrontendLabel(String key, Locale wishedLocale, IStreamResource icon16x16){
		// Looks the key up once per supported locale and stores each text with the same icon; the
		// label made for the wished locale receives every entry, each with the same third argument
		// 0.
		BestMatchingFrontendLabel frontendLabel = new BestMatchingFrontendLabel(wishedLocale);
		for (Locale currentLocale: SUPPORTED_LOCALES) {
			frontendLabel.updateLabel(currentLocale, new FrontendLabel(getString(key, currentLocale), icon16x16), 0);
		}
		return frontendLabel;
	}

	// -------------------------------------------------------------------------
	//     Instantiories, Cache and Construction
	// -------------------------------------------------------------------------

	private static final Messages singleton = new Messages();

	/**
	 * Private, so the static singleton bound to BUNDLE_NAME is the only instance.
	 */
	private Messages() {
		super(BUNDLE_NAME);
	}

	// -------------------------------------------------------------------------
	//     Public static methods
	// -------------------------------------------------------------------------

	public static String getString(String key) {
		// Delegates without a locale; the overload below passes one explicitly.
		return singleton.getString_(key);
	}

	public static String getString(String key, Locale locale){
		return singleton.getString_(key, locale);
	}

}
