// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXTransactionExecution extends RepositoryAccessException {

	public EXTransactionExecution(final String message) {
		this(message, ExceptionCategory.TRANSACTION_EXECUTION);
	}

	protected EXTransactionExecution(final String message, final ExceptionCategory exceptionCategory) {
		super(message, ExceptionLevel.EXCEPTION, exceptionCategory);
	}
}
