// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.relation;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** A reference to one relation: its relation type ID and the object IDs of all its roles. */
public interface ICrossLinkRepositoryRelationReference extends ICrossLinkRepositoryRelationsReference {

	IHasher_<ICrossLinkRepositoryRelationReference> REFERENCING_EQUAL_RELATIONS_HASHER = new IHasher_<ICrossLinkRepositoryRelationReference>() {

		@Override
		public boolean isEqual(final ICrossLinkRepositoryRelationReference reference1, final ICrossLinkRepositoryRelationReference reference2) {
			return REFERECING_EQUAL_SET_OF_RELATIONS_HASHER.isEqual(reference1, reference2);
		}

		@Override
		public int getHashCode(final ICrossLinkRepositoryRelationReference reference) {
			return REFERECING_EQUAL_SET_OF_RELATIONS_HASHER.getHashCode(reference);
		}
	};

	IRepositoryPropertySetSample getObjectID(IRepositoryRelationContributionRoleID roleID);
}
