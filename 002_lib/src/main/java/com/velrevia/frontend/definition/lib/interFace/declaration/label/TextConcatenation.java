/*
 * Joins the texts of its parts in array order, skipping parts that yield null. It reports the
 * earliest expiry among all parts.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.Assert;

import java.util.Date;

public class TextConcatenation implements Text {

	final private Text[] texts;

	public TextConcatenation(final Text[] texts) {
		Assert.checkArgumentBeeingNotNull(texts);
		this.texts = texts;
	}

	@Override
	public String getText(final LabelCreationContext labelCreationContext) {
		// Stays null until a non-null part appears, so the result is null only when the array is
		// empty or every part yields null. Parts "a", null, "b" give "ab", while a single empty
		// string gives "".
		StringBuffer text = null;
		for (final Text element : this.texts) {
			final String currentText = element.getText(labelCreationContext);
			if (currentText != null) {
				if (text == null) {
					text = new StringBuffer();
				}
				text.append(currentText);
			}
		}

		final String concatenation;
		if (text == null) {
			concatenation = null;
		} else {
			concatenation = text.toString();
		}

		return concatenation;
	}
	
	@Override
	public Date expires(final LabelCreationContext labelCreationContext) {
		// The expiry of every part is collected, including parts whose text was null.
		final Date[] expirationDates = new Date[this.texts.length];
		for(int i = 0; i < this.texts.length; i++){
			expirationDates[i] = this.texts[i].expires(labelCreationContext);
		}
		return ExpirationHelper.getEarliestDate(expirationDates);
	}
	
}
