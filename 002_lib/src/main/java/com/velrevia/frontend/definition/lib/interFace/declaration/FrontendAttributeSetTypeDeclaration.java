/*
 * Declares an attribute set type for the frontend by pairing its repository ID with a required
 * label.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;

public class FrontendAttributeSetTypeDeclaration extends AbstractFrontendTypeDeclaration {

	private final IRepositoryAttributeSetTypeID repositoryAttributeSetTypeID;
	
	//=========================================================================
	// Constructor
	//=========================================================================
	
	public FrontendAttributeSetTypeDeclaration(IRepositoryAttributeSetTypeID repositoryAttributeSetTypeID, FrontendLabel labelDeclaration) {
		super(labelDeclaration);
		// Runs after the label check in the superclass constructor, so the label is checked first
		// and then the ID.
		Assert.checkArgumentBeeingNotNull(repositoryAttributeSetTypeID);
		
		this.repositoryAttributeSetTypeID = repositoryAttributeSetTypeID;
	}
	
	//=========================================================================
	// ItemID
	//=========================================================================
	
	public @Deprecated IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		// Deprecated generic accessor returning the same object as
		// getRepositoryAttributeSetTypeID, widened to IRepositoryDeclarationItemID; the typed
		// getter keeps the specific ID type.
		return getRepositoryAttributeSetTypeID();
	}
	
	public IRepositoryAttributeSetTypeID getRepositoryAttributeSetTypeID() {
		return this.repositoryAttributeSetTypeID;
	}
	
}
