// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.implementation;

import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactoryParameter;

/** Says which implementation type a repository is opened with, and the parameter for its module manager factory. */
public abstract class AbstractRepositoryImplementationDescription {

	private final IRepositoryImplementationTypeID implementationTypeID;
	private final IRepositoryModuleManagerFactoryParameter moduleManagerFactoryParameter;

	protected AbstractRepositoryImplementationDescription(final IRepositoryImplementationTypeID implementationTypeID,
			final IRepositoryModuleManagerFactoryParameter moduleManagerFactoryParameter) {
		this.implementationTypeID = implementationTypeID;
		this.moduleManagerFactoryParameter = moduleManagerFactoryParameter;
	}

	public IRepositoryImplementationTypeID getRepositoryImplementationTypeID() {
		return this.implementationTypeID;
	}

	public IRepositoryModuleManagerFactoryParameter getModuleManagerFactoryParameter() {
		return this.moduleManagerFactoryParameter;
	}
}
