package com.velrevia.frontend.definition.lib.interFace.type;

import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;
import com.velrevia.repository.interFace.registration.type.item.IRepositoryItemType;

/**
 * Frontend type for a repository item; prefer getRepositoryItemType() to the deprecated generic
 * getter.
 */
public interface IFrontendItemType extends IAbstractFrontendType  {
	/**
	 * @return The repository declaration item this type represents
	 */
	@Deprecated
	public IRepositoryDeclarationItem getRepositoryDeclarationItem();
	
	/**
	 * @return The repository item this type represents
	 */
	public IRepositoryItemType getRepositoryItemType();
}
