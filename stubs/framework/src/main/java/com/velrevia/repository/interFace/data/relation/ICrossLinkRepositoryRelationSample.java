// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.relation;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** A sampled relation: relation type ID and the object ID of each role. */
public interface ICrossLinkRepositoryRelationSample {

	/** Samples are equal when their relation type IDs are and they give equal object IDs for the same roles. */
	IHasher_<ICrossLinkRepositoryRelationSample> REPRESENTS_EQUAL_RELATIONS_HASHER = new IHasher_<ICrossLinkRepositoryRelationSample>() {

		@Override
		public boolean isEqual(final ICrossLinkRepositoryRelationSample sample1, final ICrossLinkRepositoryRelationSample sample2) {
			return sample1 == sample2 || (sample1 != null && sample2 != null
					&& IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER.isEqual(sample1.getRelationTypeID(), sample2.getRelationTypeID())
					&& ICrossLinkRepositoryRelationsReference.isEqualRoleID2ObjectIDMap(sample1.getRoleID2ObjectIDMap(), sample2.getRoleID2ObjectIDMap()));
		}

		@Override
		public int getHashCode(final ICrossLinkRepositoryRelationSample sample) {
			return sample == null ? 0
					: IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER.getHashCode(sample.getRelationTypeID())
							^ ICrossLinkRepositoryRelationsReference.getHashCodeOfRoleID2ObjectIDMap(sample.getRoleID2ObjectIDMap());
		}
	};

	IRepositoryRelationTypeID getRelationTypeID();

	IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> getRoleID2ObjectIDMap();

	ISet_<IRepositoryRelationContributionRoleID> getRelationContributionRoleIDs();

	IRepositoryPropertySetSample getObjectID(IRepositoryRelationContributionRoleID roleID);
}
