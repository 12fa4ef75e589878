// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

/** What kind of problem a repository message is about. */
public enum ExceptionCategory {
	BLOCKING_INVALID_OPERATION, NON_BLOCKING_INVALID_OPERATION, TRANSACTION_EXECUTION, PERMISSION_DENIED, INVALID_DATA, INVALID_PROPERTY_DATA, LOCK_DENIED, MODIFIED_DATA, LOCK_MISSING
}
