// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXParentChildRCTypeCardinalityViolated extends EXTransactionExecution {

	private final RepositoryRelationContributionTypeCardinality rcTypeCardinality;

	public EXParentChildRCTypeCardinalityViolated(final RepositoryRelationContributionTypeCardinality rcTypeCardinality) {
		super("Parent-child cardinality violated: " + rcTypeCardinality, ExceptionCategory.INVALID_DATA);
		this.rcTypeCardinality = rcTypeCardinality;
	}

	public RepositoryRelationContributionTypeCardinality getRcTypeCardinality() {
		return this.rcTypeCardinality;
	}
}
