package com.velrevia.frontend.definition.lib.interFace.type;

import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

/**
 * Prefer the typed getRepositoryAttributeSetType() to the deprecated generic declaration item
 * getter.
 */
public interface IFrontendAttributeSetType extends IAbstractFrontendType {
	/**
	 * @return The repository attribute set this type represents
	 */
	@Deprecated
	public IRepositoryDeclarationItem getRepositoryDeclarationItem();

	/**
	 * @return The repository attribute set this type represents
	 */
	public IRepositoryAttributeSetType getRepositoryAttributeSetType();

	/**
	 * Returns the frontend counterpart of a repository property type within this attribute set.
	 */
	public IFrontendPropertyType getFrontendPropertyType(
			IRepositoryPropertyType repositoryPropertyType);
}
