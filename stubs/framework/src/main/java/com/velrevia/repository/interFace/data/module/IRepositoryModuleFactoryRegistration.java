// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.module;

import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeID;

/** Registers the module factory of one module type for one implementation type. */
public interface IRepositoryModuleFactoryRegistration {

	IRepositoryImplementationTypeID getRepositoryImplementationTypeID();

	IRepositoryModuleTypeID getRepositoryModuleTypeID();

	IRepositoryModuleFactory getModuleFactory();
}
