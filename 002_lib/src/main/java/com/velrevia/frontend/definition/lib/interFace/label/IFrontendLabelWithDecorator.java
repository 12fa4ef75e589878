package com.velrevia.frontend.definition.lib.interFace.label;

import com.velrevia.lib.resource.IStreamResource;

/**
 * A label that adds an 8x8 decorator icon to its text and 16x16 icon.
 */
public interface IFrontendLabelWithDecorator extends IFrontendLabel {

	/**
	 * Returns this label's 8x8 decorator icon
	 */
	public IStreamResource getDecorator8x8();

}
