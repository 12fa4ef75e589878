/*
 * Text giving the label of the context's frontend object type; expires returns null for every
 * context.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import java.util.Date;

public class TextObjectTypeName implements Text {
	public TextObjectTypeName() {
	}

	@Override
	public String getText(final LabelCreationContext labelCreationContext) {
		return labelCreationContext.getFrontendObjectType().getLabel().getText();
	}
	
	@Override
	public Date expires(final LabelCreationContext labelCreationContext){
		return null;
	}
}
