// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

public class EXCrossLinkRCTypeCardinalityViolated extends EXTransactionExecution {

	private final IRepositoryRelationTypeID relationTypeID;
	private final ICollection_<IRepositoryRelationContributionRoleID> allRoleIDsOfRelationType;
	private final RepositoryRelationContributionTypeCardinality rcTypeCardinality;

	public EXCrossLinkRCTypeCardinalityViolated(final ICrossLinkRepositoryRelationType relationType, final IRepositoryRelationContributionRoleID roleID, final IRepositoryPropertySetSample objectID, final RepositoryRelationContributionTypeCardinality rcTypeCardinality) {
		super("Relation cardinality violated: " + relationType.getRepositoryRelationTypeID() + ", " + roleID + ", " + objectID + ", " + rcTypeCardinality, ExceptionCategory.INVALID_DATA);
		this.relationTypeID = relationType.getRepositoryRelationTypeID();
		final ArrayList_<IRepositoryRelationContributionRoleID> roleIDs = new ArrayList_<IRepositoryRelationContributionRoleID>();
		for (final ICrossLinkRepositoryRelationContributionType relationContributionType : relationType.getAllRelationContributionTypes()) {
			roleIDs.add(relationContributionType.getRepositoryRelationContributionRoleID());
		}
		this.allRoleIDsOfRelationType = roleIDs;
		this.rcTypeCardinality = rcTypeCardinality;
	}

	public IRepositoryRelationTypeID getRelationTypeID() {
		return this.relationTypeID;
	}

	public ICollection_<IRepositoryRelationContributionRoleID> getAllRoleIDsOfRelationType() {
		return this.allRoleIDsOfRelationType;
	}

	public RepositoryRelationContributionTypeCardinality getRcTypeCardinality() {
		return this.rcTypeCardinality;
	}
}
