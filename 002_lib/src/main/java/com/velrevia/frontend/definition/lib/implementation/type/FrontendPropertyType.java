/*
 * Holds frontend data for one repository property type. The common declaration data goes through
 * loadAbstractDeclaration, and the data type parameters are stored from the latest declaration
 * loaded.
 */
package com.velrevia.frontend.definition.lib.implementation.type;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendPropertyTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

import java.util.Locale;

/**
 * Represents the Frontend metadata property type relative to an existing Repository metadata property type.
 */
public class FrontendPropertyType extends AbstractFrontendType implements IFrontendPropertyType{

	/**
	 * Null until loadDeclaration runs. Each call overwrites the value regardless of
	 * inheritanceLevel, even with null, so a supertype declaration loaded after the subtype's own
	 * replaces it.
	 */
	private IFrontendDataTypeParameters frontendDataTypeParameters;

	public FrontendPropertyType(final FrontendTypeManager frontendTypeManager, final IRepositoryPropertyType repositoryPropertyType) {
		super(frontendTypeManager, repositoryPropertyType);
	}

	@Override
	public IRepositoryPropertyType getRepositoryPropertyType() {
			// The constructor hands an IRepositoryPropertyType to the superclass, and this cast
			// expects that same object back.
			return (IRepositoryPropertyType)getRepositoryDeclarationItem();
	}

	 public void loadDeclaration(final Locale declarationLocale, final FrontendPropertyTypeDeclaration frontendPropertyTypeDeclaration, final int inheritanceLevel) {
		loadAbstractDeclaration(declarationLocale, frontendPropertyTypeDeclaration, inheritanceLevel);

		this.frontendDataTypeParameters = frontendPropertyTypeDeclaration.getFrontendDataTypeParameters();
	}

	@Override
	public IFrontendDataTypeParameters getFrontendDataTypeParameters() {
		return this.frontendDataTypeParameters;
	}
}
