// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXOccurrenceRelationTypeIDsDiffer extends EXTransactionExecution {

	private final IRepositoryObjectTypeID objectTypeID;
	private final IRepositoryPropertyTypeID propertyTypeID;

	public EXOccurrenceRelationTypeIDsDiffer(final IRepositoryObjectTypeID objectTypeID, final IRepositoryPropertyTypeID propertyTypeID) {
		super("Relation type IDs of the occurrence differ: " + objectTypeID + ", " + propertyTypeID, ExceptionCategory.INVALID_DATA);
		this.objectTypeID = objectTypeID;
		this.propertyTypeID = propertyTypeID;
	}

	public IRepositoryObjectTypeID getObjectTypeID() {
		return this.objectTypeID;
	}

	public IRepositoryPropertyTypeID getPropertyTypeID() {
		return this.propertyTypeID;
	}
}
