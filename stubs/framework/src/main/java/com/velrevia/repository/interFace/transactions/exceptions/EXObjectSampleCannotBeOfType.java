// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXObjectSampleCannotBeOfType extends EXTransactionExecution {

	private final IRepositoryObjectSample objectSample;
	private final IRepositoryObjectTypeID objectTypeID;

	public EXObjectSampleCannotBeOfType(final IRepositoryObjectSample objectSample, final IRepositoryObjectTypeID objectTypeID) {
		super("Object sample cannot be of type: " + objectSample + ", " + objectTypeID, ExceptionCategory.INVALID_DATA);
		this.objectSample = objectSample;
		this.objectTypeID = objectTypeID;
	}

	public IRepositoryObjectSample getObjectSample() {
		return this.objectSample;
	}

	public IRepositoryObjectTypeID getObjectTypeID() {
		return this.objectTypeID;
	}
}
