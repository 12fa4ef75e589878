// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.implementation;

/** Registers an implementation type: its ID and the classes its module managers, modules and their parameters have. */
public interface IRepositoryImplementationTypeRegistration {

	IRepositoryImplementationTypeID getRepositoryImplementationTypeID();

	Class getModuleManagerClass();

	Class getModuleManagerFactoryParameterClass();

	Class getModuleClass();

	Class getModuleFactoryParameterClass();
}
