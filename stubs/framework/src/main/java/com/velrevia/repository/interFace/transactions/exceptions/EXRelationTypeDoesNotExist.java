// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXRelationTypeDoesNotExist extends EXTransactionExecution {

	private final IRepositoryRelationTypeID relationTypeID;

	public EXRelationTypeDoesNotExist(final IRepositoryRelationTypeID relationTypeID) {
		super("Relation type does not exist: " + relationTypeID, ExceptionCategory.INVALID_DATA);
		this.relationTypeID = relationTypeID;
	}

	public IRepositoryRelationTypeID getRelationTypeID() {
		return this.relationTypeID;
	}
}
