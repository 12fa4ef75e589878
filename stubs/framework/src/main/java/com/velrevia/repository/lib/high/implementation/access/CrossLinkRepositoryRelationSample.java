// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** A sampled relation: relation type ID and the object ID of each role (a copy of the given map). */
public class CrossLinkRepositoryRelationSample implements ICrossLinkRepositoryRelationSample {

	private final IRepositoryRelationTypeID relationTypeID;
	private final IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleID2ObjectID;

	public CrossLinkRepositoryRelationSample(final IRepositoryRelationTypeID relationTypeID,
			final IMap_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> roleID2ObjectID) {
		this.relationTypeID = relationTypeID;
		this.roleID2ObjectID = CrossLinkRepositoryRelationsReference.copy(roleID2ObjectID);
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

	@Override
	public boolean equals(final Object object) {
		return object instanceof ICrossLinkRepositoryRelationSample && REPRESENTS_EQUAL_RELATIONS_HASHER.isEqual(this, (ICrossLinkRepositoryRelationSample) object);
	}

	@Override
	public int hashCode() {
		return REPRESENTS_EQUAL_RELATIONS_HASHER.getHashCode(this);
	}

	@Override
	public String toString() {
		return this.relationTypeID.toCanonicalString() + this.roleID2ObjectID;
	}
}
