/*
 * Supplies a repository implementation extension that offers two registration collections: module
 * manager factory registrations and module factory registrations. Each collection is built once
 * during class initialisation and handed out by its getter. Both builders return new empty lists,
 * so the extension registers nothing.
 */
package com.velrevia.frontend.definition.cockpit.frame.declaration;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactoryRegistration;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactoryRegistration;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationExtension;

public class CockpitFrontendImplementationExtensionFrame implements
		IRepositoryImplementationExtension {

	
	/**
	 * Built once when the class is initialised and shared by every instance, so a change made
	 * through one getter is seen by all callers.
	 */
	private static final ICollection_<IRepositoryModuleManagerFactoryRegistration> REPOSITORY_MODULE_MANAGER_FACTORY_REGISTRATIONS = createRepositoryModuleManagerFactoryRegistrations();

	
	private static final ICollection_<IRepositoryModuleFactoryRegistration> REPOSITORY_MODULE_FACTORY_REGISTRATIONS = createRepositoryModuleFactoryRegistrations();



	/**
	 * Returns a new ArrayList_ with nothing added, so getModuleManagerFactoryRegistrations yields
	 * a collection of size zero.
	 */
	private static ICollection_<IRepositoryModuleManagerFactoryRegistration> createRepositoryModuleManagerFactoryRegistrations(){
		ICollection_<IRepositoryModuleManagerFactoryRegistration> repositoryModuleManagerFactoryRegistrations = new ArrayList_<IRepositoryModuleManagerFactoryRegistration>();

		return repositoryModuleManagerFactoryRegistrations;
	}
	
	private static ICollection_<IRepositoryModuleFactoryRegistration> createRepositoryModuleFactoryRegistrations(){
		ICollection_<IRepositoryModuleFactoryRegistration> repositoryModuleFactoryRegistrations = new ArrayList_<IRepositoryModuleFactoryRegistration>();
		
		return repositoryModuleFactoryRegistrations;
	}
	
	// implementation of IRepositoryImplementationExtension
	public ICollection_<IRepositoryModuleManagerFactoryRegistration> getModuleManagerFactoryRegistrations() {
		// Hands back the shared static collection itself; no copy is made here.
		return REPOSITORY_MODULE_MANAGER_FACTORY_REGISTRATIONS;
	}

	public ICollection_<IRepositoryModuleFactoryRegistration> getModuleFactoryRegistrations() {
		return REPOSITORY_MODULE_FACTORY_REGISTRATIONS;
	}
	
}
