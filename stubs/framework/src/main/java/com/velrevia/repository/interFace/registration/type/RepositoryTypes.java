// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.IListRW_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/** Helpers on the type model. */
public final class RepositoryTypes {

	private RepositoryTypes() {
	}

	/**
	 * The relation contribution types that an object of the given type can take in a relation with an object in the
	 * given relation contribution type: the other roles of the instanciable relation types of that relation type
	 * whose related object type is a super type of the given one.
	 */
	public static IList_<ICrossLinkRepositoryRelationContributionType> findPossibleRelationContributionTypes(
			final ICrossLinkRepositoryRelationContributionType relationContributionType, final IRepositoryObjectType objectType) {
		final IRepositoryRelationContributionRoleID roleID = relationContributionType.getRepositoryRelationContributionRoleID();
		final IListRW_<ICrossLinkRepositoryRelationContributionType> possibleTypes = new ArrayList_<ICrossLinkRepositoryRelationContributionType>();
		for (final ICrossLinkRepositoryRelationType relationType : relationContributionType.getRelatedRelationType().getAllInstanciableRelationTypesOfThisType()) {
			for (final ICrossLinkRepositoryRelationContributionType otherType : relationType.getAllRelationContributionTypes()) {
				if (!IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(roleID, otherType.getRepositoryRelationContributionRoleID())
						&& otherType.getRelatedObjectType().isSuperTypeOf(objectType)) {
					possibleTypes.add(otherType);
				}
			}
		}
		return possibleTypes;
	}
}
