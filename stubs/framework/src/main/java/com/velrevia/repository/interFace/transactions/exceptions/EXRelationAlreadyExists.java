// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXRelationAlreadyExists extends EXTransactionExecution {

	private final ICrossLinkRepositoryRelationSample relationAlreadyExist;

	public EXRelationAlreadyExists(final ICrossLinkRepositoryRelationSample relationAlreadyExist) {
		super("Relation already exists: " + relationAlreadyExist, ExceptionCategory.INVALID_DATA);
		this.relationAlreadyExist = relationAlreadyExist;
	}

	public ICrossLinkRepositoryRelationSample getRelationAlreadyExist() {
		return this.relationAlreadyExist;
	}
}
