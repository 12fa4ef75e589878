// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

/** A line of a model file cannot be read or applied; the message says which line and why. */
public class EXModelFileInvalid extends Exception {

	private static final long serialVersionUID = 1L;

	private final int lineNumber;

	public EXModelFileInvalid(final int lineNumber, final String message) {
		super("line " + lineNumber + ": " + message);
		this.lineNumber = lineNumber;
	}

	public int getLineNumber() {
		return this.lineNumber;
	}
}
