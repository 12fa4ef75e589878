/*
 * Supplies the repository with one module manager factory registration for the frontend
 * declaration and an empty list of module factory registrations. Both collections are built once,
 * when the class initialises. Each getter returns the same collection on every call and for every
 * instance.
 */
package com.velrevia.frontend.definition.lib.plugin.extensions;

import com.velrevia.frontend.definition.lib.implementation.declaration.FrontendDeclarationImplementationType;
import com.velrevia.frontend.definition.lib.implementation.declaration.FrontendDeclarationModuleManagerFactory;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactoryRegistration;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactoryRegistration;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationExtension;
import com.velrevia.repository.lib.high.implementation.RepositoryModuleManagerFactoryRegistration;

public class ImplementationExtension implements IRepositoryImplementationExtension {

	
	/**
	 * Static fields initialise in declaration order, but neither builder reads the other field, so
	 * their order here does not matter.
	 */
	private static final ICollection_<IRepositoryModuleManagerFactoryRegistration> REPOSITORY_MODULE_MANAGER_FACTORY_REGISTRATIONS = createRepositoryModuleManagerFactoryRegistrations();
	private static final ICollection_<IRepositoryModuleFactoryRegistration> REPOSITORY_MODULE_FACTORY_REGISTRATIONS = createRepositoryModuleFactoryRegistrations();

	
	/**
	 * Registers one FrontendDeclarationModuleManagerFactory under the FRONTEND_DECLARATION_ID
	 * constant of FrontendDeclarationImplementationType. ImplementationTypeExtension registers an
	 * instance of that same class.
	 */
	private static ICollection_<IRepositoryModuleManagerFactoryRegistration> createRepositoryModuleManagerFactoryRegistrations(){
		ICollectionRW_<IRepositoryModuleManagerFactoryRegistration> repositoryModuleManagerFactoryRegistrations = new ArrayList_<>();

		repositoryModuleManagerFactoryRegistrations.add(new RepositoryModuleManagerFactoryRegistration(FrontendDeclarationImplementationType.FRONTEND_DECLARATION_ID, new FrontendDeclarationModuleManagerFactory()));

		return repositoryModuleManagerFactoryRegistrations;
		
	}
	
	/**
	 * Returns a new list with no entries, so getModuleFactoryRegistrations always yields an empty
	 * collection.
	 */
	private static ICollection_<IRepositoryModuleFactoryRegistration> createRepositoryModuleFactoryRegistrations(){
		ICollectionRW_<IRepositoryModuleFactoryRegistration> repositoryModuleFactoryRegistrations = new ArrayList_<>();

		return repositoryModuleFactoryRegistrations;
		
	}
	
	
	/**
	 * Returns the static collection built at class initialisation instead of building a new one on
	 * each call.
	 */
	@Override
	public ICollection_<IRepositoryModuleManagerFactoryRegistration> getModuleManagerFactoryRegistrations() {
		return REPOSITORY_MODULE_MANAGER_FACTORY_REGISTRATIONS;
	}

	@Override
	public ICollection_<IRepositoryModuleFactoryRegistration> getModuleFactoryRegistrations() {
		return REPOSITORY_MODULE_FACTORY_REGISTRATIONS;
	}

}
