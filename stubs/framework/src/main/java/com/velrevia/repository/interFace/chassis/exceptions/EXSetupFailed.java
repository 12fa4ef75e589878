// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.chassis.exceptions;

public class EXSetupFailed extends Exception {

	public EXSetupFailed(final String message) {
		super(message);
	}

	public EXSetupFailed(final String message, final Throwable cause) {
		super(message, cause);
	}
}
