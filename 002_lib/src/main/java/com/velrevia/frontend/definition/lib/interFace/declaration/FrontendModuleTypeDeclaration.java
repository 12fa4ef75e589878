/*
 * Declares a module type for the frontend: its repository ID, the locale its texts are given in
 * and its label, while subclasses supply the object type and relation type declarations nested in
 * it.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;

import java.util.Locale;

public abstract class FrontendModuleTypeDeclaration extends AbstractFrontendTypeDeclaration {

	private final IRepositoryModuleTypeID repositoryModuleTypeID;
	/**
	 * Locale in which this declaration's texts are given; the constructor requires it, and
	 * getLocale returns it unchanged.
	 */
	private final Locale locale;	

	//=========================================================================
	// Constructor
	//=========================================================================
	
	public FrontendModuleTypeDeclaration(IRepositoryModuleTypeID repositoryModuleTypeID, Locale locale, FrontendLabel labelDeclaration) {
		super(labelDeclaration);
		// Checks run in the order label (in super), ID, locale.
		Assert.checkArgumentBeeingNotNull(repositoryModuleTypeID);
		Assert.checkArgumentBeeingNotNull(locale);

		this.repositoryModuleTypeID = repositoryModuleTypeID;
		this.locale = locale;
	}

	//=========================================================================
	// ItemID
	//=========================================================================
	
	public @Deprecated IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		// Deprecated generic accessor; getRepositoryModuleTypeID returns the same object with its
		// specific type.
		return getRepositoryModuleTypeID();
	}
	
	public IRepositoryModuleTypeID getRepositoryModuleTypeID() {
		return this.repositoryModuleTypeID;
	}

	//=========================================================================
	// Locale of Declaration (in case of localized declaration/strings)
	//=========================================================================

	public Locale getLocale() {
		return this.locale;
	}
	
	//=========================================================================
	// Nested Item Declarations
	//=========================================================================

	public abstract ICollection_<FrontendObjectTypeDeclaration> getObjectTypeDeclarations();
	/**
	 * Relation type declarations are held at module level, next to the object type declarations,
	 * not inside any one object type.
	 */
	public abstract ICollection_<FrontendRelationTypeDeclaration> getCrossLinkRelationTypeDeclarations();
}
