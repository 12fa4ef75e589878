/*
 * Module manager for the frontend declaration implementation, which also serves the declarations
 * to callers. Setup runs beginSetup, which hands out a fresh factory parameter for module
 * creation, then endSetup, which stores the created modules by type; the shutdown hooks do
 * nothing. getNonLocalizedModuleTypeDeclarations reads that stored map, so it is meaningful only
 * after endSetup.
 */
package com.velrevia.frontend.definition.lib.implementation.declaration;

import com.velrevia.frontend.definition.lib.interFace.declaration.IFrontendDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.IFrontendNonLocalizedModuleTypeDeclaration;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.chassis.exceptions.EXSetupFailed;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManager;
import com.velrevia.repository.interFace.data.module.IRepositoryModule;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactoryParameter;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;

public class FrontendDeclarationModuleManager implements IRepositoryModuleManager, IFrontendDeclaration {

	private final IRepositoryTypeManagerRO										typeManager;

	// the following variables lead to the internal state of the declaration module manager
	private IMap_<IRepositoryModuleType, IFrontendNonLocalizedModuleTypeDeclaration>		setupModulesByType			= null;

	public FrontendDeclarationModuleManager(final IRepositoryTypeManagerRO typeManager, final FrontendDeclarationModuleManagerFactoryParameter factoryParameter) {
		super();
		Assert.checkArgumentBeeingNotNull(typeManager);
		Assert.checkArgumentBeeingNotNull(factoryParameter);
		this.typeManager = typeManager;
	}

	@Override
	public IRepositoryTypeManagerRO getTypeManager() {
		return this.typeManager;
	}

	@Override
	public IRepositoryModuleFactoryParameter beginSetup() throws EXSetupFailed {
		// A new parameter is created on each call; it carries no data and only satisfies the type
		// check in the module factory.
		return new FrontendDeclarationModuleFactoryParameter();
	}

	@Override
	public void setupFailedBeginShutdown() {
		// nothing to do here
	}

	@Override
	public void setupFailedEndShutdown() {
		// nothing to do here
	}

	@Override
	public void endSetup(final ICollection_<IRepositoryModule> setupModulesInOrderOfSetupParameter, final IMap_<IRepositoryModuleType, IRepositoryModule> setupModulesByTypeParameter) {
		// Filled in a local map and assigned to the field only after every entry is copied, so a
		// failing cast leaves the field unchanged. The map is presized to the input size and its
		// keys compare by module type ID.
		final IMapRW_<IRepositoryModuleType, IFrontendNonLocalizedModuleTypeDeclaration> setupModulesByTypeTemp = new HashMap_<IRepositoryModuleType, IFrontendNonLocalizedModuleTypeDeclaration>(
				setupModulesByTypeParameter.size(), IRepositoryModuleType.EQUAL_MODULE_TYPE_ID_HASHER);

		for (final IIterator_<? extends IEntry_<? extends IRepositoryModuleType, ? extends IRepositoryModule>> iterator = setupModulesByTypeParameter.iterator(); iterator.hasNext();) {
			final IEntry_<? extends IRepositoryModuleType, ? extends IRepositoryModule> currentEntry = iterator.next();
			final IRepositoryModuleType currentModuleType = currentEntry.getKey();
			// Each set-up module must implement the non-localised declaration interface, otherwise
			// this cast throws ClassCastException. For three input entries the result holds the
			// same three types mapped to the same module objects.
			final IFrontendNonLocalizedModuleTypeDeclaration currentModule = (IFrontendNonLocalizedModuleTypeDeclaration) currentEntry.getValue();
			setupModulesByTypeTemp.put(currentModuleType, currentModule);
		}

		this.setupModulesByType = setupModulesByTypeTemp;
	}

	@Override
	public void beginShutdown() {
		// nothing to do here
	}

	@Override
	public void endShutdown() {
		// nothing to do here
	}

	@Override
	public IMap_<IRepositoryModuleType, IFrontendNonLocalizedModuleTypeDeclaration> getNonLocalizedModuleTypeDeclarations() {
		// Returns null before endSetup has run; afterwards it returns the map built there.
		return this.setupModulesByType;
	}

}
