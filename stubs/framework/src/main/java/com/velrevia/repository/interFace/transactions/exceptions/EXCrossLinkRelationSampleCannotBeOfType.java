// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXCrossLinkRelationSampleCannotBeOfType extends EXTransactionExecution {

	private final IRepositoryRelationTypeID relationTypeId;

	public EXCrossLinkRelationSampleCannotBeOfType(final IRepositoryRelationTypeID relationTypeId) {
		super("Relation sample cannot be of type: " + relationTypeId, ExceptionCategory.INVALID_DATA);
		this.relationTypeId = relationTypeId;
	}

	public IRepositoryRelationTypeID getRelationTypeId() {
		return this.relationTypeId;
	}
}
