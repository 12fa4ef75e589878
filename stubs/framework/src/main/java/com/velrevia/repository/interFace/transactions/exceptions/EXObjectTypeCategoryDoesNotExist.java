// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXObjectTypeCategoryDoesNotExist extends EXTransactionExecution {

	private final IRepositoryObjectTypeID objectTypeID;
	private final String objectTypeCategoryValue;

	public EXObjectTypeCategoryDoesNotExist(final IRepositoryObjectTypeID objectTypeID, final String objectTypeCategoryValue) {
		super("Object type category does not exist: " + objectTypeID + ", " + objectTypeCategoryValue, ExceptionCategory.INVALID_DATA);
		this.objectTypeID = objectTypeID;
		this.objectTypeCategoryValue = objectTypeCategoryValue;
	}

	public IRepositoryObjectTypeID getObjectTypeID() {
		return this.objectTypeID;
	}

	public String getObjectTypeCategoryValue() {
		return this.objectTypeCategoryValue;
	}
}
