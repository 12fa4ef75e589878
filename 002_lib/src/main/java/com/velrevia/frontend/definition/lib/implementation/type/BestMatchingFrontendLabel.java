/*
 * Keeps the best label text and 16x16 icon among several merged label declarations. It prefers a
 * lower inheritance level first, then a locale closer to a wished locale. Text and icon are judged
 * separately, each with its own recorded locale and level, so the text and icon may come from
 * different declarations. Each updateLabel call skips a null text or icon and otherwise asks
 * isToOverwrite whether the newcomer beats the stored one.
 */
package com.velrevia.frontend.definition.lib.implementation.type;

import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.locale.LocaleHelper;
import com.velrevia.lib.resource.IStreamResource;

import java.util.Locale;

public class BestMatchingFrontendLabel implements IFrontendLabel {
	private final Locale wishedLocale;
	
	private Locale labelLocale = null;
	/**
	 * A null locale together with Integer.MAX_VALUE means nothing localized has been stored yet
	 * for that part.
	 */
	private int labelInheritanceLevel = Integer.MAX_VALUE;
	private Locale icon16x16Locale = null;
	private int icon16x16InheritanceLevel = Integer.MAX_VALUE;

	private String label = null;
	private IStreamResource icon16x16 = null;

	
	
	public BestMatchingFrontendLabel(final Locale wishedLocale) {
		Assert.checkArgumentBeeingNotNull(wishedLocale);
	
		this.wishedLocale = wishedLocale;
	}
	
	
	public void updateLabel(final Locale localeOfLabelToMerge, final IFrontendLabel labelToMerge, final int inheritanceLevelToMerge) {
	String newLabel = labelToMerge.getText();
		if (newLabel != null && isToOverwrite(labelLocale, labelInheritanceLevel, localeOfLabelToMerge, inheritanceLevelToMerge)) {
			this.label = newLabel;
			this.labelLocale = localeOfLabelToMerge;
			this.labelInheritanceLevel = inheritanceLevelToMerge;
		}
		
		IStreamResource newIcon16x16 = labelToMerge.getIcon16x16();
		if (newIcon16x16 != null && isToOverwrite(icon16x16Locale, icon16x16InheritanceLevel, localeOfLabelToMerge, inheritanceLevelToMerge)) {
			this.icon16x16 = newIcon16x16;
			this.icon16x16Locale = localeOfLabelToMerge;
			this.icon16x16InheritanceLevel = inheritanceLevelToMerge;
		}
	}
	
	

	/**
	 * Decides in this order: a current entry with a null locale (empty or seeded) is always
	 * replaced, and a null-locale newcomer never replaces a localized entry. Next, the lower
	 * inheritance level wins. At equal level, the locale nearer the wished one wins, and a tie
	 * keeps the current entry. Example: current level 2 and new level 1 replaces whatever the
	 * locales; both at level 1 with distances 2 and 1 also replaces.
	 */
	private boolean isToOverwrite(final Locale currentLocale, final int currentInheritanceLevel, final Locale newLocale, final int newInheritanceLevel) {
		final boolean isToOverwrite;
		if (currentLocale == null) {
			isToOverwrite = true;
		} else if (newLocale == null) {
			isToOverwrite = false;
		} else if (newInheritanceLevel < currentInheritanceLevel) {
			isToOverwrite = true;
		} else if (newInheritanceLevel > currentInheritanceLevel) {
			isToOverwrite = false;
		} else {
			final int distanceOfCurrentLocaleToWishedLocale = LocaleHelper.getDistance(currentLocale, wishedLocale);
			final int distanceOfNewLocaleToWishedLocale = LocaleHelper.getDistance(newLocale, wishedLocale);
			if (distanceOfNewLocaleToWishedLocale < distanceOfCurrentLocaleToWishedLocale) {
				isToOverwrite = true;
			} else if (distanceOfCurrentLocaleToWishedLocale == 3) {
				final int distanceOfCurrentLocaleToFallbackLocale = LocaleHelper.getDistance(currentLocale, LocaleHelper.FALLBACK);
				final int distanceOfNewLocaleToFallbackLocale = LocaleHelper.getDistance(newLocale, LocaleHelper.FALLBACK);
				if (distanceOfNewLocaleToFallbackLocale < distanceOfCurrentLocaleToFallbackLocale) {
					isToOverwrite = true;
				} else {
					isToOverwrite = false;
				}
			} else {
				isToOverwrite = false;
			}
		}
		return isToOverwrite;
	}
	
	
	/**
	 * @see com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel#getText()
	 */
	public String getText() {
		return this.label;
	}
	/**
	 * @see com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel#getIcon16x16()
	 */
	public IStreamResource getIcon16x16() {
		return this.icon16x16;
	}

}
