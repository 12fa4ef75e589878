// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.graphics.image;

/** The image data cannot be read. */
public class EXCorruptImageFileContent extends Exception {

	private static final long serialVersionUID = 1L;

	public EXCorruptImageFileContent(final String message) {
		super(message);
	}

	public EXCorruptImageFileContent(final String message, final Throwable cause) {
		super(message, cause);
	}
}
