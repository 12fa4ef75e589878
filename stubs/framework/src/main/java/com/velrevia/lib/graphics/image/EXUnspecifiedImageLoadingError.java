// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.graphics.image;

/** Loading the image failed for another reason. */
public class EXUnspecifiedImageLoadingError extends Exception {

	private static final long serialVersionUID = 1L;

	public EXUnspecifiedImageLoadingError(final String message) {
		super(message);
	}

	public EXUnspecifiedImageLoadingError(final String message, final Throwable cause) {
		super(message, cause);
	}
}
