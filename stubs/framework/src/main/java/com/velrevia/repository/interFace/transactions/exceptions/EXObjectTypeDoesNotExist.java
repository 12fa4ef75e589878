// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXObjectTypeDoesNotExist extends EXTransactionExecution {

	private final IRepositoryObjectTypeID objectTypeID;

	public EXObjectTypeDoesNotExist(final IRepositoryObjectTypeID objectTypeID) {
		super("Object type does not exist: " + objectTypeID, ExceptionCategory.INVALID_DATA);
		this.objectTypeID = objectTypeID;
	}

	public IRepositoryObjectTypeID getObjectTypeID() {
		return this.objectTypeID;
	}
}
