/*
 * Abstract frontend type for repository item types that adds only a getter casting the stored
 * declaration item to IRepositoryItemType.
 */
package com.velrevia.frontend.definition.lib.implementation.type;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendItemType;
import com.velrevia.repository.interFace.registration.type.item.IRepositoryItemType;

public abstract class FrontendItemType extends AbstractFrontendType implements IFrontendItemType {

	public FrontendItemType(final FrontendTypeManager frontendTypeManager, final IRepositoryItemType repositoryItemType) {
		super(frontendTypeManager, repositoryItemType);
	}

	/**
	 * The cast holds because the constructor accepts only an IRepositoryItemType.
	 */
	public IRepositoryItemType getRepositoryItemType() {
		return (IRepositoryItemType) super.getRepositoryDeclarationItem();
	}

}
