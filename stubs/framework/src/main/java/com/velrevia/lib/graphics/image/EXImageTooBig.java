// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.graphics.image;

/** The image is larger than the renderer takes. */
public class EXImageTooBig extends Exception {

	private static final long serialVersionUID = 1L;

	public EXImageTooBig(final String message) {
		super(message);
	}
}
