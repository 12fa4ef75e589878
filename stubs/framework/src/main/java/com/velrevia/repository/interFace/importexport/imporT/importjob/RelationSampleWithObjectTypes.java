// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob;

import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** A relation sample that also knows the (concrete) object types of the objects of its roles. */
public class RelationSampleWithObjectTypes implements ICrossLinkRepositoryRelationSample {

	private final IRepositoryRelationTypeID relationTypeID;
	private final IMap_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference> roleID2ObjectReference;
	private final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleID2ObjectID;

	public RelationSampleWithObjectTypes(final IRepositoryRelationTypeID relationTypeID,
			final IMap_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference> roleID2ObjectReference) {
		this.relationTypeID = relationTypeID;
		this.roleID2ObjectReference = roleID2ObjectReference;
		this.roleID2ObjectID = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample>(
				IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
		for (final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryObjectReference> entry : roleID2ObjectReference) {
			this.roleID2ObjectID.put(entry.getKey(), entry.getValue().getObjectID());
		}
	}

	@Override
	public IRepositoryRelationTypeID getRelationTypeID() {
		return this.relationTypeID;
	}

	@Override
	public IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> getRoleID2ObjectIDMap() {
		return this.roleID2ObjectID;
	}

	@Override
	public ISet_<IRepositoryRelationContributionRoleID> getRelationContributionRoleIDs() {
		return this.roleID2ObjectID.keySet();
	}

	@Override
	public IRepositoryPropertySetSample getObjectID(final IRepositoryRelationContributionRoleID roleID) {
		return this.roleID2ObjectID.getByKey(roleID);
	}

	public IRepositoryObjectReference getObjectReference(final IRepositoryRelationContributionRoleID roleID) {
		return this.roleID2ObjectReference.getByKey(roleID);
	}
}
