// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.graphics.image;

/** No decoder knows the image format. */
public class EXImageDataTypeNotSupported extends Exception {

	private static final long serialVersionUID = 1L;

	public EXImageDataTypeNotSupported(final String message) {
		super(message);
	}
}
