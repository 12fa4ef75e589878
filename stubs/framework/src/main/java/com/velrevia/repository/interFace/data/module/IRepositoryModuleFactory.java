// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.module;

import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;

/** Creates the module of one module type for an implementation type. */
public interface IRepositoryModuleFactory {

	IRepositoryModule createModule(IRepositoryModuleType moduleType, IRepositoryModuleFactoryParameter factoryParameter);
}
