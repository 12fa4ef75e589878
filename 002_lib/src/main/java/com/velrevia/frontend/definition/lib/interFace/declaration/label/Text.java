/*
 * Contract for label text parts: the text for a context, and its expiry.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import java.util.Date;

public interface Text {
	
	public String getText(final LabelCreationContext labelCreationContext);
	
	public Date expires(final LabelCreationContext labelCreationContext);
	
}
