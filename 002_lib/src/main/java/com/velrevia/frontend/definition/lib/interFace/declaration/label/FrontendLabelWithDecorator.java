/*
 * Extends the text-and-icon label with an 8x8 decorator resource, stored once at construction and
 * returned unchanged; like the inherited fields, it may be null since no check is made.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabelWithDecorator;
import com.velrevia.lib.resource.IStreamResource;

public class FrontendLabelWithDecorator extends FrontendLabel implements IFrontendLabelWithDecorator {

	private final IStreamResource decorator8x8;
	
	public FrontendLabelWithDecorator(final String text, final IStreamResource icon16x16, final IStreamResource decorator8x8){
		super(text, icon16x16);
		this.decorator8x8 = decorator8x8;
	}
	
	@Override
	public IStreamResource getDecorator8x8() {
		return decorator8x8;
	}
}
