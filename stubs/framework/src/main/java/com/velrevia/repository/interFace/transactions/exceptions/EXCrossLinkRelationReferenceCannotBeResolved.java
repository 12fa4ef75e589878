// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.IEXCrossLinkRelationRelated;

public class EXCrossLinkRelationReferenceCannotBeResolved extends EXTransactionExecution implements IEXCrossLinkRelationRelated {

	private final ICrossLinkRepositoryRelationReference relationReference;

	public EXCrossLinkRelationReferenceCannotBeResolved(final ICrossLinkRepositoryRelationReference relationReference) {
		super("Relation reference cannot be resolved: " + relationReference, ExceptionCategory.MODIFIED_DATA);
		this.relationReference = relationReference;
	}

	@Override
	public ICrossLinkRepositoryRelationReference getRelationReference() {
		return this.relationReference;
	}

	@Override
	public ISet_<IRepositoryRelationContributionRoleID> getAffectedRelatationContributions() {
		return this.relationReference.getRoleID2ObjectIDMap().keySet();
	}
}
