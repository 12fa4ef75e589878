// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.relation;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.IRepositoryReference;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** A reference to the relations of a relation type in which the given roles have the given objects (by object ID). */
public interface ICrossLinkRepositoryRelationsReference extends IRepositoryReference {

	/** References are equal when their relation type IDs are and they give equal object IDs for the same roles. */
	IHasher_<ICrossLinkRepositoryRelationsReference> REFERECING_EQUAL_SET_OF_RELATIONS_HASHER = new IHasher_<ICrossLinkRepositoryRelationsReference>() {

		@Override
		public boolean isEqual(final ICrossLinkRepositoryRelationsReference reference1, final ICrossLinkRepositoryRelationsReference reference2) {
			return reference1 == reference2 || (reference1 != null && reference2 != null
					&& IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER.isEqual(reference1.getRelationTypeID(), reference2.getRelationTypeID())
					&& isEqualRoleID2ObjectIDMap(reference1.getRoleID2ObjectIDMap(), reference2.getRoleID2ObjectIDMap()));
		}

		@Override
		public int getHashCode(final ICrossLinkRepositoryRelationsReference reference) {
			return reference == null ? 0
					: IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER.getHashCode(reference.getRelationTypeID()) ^ getHashCodeOfRoleID2ObjectIDMap(reference.getRoleID2ObjectIDMap());
		}
	};

	IRepositoryRelationTypeID getRelationTypeID();

	IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> getRoleID2ObjectIDMap();

	/** True when both maps have the same role IDs with equal object IDs. */
	static boolean isEqualRoleID2ObjectIDMap(final IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> map1,
			final IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> map2) {
		if (map1.size() != map2.size()) {
			return false;
		}
		for (final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> entry1 : map1) {
			boolean found = false;
			for (final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> entry2 : map2) {
				if (IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(entry1.getKey(), entry2.getKey())) {
					found = IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(entry1.getValue(), entry2.getValue());
					break;
				}
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	static int getHashCodeOfRoleID2ObjectIDMap(final IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> map) {
		int hashCode = 0;
		for (final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> entry : map) {
			hashCode += IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.getHashCode(entry.getKey())
					^ IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.getHashCode(entry.getValue());
		}
		return hashCode;
	}
}
