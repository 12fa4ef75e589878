// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXCannotDeleteObjectWithChildren extends EXTransactionExecution {

	private final IRepositoryObjectSample objectSample;

	public EXCannotDeleteObjectWithChildren(final IRepositoryObjectSample objectSample) {
		super("Cannot delete an object with children: " + objectSample, ExceptionCategory.BLOCKING_INVALID_OPERATION);
		this.objectSample = objectSample;
	}

	public IRepositoryObjectSample getObjectSample() {
		return this.objectSample;
	}
}
