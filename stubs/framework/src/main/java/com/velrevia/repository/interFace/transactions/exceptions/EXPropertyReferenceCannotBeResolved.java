// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryPropertyRelated;

public class EXPropertyReferenceCannotBeResolved extends EXTransactionExecution implements IEXRepositoryPropertyRelated {

	private final IRepositoryPropertyReference propertyReference;

	public EXPropertyReferenceCannotBeResolved(final IRepositoryPropertyReference propertyReference) {
		super("Property reference cannot be resolved: " + propertyReference, ExceptionCategory.MODIFIED_DATA);
		this.propertyReference = propertyReference;
	}

	@Override
	public IRepositoryPropertyReference getPropertyReference() {
		return this.propertyReference;
	}
}
