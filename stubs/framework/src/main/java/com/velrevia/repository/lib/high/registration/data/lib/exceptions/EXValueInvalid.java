// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib.exceptions;

public class EXValueInvalid extends DataValidationException {

	public EXValueInvalid() {
		super();
	}
}
