// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.manager;

import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

/** Creates the module manager of an implementation type for a repository. */
public interface IRepositoryModuleManagerFactory {

	IRepositoryModuleManager createModuleManager(IRepositoryTypeManagerRO typeManager, IRepositoryModuleManagerFactoryParameter factoryParameter);
}
