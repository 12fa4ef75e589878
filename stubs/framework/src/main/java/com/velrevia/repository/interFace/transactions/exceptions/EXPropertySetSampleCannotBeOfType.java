// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXPropertySetSampleCannotBeOfType extends EXTransactionExecution {

	private final IRepositoryObjectTypeID objectTypeID;
	private final IRepositoryAttributeSetTypeID attributeSetTypeID;

	public EXPropertySetSampleCannotBeOfType(final IRepositoryObjectTypeID objectTypeID, final IRepositoryAttributeSetTypeID attributeSetTypeID) {
		super("Property set sample cannot be of type: " + objectTypeID + ", " + attributeSetTypeID, ExceptionCategory.INVALID_DATA);
		this.objectTypeID = objectTypeID;
		this.attributeSetTypeID = attributeSetTypeID;
	}

	public IRepositoryObjectTypeID getObjectTypeID() {
		return this.objectTypeID;
	}

	public IRepositoryAttributeSetTypeID getAttributeSetTypeID() {
		return this.attributeSetTypeID;
	}
}
