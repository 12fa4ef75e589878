// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

import com.velrevia.lib.java.locale.PresentationContext;

/** The same text in every presentation context. */
public class ConstantTextProvider implements ITextProvider {

	private final String text;

	public ConstantTextProvider(final String text) {
		this.text = text;
	}

	@Override
	public String getText(final PresentationContext presentationContext) {
		return this.text;
	}
}
