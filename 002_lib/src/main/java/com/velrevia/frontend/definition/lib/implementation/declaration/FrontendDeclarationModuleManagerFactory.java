/*
 * Creates the frontend declaration module manager for the repository after checking that both
 * arguments are present and that the parameter is the frontend declaration manager parameter type.
 */
package com.velrevia.frontend.definition.lib.implementation.declaration;

import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManager;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactory;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactoryParameter;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

public class FrontendDeclarationModuleManagerFactory implements IRepositoryModuleManagerFactory {

	@Override
	public IRepositoryModuleManager createModuleManager(final IRepositoryTypeManagerRO typeManager, final IRepositoryModuleManagerFactoryParameter factoryParameter) {
		Assert.checkArgumentBeeingNotNull(typeManager);
		Assert.checkArgumentBeeingNotNull(factoryParameter);
		// This check guards the cast below; a parameter meant for another implementation is
		// rejected here.
		Assert.checkArgument(factoryParameter instanceof FrontendDeclarationModuleManagerFactoryParameter);

		return new FrontendDeclarationModuleManager(typeManager, (FrontendDeclarationModuleManagerFactoryParameter) factoryParameter);
	}

}
