// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** The relations of a relation type in which the given roles have the given objects (a copy of the given map). */
public class CrossLinkRepositoryRelationsReference implements ICrossLinkRepositoryRelationsReference {

	private static final class WithOnlyOneContribution extends CrossLinkRepositoryRelationsReference implements ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution {
		private final IRepositoryRelationContributionRoleID roleID;
		private final IRepositoryPropertySetSample objectID;

		WithOnlyOneContribution(final IRepositoryRelationTypeID relationTypeID, final IRepositoryRelationContributionRoleID roleID, final IRepositoryPropertySetSample objectID) {
			super(relationTypeID, roleMap(roleID, objectID));
			this.roleID = roleID;
			this.objectID = objectID;
		}

		@Override
		public IRepositoryRelationContributionRoleID getRoleID() {
			return this.roleID;
		}

		@Override
		public IRepositoryPropertySetSample getObjectID() {
			return this.objectID;
		}
	}

	public static ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution createWithOnlyOneContribution(final IRepositoryRelationTypeID relationTypeID,
			final IRepositoryRelationContributionRoleID roleID, final IRepositoryPropertySetSample objectID) {
		return new WithOnlyOneContribution(relationTypeID, roleID, objectID);
	}

	static IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleMap(final IRepositoryRelationContributionRoleID roleID, final IRepositoryPropertySetSample objectID) {
		final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> map = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample>(
				IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
		map.put(roleID, objectID);
		return map;
	}

	static IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> copy(final IMap_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> roleID2ObjectID) {
		final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> map = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample>(
				IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
		for (final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> entry : roleID2ObjectID) {
			map.put(entry.getKey(), entry.getValue());
		}
		return map;
	}

	private final IRepositoryRelationTypeID relationTypeID;
	private final IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleID2ObjectID;

	public CrossLinkRepositoryRelationsReference(final IRepositoryRelationTypeID relationTypeID,
			final IMap_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> roleID2ObjectID) {
		this.relationTypeID = relationTypeID;
		this.roleID2ObjectID = copy(roleID2ObjectID);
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
	public boolean equals(final Object object) {
		return object instanceof ICrossLinkRepositoryRelationsReference && REFERECING_EQUAL_SET_OF_RELATIONS_HASHER.isEqual(this, (ICrossLinkRepositoryRelationsReference) object);
	}

	@Override
	public int hashCode() {
		return REFERECING_EQUAL_SET_OF_RELATIONS_HASHER.getHashCode(this);
	}

	@Override
	public String toString() {
		return this.relationTypeID.toCanonicalString() + this.roleID2ObjectID;
	}
}
