/*
 * Adapts the repository's generic module factory call to frontend declaration modules:
 * createModule validates its inputs, then narrows the parameter and hands off to the subclass
 * hook.
 */
package com.velrevia.frontend.definition.lib.implementation.declaration;

import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.data.module.IRepositoryModule;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactory;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactoryParameter;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;

public abstract class AbstractFrontendDeclarationModuleFactory implements IRepositoryModuleFactory {

	@Override
	public final IRepositoryModule createModule(final IRepositoryModuleType moduleType, final IRepositoryModuleFactoryParameter factoryParameter) {
		Assert.checkArgumentBeeingNotNull(moduleType);
		Assert.checkArgumentBeeingNotNull(factoryParameter);
		// Only parameters of the frontend declaration type are accepted, so the cast below cannot
		// fail for a parameter that passes this check.
		Assert.checkArgument(factoryParameter instanceof FrontendDeclarationModuleFactoryParameter);
		return this.createFrontendDeclarationModule(moduleType, (FrontendDeclarationModuleFactoryParameter) factoryParameter);
	}

	public abstract IFrontendDeclarationModule createFrontendDeclarationModule(IRepositoryModuleType moduleType, FrontendDeclarationModuleFactoryParameter factoryParameter);
}
