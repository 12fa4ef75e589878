// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.rw;

import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IRelationRelatedRequestRO;

/** A request to create a relation from an imported object with the given objects in the other roles. */
public class RelationRelatedRequest implements IRelationRelatedRequestRO {

	private final IMap_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference> roleID2ObjectReference;

	public RelationRelatedRequest(final IMap_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference> roleID2ObjectReference) {
		this.roleID2ObjectReference = roleID2ObjectReference;
	}

	@Override
	public IMap_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference> getRoleID2ObjectReference() {
		return this.roleID2ObjectReference;
	}
}
