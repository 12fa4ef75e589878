// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.relation;

import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/**
 * A cross-link relation type: relates objects anywhere in the tree, one per role. Sub relation types have the roles
 * of their super type (with possibly more special related object types); abstract ones are not instanciable.
 */
public interface ICrossLinkRepositoryRelationType extends IAbstractRepositoryRelationType {

	IRepositoryTypeManagerRO getRepositoryTypeManagerRO();

	ICollection_<ICrossLinkRepositoryRelationContributionType> getAllRelationContributionTypes();

	ICrossLinkRepositoryRelationContributionType getRelationContributionType(IRepositoryRelationContributionRoleID roleID);

	/** The relation contribution type of the role, null when the type has no such role. */
	ICrossLinkRepositoryRelationContributionType findRelationContributionType(IRepositoryRelationContributionRoleID roleID);

	ICollection_<ICrossLinkRepositoryRelationType> getDirectSubRelationTypes();

	/** This type (when instanciable) and all its instanciable sub types. */
	ICollection_<ICrossLinkRepositoryRelationType> getAllInstanciableRelationTypesOfThisType();
}
