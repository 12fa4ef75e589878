/*
 * Frontend view of a cross-link repository relation contribution type, adding typed access to that
 * contribution type next to the deprecated general accessor.
 */
package com.velrevia.frontend.definition.lib.interFace.type;

import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

public interface IFrontendRelationContributionType extends IAbstractFrontendType {
	/**
	 * @return The repository relation contribution type element this type represents
	 */
	@Deprecated
	public IRepositoryDeclarationItem getRepositoryDeclarationItem();
	
	/**
	 * Preferred over the deprecated getRepositoryDeclarationItem because it returns the specific
	 * contribution type.
	 */
	public ICrossLinkRepositoryRelationContributionType getRepositoryRelationContributionType();
	
}
