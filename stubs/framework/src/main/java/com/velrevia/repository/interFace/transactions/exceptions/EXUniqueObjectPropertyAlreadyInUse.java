// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryPropertyRelated;

public abstract class EXUniqueObjectPropertyAlreadyInUse extends EXTransactionExecution implements IEXRepositoryPropertyRelated {

	private final IRepositoryPropertyReference propertyReference;
	private final IRepositoryObjectSample existingObjectWithSameProperty;

	/** existingObjectWithSameProperty: the object already holding the value, or null if the clash is within the same transaction. */
	protected EXUniqueObjectPropertyAlreadyInUse(final String message, final IRepositoryPropertyReference propertyReference, final IRepositoryObjectSample existingObjectWithSameProperty) {
		super(message + ": " + propertyReference + ", " + existingObjectWithSameProperty, ExceptionCategory.INVALID_PROPERTY_DATA);
		this.propertyReference = propertyReference;
		this.existingObjectWithSameProperty = existingObjectWithSameProperty;
	}

	@Override
	public IRepositoryPropertyReference getPropertyReference() {
		return this.propertyReference;
	}

	public IRepositoryObjectSample getExistingObjectWithSameProperty() {
		return this.existingObjectWithSameProperty;
	}
}
