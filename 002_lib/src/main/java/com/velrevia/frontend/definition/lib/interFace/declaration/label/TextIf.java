/*
 * Chooses between two texts by evaluating a condition against the context. expires evaluates the
 * condition again and combines the condition's own expiry with that of the branch it selects. The
 * expiry of the other branch is ignored.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.Assert;

import java.util.Date;

public class TextIf implements Text {

	final private Condition ifCondition;
	final private Text thenText;
	final private Text elseText;

	public TextIf(final Condition ifCondition, final Text thenText, final Text elseText) {
		// All three parts are required; a null is rejected at construction.
		Assert.checkArgumentBeeingNotNull(ifCondition);
		Assert.checkArgumentBeeingNotNull(thenText);
		Assert.checkArgumentBeeingNotNull(elseText);
		
		this.ifCondition = ifCondition;
		this.thenText = thenText;
		this.elseText = elseText;
	}

	@Override
	public String getText(final LabelCreationContext labelCreationContext) {
		final String text;
		if (this.ifCondition.isTrue(labelCreationContext)) {
			text = this.thenText.getText(labelCreationContext);
		} else {
			text = this.elseText.getText(labelCreationContext);
		}

		return text;
	}
	
	@Override
	public Date expires(final LabelCreationContext labelCreationContext){
		final Date valueExpirationDate;
		if (this.ifCondition.isTrue(labelCreationContext)) {
			valueExpirationDate = this.thenText.expires(labelCreationContext);
		} else {
			valueExpirationDate = this.elseText.expires(labelCreationContext);
		}		
		// The condition's expiry is included because a change in its outcome would switch the
		// branch and thus the text.
		return ExpirationHelper.getEarliestDate(new Date[] {this.ifCondition.expires(labelCreationContext), valueExpirationDate});
	}
}
