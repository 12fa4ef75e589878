/*
 * Base for frontend declaration modules: it validates construction arguments, keeps the repository
 * module type, and gives an empty shutdown that subclasses may override.
 */
package com.velrevia.frontend.definition.lib.implementation.declaration;

import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.declaration.data.item.IItemTypeID;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;

public abstract class AbstractFrontendDeclarationModule implements IFrontendDeclarationModule {

	private final IRepositoryModuleType	moduleType;

	public AbstractFrontendDeclarationModule(final IRepositoryModuleType moduleType, final FrontendDeclarationModuleFactoryParameter factoryParameter, final IRepositoryModuleTypeID responsibleModuleTypeID) {
		super();
		Assert.checkArgumentBeeingNotNull(moduleType);
		Assert.checkArgumentBeeingNotNull(factoryParameter);
		// Subclasses pass the module type ID they handle; construction fails unless the type being
		// set up has an equal ID under the item type ID hasher.
		Assert.checkArgument(IItemTypeID.IS_EQUAL_ITEM_TYPE_ID_HASHER.isEqual(moduleType.getRepositoryModuleTypeID(), responsibleModuleTypeID), "called for wrong module type");
		this.moduleType = moduleType;
	}

	@Override
	public void shutdown() {
		// do nothing
	}

	@Override
	public IRepositoryModuleType getModuleType() {
		return this.moduleType;
	}

}
