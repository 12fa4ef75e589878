// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.graphics;

/** The renderer has no more handles for images. */
public class EXNoMoreHandles extends Exception {

	private static final long serialVersionUID = 1L;

	public EXNoMoreHandles(final String message) {
		super(message);
	}
}
