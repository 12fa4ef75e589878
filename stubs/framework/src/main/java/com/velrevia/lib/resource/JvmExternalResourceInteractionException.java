// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.resource;

/** Reading or writing something outside the virtual machine (a file, a class-path resource) failed. */
public class JvmExternalResourceInteractionException extends Exception {

	private static final long serialVersionUID = 1L;

	public JvmExternalResourceInteractionException(final String message) {
		super(message);
	}

	public JvmExternalResourceInteractionException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
