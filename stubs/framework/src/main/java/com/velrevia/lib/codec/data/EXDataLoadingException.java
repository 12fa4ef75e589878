// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.codec.data;

/** A flag, property or child of a structured value could not be loaded. */
public class EXDataLoadingException extends Exception {

	private static final long serialVersionUID = 1L;

	private final IKey role;

	public EXDataLoadingException(final IKey role, final String message, final Throwable cause) {
		super(role.toCanonicalString() + ": " + message, cause);
		this.role = role;
	}

	public IKey getRole() {
		return this.role;
	}
}
