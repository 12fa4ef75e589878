/*
 * Declares a relation type for the frontend by its repository ID and label, while subclasses list
 * the relation contribution declarations that make it up.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;

public abstract class FrontendRelationTypeDeclaration extends AbstractFrontendTypeDeclaration {
	
	private final IRepositoryRelationTypeID repositoryRelationTypeID;
	
	//=========================================================================
	// Constructor
	//=========================================================================
	
	public FrontendRelationTypeDeclaration(IRepositoryRelationTypeID repositoryRelationTypeID, FrontendLabel labelDeclaration) {
		super(labelDeclaration);
		// Checked after the label, which the superclass constructor checks first.
		Assert.checkArgumentBeeingNotNull(repositoryRelationTypeID);
		
		this.repositoryRelationTypeID = repositoryRelationTypeID;
	}

	//=========================================================================
	// ItemID
	//=========================================================================

	public @Deprecated IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		// Deprecated generic accessor; getRepositoryRelationTypeID returns the same object with
		// its specific type.
		return getRepositoryRelationTypeID();
	}

	public IRepositoryRelationTypeID getRepositoryRelationTypeID() {
		return this.repositoryRelationTypeID;
	}
	
	//=========================================================================
	// Item Declaration
	//=========================================================================
	
	public abstract ICollection_<FrontendRelationContributionTypeDeclaration> getRelationContributionTypeDeclarations();
}
