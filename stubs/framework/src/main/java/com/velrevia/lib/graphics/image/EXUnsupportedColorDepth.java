// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.graphics.image;

/** The colour depth of the image is not supported. */
public class EXUnsupportedColorDepth extends Exception {

	private static final long serialVersionUID = 1L;

	public EXUnsupportedColorDepth(final String message) {
		super(message);
	}
}
