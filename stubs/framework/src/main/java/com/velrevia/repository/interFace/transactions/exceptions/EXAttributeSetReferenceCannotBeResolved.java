// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXAttributeSetReferenceCannotBeResolved extends EXTransactionExecution {

	private final IRepositoryObjectTypeID objectTypeID;
	private final IRepositoryAttributeSetTypeID asTypeID;
	private final IRepositoryPropertySetSample objectID;

	public EXAttributeSetReferenceCannotBeResolved(final IRepositoryObjectTypeID objectTypeID, final IRepositoryAttributeSetTypeID asTypeID, final IRepositoryPropertySetSample objectID) {
		super("Attribute set reference cannot be resolved: " + objectTypeID + ", " + asTypeID + ", " + objectID, ExceptionCategory.MODIFIED_DATA);
		this.objectTypeID = objectTypeID;
		this.asTypeID = asTypeID;
		this.objectID = objectID;
	}

	public IRepositoryObjectTypeID getObjectTypeID() {
		return this.objectTypeID;
	}

	public IRepositoryAttributeSetTypeID getAsTypeID() {
		return this.asTypeID;
	}

	public IRepositoryPropertySetSample getObjectID() {
		return this.objectID;
	}
}
