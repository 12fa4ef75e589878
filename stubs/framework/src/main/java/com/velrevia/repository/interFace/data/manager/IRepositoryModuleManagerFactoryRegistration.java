// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.manager;

import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeID;

/** Registers the module manager factory of an implementation type. */
public interface IRepositoryModuleManagerFactoryRegistration {

	IRepositoryImplementationTypeID getRepositoryImplementationTypeID();

	IRepositoryModuleManagerFactory getModuleManagerFactory();
}
