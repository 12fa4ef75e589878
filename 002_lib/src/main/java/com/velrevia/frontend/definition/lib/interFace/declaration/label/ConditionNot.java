/*
 * Negates a wrapped condition: isTrue inverts the child's result, while expires passes the child's
 * expiry through unchanged, because a negation switches exactly when its child switches.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.Assert;

import java.util.Date;

public class ConditionNot implements Condition {

	private final Condition condition;
	
	public ConditionNot(Condition condition){
		super();
		Assert.checkArgumentBeeingNotNull(condition);
		this.condition = condition;
	}

	@Override
	public boolean isTrue(LabelCreationContext labelCreationContext) {
		return !condition.isTrue(labelCreationContext);
	}

	@Override
	public Date expires(LabelCreationContext labelCreationContext) {
		return condition.expires(labelCreationContext);
	}
}
