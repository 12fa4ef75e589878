/*
 * Describes the frontend declaration implementation to the repository by pairing the shared
 * frontend declaration ID with the manager factory parameter.
 */
package com.velrevia.frontend.definition.lib.implementation.declaration;

import com.velrevia.repository.interFace.implementation.AbstractRepositoryImplementationDescription;

public class FrontendDeclarationImplementationDescription extends AbstractRepositoryImplementationDescription {

	public FrontendDeclarationImplementationDescription(final FrontendDeclarationModuleManagerFactoryParameter moduleManagerFactoryParameter) {
		super(FrontendDeclarationImplementationType.FRONTEND_DECLARATION_ID, moduleManagerFactoryParameter);
		// nothing to do
	}

	public FrontendDeclarationModuleManagerFactoryParameter getFrontendDeclarationModuleManagerFactoryParameter() {
		// The cast holds because the constructor only accepts this parameter type.
		return (FrontendDeclarationModuleManagerFactoryParameter) super.getModuleManagerFactoryParameter();
	}
}
