/*
 * Declares a property type for the frontend by joining its repository ID and label with the
 * frontend data type parameters used to present its values.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;

public class FrontendPropertyTypeDeclaration extends AbstractFrontendTypeDeclaration {

	private final IRepositoryPropertyTypeID repositoryPropertyTypeID;
	/**
	 * Parameters for the property's frontend data type; FDTUserReference, for example, offers a
	 * shared Parameters.DEFAULTS object for the case with no settings.
	 */
	private final IFrontendDataTypeParameters frontendDataTypeParameters;

	//=========================================================================
	// Constructor
	//=========================================================================

	public FrontendPropertyTypeDeclaration(IRepositoryPropertyTypeID repositoryPropertyTypeID, FrontendLabel labelDeclaration, IFrontendDataTypeParameters frontendDataTypeParameters) {
		super(labelDeclaration);
		// Both the ID and the parameters are checked after the label, so a property with nothing
		// to configure still needs a parameters object, such as a shared defaults instance.
		Assert.checkArgumentBeeingNotNull(repositoryPropertyTypeID);
		Assert.checkArgumentBeeingNotNull(frontendDataTypeParameters);

		this.repositoryPropertyTypeID = repositoryPropertyTypeID;
		this.frontendDataTypeParameters = frontendDataTypeParameters;
	}

	//=========================================================================
	// ItemID
	//=========================================================================

	public @Deprecated IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		// Deprecated generic accessor; getRepositoryPropertyTypeID returns the same object with
		// its specific type.
		return getRepositoryPropertyTypeID();
	}

	public IRepositoryPropertyTypeID getRepositoryPropertyTypeID() {
		return this.repositoryPropertyTypeID;
	}
	//=========================================================================
	// Property View Declaration
	//=========================================================================

	public IFrontendDataTypeParameters getFrontendDataTypeParameters() {
		return this.frontendDataTypeParameters;
	}

}
