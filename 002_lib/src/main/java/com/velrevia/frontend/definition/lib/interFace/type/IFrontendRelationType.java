/*
 * Frontend view of a repository relation type, giving typed access to the relation type and
 * resolving frontend counterparts of its cross-link contribution types.
 */
package com.velrevia.frontend.definition.lib.interFace.type;

import com.velrevia.repository.interFace.registration.type.item.IRepositoryItemType;
import com.velrevia.repository.interFace.registration.type.relation.IAbstractRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

public interface IFrontendRelationType extends IFrontendItemType {

	/**
	 * @return The repository item this type represents
	 */
	@Deprecated
	public IRepositoryItemType getRepositoryItemType();

	/**
	 * @return The repository relation type this type represents
	 */
	public IAbstractRepositoryRelationType getRepositoryRelationType();

	/**
	 * Takes only cross-link contribution types, matching the cross-link relation lookup offered by
	 * the module type.
	 */
	public IFrontendRelationContributionType getFrontendRelationContributionType(
			ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType);
}
