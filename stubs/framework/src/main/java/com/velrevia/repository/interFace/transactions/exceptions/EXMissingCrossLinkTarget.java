// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

public class EXMissingCrossLinkTarget extends EXTransactionExecution {

	private final IRepositoryRelationTypeID relationTypeID;
	private final IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleID2MissingObjectIDs;

	public EXMissingCrossLinkTarget(final IRepositoryRelationTypeID relationTypeID, final IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleID2MissingObjectIDs) {
		super("Object of a relation cannot be found: " + relationTypeID + ", " + roleID2MissingObjectIDs, ExceptionCategory.MODIFIED_DATA);
		this.relationTypeID = relationTypeID;
		this.roleID2MissingObjectIDs = roleID2MissingObjectIDs;
	}

	public IRepositoryRelationTypeID getRelationTypeID() {
		return this.relationTypeID;
	}

	public IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> getRoleID2MissingObjectIDs() {
		return this.roleID2MissingObjectIDs;
	}
}
