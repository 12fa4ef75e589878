// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation;

import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactory;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactoryRegistration;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeID;

/** Registers the module manager factory of an implementation type. */
public class RepositoryModuleManagerFactoryRegistration implements IRepositoryModuleManagerFactoryRegistration {

	private final IRepositoryImplementationTypeID implementationTypeID;
	private final IRepositoryModuleManagerFactory moduleManagerFactory;

	public RepositoryModuleManagerFactoryRegistration(final IRepositoryImplementationTypeID implementationTypeID, final IRepositoryModuleManagerFactory moduleManagerFactory) {
		this.implementationTypeID = implementationTypeID;
		this.moduleManagerFactory = moduleManagerFactory;
	}

	@Override
	public IRepositoryImplementationTypeID getRepositoryImplementationTypeID() {
		return this.implementationTypeID;
	}

	@Override
	public IRepositoryModuleManagerFactory getModuleManagerFactory() {
		return this.moduleManagerFactory;
	}
}
