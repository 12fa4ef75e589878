// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib.exceptions;

import com.velrevia.repository.interFace.exceptions.RepositoryException;

/** A data value that fails the checks of its data type; the subclass names the failure. */
public abstract class DataValidationException extends RepositoryException {

	protected DataValidationException() {
		super();
	}
}
