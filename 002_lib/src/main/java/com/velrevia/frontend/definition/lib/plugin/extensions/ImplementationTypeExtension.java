/*
 * Registers one FrontendDeclarationImplementationType with the repository as an implementation
 * type. The list is built once at class initialisation, so every instance and every call returns
 * the same collection with its single entry.
 */
package com.velrevia.frontend.definition.lib.plugin.extensions;

import com.velrevia.frontend.definition.lib.implementation.declaration.FrontendDeclarationImplementationType;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeExtension;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeRegistration;

public class ImplementationTypeExtension implements IRepositoryImplementationTypeExtension {

	private static final ICollection_<IRepositoryImplementationTypeRegistration> REPOSITORY_IMPLEMENTATION_TYPE_REGISTRATIONS = createRepositoryImplementationTypeRegistrations();

	
	/**
	 * The one FrontendDeclarationImplementationType is created here, so all callers share that
	 * single instance.
	 */
	private static ICollection_<IRepositoryImplementationTypeRegistration> createRepositoryImplementationTypeRegistrations(){
		
		ICollectionRW_<IRepositoryImplementationTypeRegistration> repositoryImplementationTypeRegistrations = new ArrayList_<>();

		repositoryImplementationTypeRegistrations.add(new FrontendDeclarationImplementationType());


		return repositoryImplementationTypeRegistrations;
		
	}
	
	
	@Override
	public ICollection_<IRepositoryImplementationTypeRegistration> getImplementationTypeRegistrations() {
		return REPOSITORY_IMPLEMENTATION_TYPE_REGISTRATIONS;
	}
}
