/*
 * Immutable pair of label text and 16x16 icon resource, exposed through the IFrontendLabel
 * getters; neither value is checked for null.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.lib.resource.IStreamResource;

public class FrontendLabel implements IFrontendLabel {

	/**
	 * Shared label with neither text nor icon; both getters on it return null.
	 */
	public final static FrontendLabel NULL_LABEL = new FrontendLabel(null, null);
	
	private final String text;
	private final IStreamResource icon16x16;


	public FrontendLabel(final String text, final IStreamResource icon16x16){
		super();
		this.text = text;
		this.icon16x16 = icon16x16;
	}
	
	@Override
	public String getText() {
		return this.text;
	}
	
	@Override
	public IStreamResource getIcon16x16() {
		return this.icon16x16;
	}
}
