/*
 * Frontend view of a repository module type. Besides the common frontend type accessors, it
 * resolves the frontend counterparts of repository object types and of cross-link relation types
 * in the context of this module.
 */
package com.velrevia.frontend.definition.lib.interFace.type;

import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;

public interface IFrontendModuleType extends IAbstractFrontendType  {
	/**
	 * @return The repository declaration item this type represents
	 */
	@Deprecated
	public IRepositoryDeclarationItem getRepositoryDeclarationItem();

	
	/**
	 * @return The repository module type this type represents
	 */
	public IRepositoryModuleType getRepositoryModuleType();
	
	/**
	 * Object types and relation types are resolved separately, and the relation lookup accepts
	 * only cross-link relation types, not general relation types.
	 */
	public IFrontendObjectType getFrontendObjectType(IRepositoryObjectType repositoryObjectType);	
	public IFrontendRelationType getFrontendRelationType(ICrossLinkRepositoryRelationType repositoryRelationType);
}
