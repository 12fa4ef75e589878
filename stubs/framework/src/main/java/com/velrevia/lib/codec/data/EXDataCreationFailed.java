// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.codec.data;

/** A value could not be created from its encoded form. */
public class EXDataCreationFailed extends Exception {

	private static final long serialVersionUID = 1L;

	public EXDataCreationFailed(final String message) {
		super(message);
	}

	public EXDataCreationFailed(final Throwable cause) {
		super(cause);
	}
}
