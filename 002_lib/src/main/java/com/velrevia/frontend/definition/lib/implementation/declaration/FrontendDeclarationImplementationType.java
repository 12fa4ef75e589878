/*
 * Registers the frontend declaration implementation with the repository: it supplies the
 * implementation ID and the classes for the module manager, its factory parameter, the module
 * interface and the module factory parameter, which the framework uses to tie these types
 * together.
 */
package com.velrevia.frontend.definition.lib.implementation.declaration;

import com.velrevia.repository.interFace.declaration.data.key.KeySegment;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeID;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeRegistration;
import com.velrevia.repository.lib.high.declaration.type.IARCWAYPlatformNameSpace;
import com.velrevia.repository.lib.high.implementation.RepositoryImplementationTypeID;

public class FrontendDeclarationImplementationType implements IRepositoryImplementationTypeRegistration, IARCWAYPlatformNameSpace {

	/**
	 * Declared before FRONTEND_DECLARATION_ID because static fields initialise in source order;
	 * reversed, the ID would be built with a null segment.
	 */
	private static final KeySegment		CLIENT_ADAPTER_INFIX				= new KeySegment("frontenddeclaration");
	public static final IRepositoryImplementationTypeID	FRONTEND_DECLARATION_ID	= new RepositoryImplementationTypeID(VELREVIA_PLATFORM_NAMESPACE, CLIENT_ADAPTER_INFIX);

	@Override
	public IRepositoryImplementationTypeID getRepositoryImplementationTypeID() {
		return FRONTEND_DECLARATION_ID;
	}

	@Override
	public Class getModuleManagerClass() {
		return FrontendDeclarationModuleManager.class;
	}

	@Override
	public Class getModuleManagerFactoryParameterClass() {
		return FrontendDeclarationModuleManagerFactoryParameter.class;
	}

	@Override
	public Class getModuleClass() {
		return IFrontendDeclarationModule.class;
	}

	@Override
	public Class getModuleFactoryParameterClass() {
		return FrontendDeclarationModuleFactoryParameter.class;
	}

}
