/*
 * Base of the frontend type declarations: it holds the label every declaration needs and makes
 * subclasses report the repository ID of the item they declare.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;

public abstract class AbstractFrontendTypeDeclaration {

	private final FrontendLabel labelDeclaration;

	//=========================================================================
	// Constructor
	//=========================================================================

	public AbstractFrontendTypeDeclaration(FrontendLabel labelDeclaration) {
		// Subclass constructors must call this first, so the label is checked before any subclass
		// checks its own ID.
		Assert.checkArgumentBeeingNotNull(labelDeclaration);

		this.labelDeclaration = labelDeclaration;
	}

	//=========================================================================
	// ItemID
	//=========================================================================

	public abstract IRepositoryDeclarationItemID getRepositoryDeclarationItemID();

	//=========================================================================
	// Item Declaration
	//=========================================================================

	public FrontendLabel getLabelDeclaration() {
		return this.labelDeclaration;
	}
}
