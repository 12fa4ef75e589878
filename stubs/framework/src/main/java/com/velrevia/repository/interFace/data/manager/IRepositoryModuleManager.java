// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.manager;

import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.chassis.exceptions.EXSetupFailed;
import com.velrevia.repository.interFace.data.module.IRepositoryModule;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactoryParameter;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;

/**
 * Manages the modules of one implementation type in a repository. Setup: beginSetup() gives the parameter for
 * the module factories, then the modules are created (one per module type that has a factory) and handed to
 * endSetup(); when creating them fails, setupFailedBeginShutdown()/setupFailedEndShutdown() are called instead.
 * Shutdown: beginShutdown(), the modules' shutdown(), endShutdown().
 */
public interface IRepositoryModuleManager {

	IRepositoryTypeManagerRO getTypeManager();

	IRepositoryModuleFactoryParameter beginSetup() throws EXSetupFailed;

	void setupFailedBeginShutdown();

	void setupFailedEndShutdown();

	void endSetup(ICollection_<IRepositoryModule> setupModulesInOrderOfSetup, IMap_<IRepositoryModuleType, IRepositoryModule> setupModulesByType);

	void beginShutdown();

	void endShutdown();
}
