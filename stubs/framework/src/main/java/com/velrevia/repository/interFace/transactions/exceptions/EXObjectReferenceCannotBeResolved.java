// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryObjectRelated;

public class EXObjectReferenceCannotBeResolved extends EXTransactionExecution implements IEXRepositoryObjectRelated {

	private final IRepositoryObjectReference objectReference;

	public EXObjectReferenceCannotBeResolved(final IRepositoryObjectReference objectReference) {
		super("Object reference cannot be resolved: " + objectReference, ExceptionCategory.MODIFIED_DATA);
		this.objectReference = objectReference;
	}

	@Override
	public IRepositoryObjectReference getObjectReference() {
		return this.objectReference;
	}
}
