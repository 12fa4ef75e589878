// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXObjectIDNotUnique extends EXTransactionExecution {

	private final IRepositoryObjectSample objectWithSameObjectID;
	private final IRepositoryPropertySetSample objectID;

	public EXObjectIDNotUnique(final IRepositoryObjectSample objectWithSameObjectID, final IRepositoryPropertySetSample objectID) {
		super("Object ID is not unique: " + objectWithSameObjectID + ", " + objectID, ExceptionCategory.INVALID_PROPERTY_DATA);
		this.objectWithSameObjectID = objectWithSameObjectID;
		this.objectID = objectID;
	}

	public IRepositoryObjectSample getObjectWithSameObjectID() {
		return this.objectWithSameObjectID;
	}

	public IRepositoryPropertySetSample getObjectID() {
		return this.objectID;
	}
}
