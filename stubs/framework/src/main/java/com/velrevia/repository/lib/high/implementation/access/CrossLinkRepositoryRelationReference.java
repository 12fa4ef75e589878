// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelation;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/** Reference to one relation: its relation type ID and the object ID of every role. */
public class CrossLinkRepositoryRelationReference extends CrossLinkRepositoryRelationsReference implements ICrossLinkRepositoryRelationReference {

	public CrossLinkRepositoryRelationReference(final IRepositoryRelationTypeID relationTypeID,
			final IMap_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> roleID2ObjectID) {
		super(relationTypeID, roleID2ObjectID);
	}

	/** The relation of a (two role) relation type with objectID1 in role roleID1 and objectID2 in the other role. */
	public CrossLinkRepositoryRelationReference(final ICrossLinkRepositoryRelationType relationType, final IRepositoryRelationContributionRoleID roleID1,
			final IRepositoryPropertySetSample objectID1, final IRepositoryPropertySetSample objectID2) {
		super(relationType.getRepositoryRelationTypeID(), roleMap(relationType, roleID1, objectID1, objectID2));
	}

	public CrossLinkRepositoryRelationReference(final ICrossLinkRepositoryRelation relation) throws EXNotReproducibleSnapshot {
		super(relation.getRelationType().getRepositoryRelationTypeID(), roleMap(relation));
	}

	private static IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleMap(final ICrossLinkRepositoryRelationType relationType,
			final IRepositoryRelationContributionRoleID roleID1, final IRepositoryPropertySetSample objectID1, final IRepositoryPropertySetSample objectID2) {
		final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> map = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample>(
				IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
		for (final ICrossLinkRepositoryRelationContributionType contributionType : relationType.getAllRelationContributionTypes()) {
			final IRepositoryRelationContributionRoleID roleID = contributionType.getRepositoryRelationContributionRoleID();
			map.put(roleID, IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(roleID, roleID1) ? objectID1 : objectID2);
		}
		return map;
	}

	private static IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleMap(final ICrossLinkRepositoryRelation relation) throws EXNotReproducibleSnapshot {
		final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> map = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample>(
				IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
		for (final ICrossLinkRepositoryRelationContributionType contributionType : relation.getRelationType().getAllRelationContributionTypes()) {
			map.put(contributionType.getRepositoryRelationContributionRoleID(),
					new RepositoryObjectReference(relation.getRelationContribution(contributionType).getAttributeSet().getObject()).getObjectID());
		}
		return map;
	}

	@Override
	public IRepositoryPropertySetSample getObjectID(final IRepositoryRelationContributionRoleID roleID) {
		return getRoleID2ObjectIDMap().getByKey(roleID);
	}
}
