package com.velrevia.frontend.definition.lib.interFace.label;

import com.velrevia.lib.resource.IStreamResource;

/**
 * Pairs a display text with a 16x16 icon.
 */
public interface IFrontendLabel {
	/**
	 * Returns this label's text
	 */
	public String getText();
	
	/**
	 * Returns this label's 16x16 icon
	 */
	public IStreamResource getIcon16x16();
	
}
