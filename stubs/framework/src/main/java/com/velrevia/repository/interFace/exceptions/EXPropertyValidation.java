// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.transactions.exceptions.EXTransactionExecution;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException;

/** A property value its data type refuses; a transaction refuses such a value with it (so it is an EXTransactionExecution). */
public class EXPropertyValidation extends EXTransactionExecution implements IEXRepositoryPropertyRelated {

	private final IRepositoryPropertyReference propertyReference;
	private final DataValidationException causingDataValidationException;

	public EXPropertyValidation(final IRepositoryPropertyReference propertyReference, final DataValidationException causingDataValidationException) {
		super("Property value invalid: " + propertyReference + ", " + causingDataValidationException.getMessage(), ExceptionCategory.INVALID_PROPERTY_DATA);
		this.propertyReference = propertyReference;
		this.causingDataValidationException = causingDataValidationException;
	}

	@Override
	public IRepositoryPropertyReference getPropertyReference() {
		return this.propertyReference;
	}

	public DataValidationException getCausingDataValidationException() {
		return this.causingDataValidationException;
	}
}
