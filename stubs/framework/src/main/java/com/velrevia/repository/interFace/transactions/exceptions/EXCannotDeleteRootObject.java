// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXCannotDeleteRootObject extends EXTransactionExecution {

	public EXCannotDeleteRootObject() {
		super("Cannot delete the root object", ExceptionCategory.BLOCKING_INVALID_OPERATION);
	}
}
