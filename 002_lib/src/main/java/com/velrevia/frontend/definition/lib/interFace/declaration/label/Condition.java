package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import java.util.Date;

/**
 * A boolean term over a label creation context, plus the date at which its value may change.
 */
public interface Condition {
	public boolean isTrue(LabelCreationContext labelCreationContext);
	public Date expires(LabelCreationContext labelCreationContext); // returns null, if the condition will never expire.
}
