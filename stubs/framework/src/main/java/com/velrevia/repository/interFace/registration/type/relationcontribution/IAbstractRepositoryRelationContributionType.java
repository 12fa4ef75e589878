// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.relationcontribution;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;
import com.velrevia.repository.interFace.registration.type.relation.IAbstractRepositoryRelationType;

/** The part one role plays in a relation type. */
public interface IAbstractRepositoryRelationContributionType extends IRepositoryDeclarationItem {

	/** Relation contribution types are equal when their relation type IDs and role IDs are. */
	IHasher_<IAbstractRepositoryRelationContributionType> IS_EQUAL_IRELATION_CONTRIBUTION_HASHER = new IHasher_<IAbstractRepositoryRelationContributionType>() {

		@Override
		public boolean isEqual(final IAbstractRepositoryRelationContributionType type1, final IAbstractRepositoryRelationContributionType type2) {
			return type1 == type2 || (type1 != null && type2 != null
					&& IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER.isEqual(type1.getRelatedRelationType().getRepositoryRelationTypeID(), type2.getRelatedRelationType().getRepositoryRelationTypeID())
					&& IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(type1.getRepositoryRelationContributionRoleID(), type2.getRepositoryRelationContributionRoleID()));
		}

		@Override
		public int getHashCode(final IAbstractRepositoryRelationContributionType type) {
			return type == null ? 0 : IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER.getHashCode(type.getRelatedRelationType().getRepositoryRelationTypeID())
					^ IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.getHashCode(type.getRepositoryRelationContributionRoleID());
		}
	};

	IRepositoryRelationContributionRoleID getRepositoryRelationContributionRoleID();

	IAbstractRepositoryRelationType getRelatedRelationType();
}
