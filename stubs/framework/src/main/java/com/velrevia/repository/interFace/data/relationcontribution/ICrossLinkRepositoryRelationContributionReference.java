// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.relationcontribution;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.data.IRepositoryReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** A reference to the contribution of one role to one relation. */
public interface ICrossLinkRepositoryRelationContributionReference extends IRepositoryReference {

	IHasher_<ICrossLinkRepositoryRelationContributionReference> REPRESENTS_EQUAL_RELATIONCONTRIBUTIONS_HASHER = new IHasher_<ICrossLinkRepositoryRelationContributionReference>() {

		@Override
		public boolean isEqual(final ICrossLinkRepositoryRelationContributionReference reference1, final ICrossLinkRepositoryRelationContributionReference reference2) {
			return reference1 == reference2 || (reference1 != null && reference2 != null
					&& IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(reference1.getRelationContributionRoleID(), reference2.getRelationContributionRoleID())
					&& ICrossLinkRepositoryRelationReference.REFERENCING_EQUAL_RELATIONS_HASHER.isEqual(reference1.getRelationReference(), reference2.getRelationReference()));
		}

		@Override
		public int getHashCode(final ICrossLinkRepositoryRelationContributionReference reference) {
			return reference == null ? 0
					: IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.getHashCode(reference.getRelationContributionRoleID())
							^ ICrossLinkRepositoryRelationReference.REFERENCING_EQUAL_RELATIONS_HASHER.getHashCode(reference.getRelationReference());
		}
	};

	ICrossLinkRepositoryRelationReference getRelationReference();

	IRepositoryRelationContributionRoleID getRelationContributionRoleID();
}
