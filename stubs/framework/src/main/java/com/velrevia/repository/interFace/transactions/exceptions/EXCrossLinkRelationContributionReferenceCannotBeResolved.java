// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXCrossLinkRelationContributionReferenceCannotBeResolved extends EXTransactionExecution {

	private final IRepositoryRelationTypeID relationTypeID;
	private final IRepositoryRelationContributionRoleID roleID;
	private final IRepositoryPropertySetSample objectID;

	public EXCrossLinkRelationContributionReferenceCannotBeResolved(final IRepositoryRelationTypeID relationTypeID, final IRepositoryRelationContributionRoleID roleID, final IRepositoryPropertySetSample objectID) {
		super("Relation contribution reference cannot be resolved: " + relationTypeID + ", " + roleID + ", " + objectID, ExceptionCategory.MODIFIED_DATA);
		this.relationTypeID = relationTypeID;
		this.roleID = roleID;
		this.objectID = objectID;
	}

	public IRepositoryRelationTypeID getRelationTypeID() {
		return this.relationTypeID;
	}

	public IRepositoryRelationContributionRoleID getRoleID() {
		return this.roleID;
	}

	public IRepositoryPropertySetSample getObjectID() {
		return this.objectID;
	}
}
