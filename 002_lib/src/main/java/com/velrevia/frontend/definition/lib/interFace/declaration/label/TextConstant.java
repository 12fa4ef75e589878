/*
 * Text that returns the string given at construction for any context; expires returns null.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import java.util.Date;

public class TextConstant implements Text {
	
	/**
	 * Constant whose text is null, which TextConcatenation skips when joining.
	 */
	public static final TextConstant NO_TEXT = new TextConstant(null);
	
	final private String text;

	public TextConstant(final String text) {
		this.text = text;
	}

	@Override
	public String getText(final LabelCreationContext labelCreationContext) {
		return this.text;
	}
	
	@Override
	public Date expires(final LabelCreationContext labelCreationContext){
		return null;
	}
}
