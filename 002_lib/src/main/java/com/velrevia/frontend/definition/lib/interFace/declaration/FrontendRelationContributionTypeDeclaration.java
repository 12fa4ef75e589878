/*
 * Declares one contribution role of a relation for the frontend, holding the role's repository ID
 * and label, while subclasses supply its optional attribute set declaration.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

public abstract class FrontendRelationContributionTypeDeclaration extends AbstractFrontendTypeDeclaration {

	/**
	 * The repository identifies a contribution by its role, so this holds a role ID rather than a
	 * type ID.
	 */
	private final IRepositoryRelationContributionRoleID repositoryRelationContributionRoleID;
	
	//=========================================================================
	// Constructor
	//=========================================================================
	
	public FrontendRelationContributionTypeDeclaration(IRepositoryRelationContributionRoleID repositoryRelationContributionRoleID,
												FrontendLabel labelDeclaration) {
		super(labelDeclaration);
		// Checked after the label, which the superclass constructor checks first.
		Assert.checkArgumentBeeingNotNull(repositoryRelationContributionRoleID);
		
		this.repositoryRelationContributionRoleID = repositoryRelationContributionRoleID;
	}
	
	//=========================================================================
	// ItemID
	//=========================================================================
	
	public @Deprecated IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		// Deprecated generic accessor; getRepositoryRelationContributionRoleID returns the same
		// object with its specific type.
		return getRepositoryRelationContributionRoleID();
	}
	
	public IRepositoryRelationContributionRoleID getRepositoryRelationContributionRoleID() {
		return this.repositoryRelationContributionRoleID;
	}
	
	//=========================================================================
	// Optional Attribute Set Type of Relation Contribution 
	//=========================================================================
	
	public abstract FrontendAttributeSetTypeDeclaration getOptionalAttributeSetTypeDeclaration();
}
