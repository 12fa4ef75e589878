/*
 * Declares an object type for the frontend: beyond the repository ID and label kept here,
 * subclasses supply the text and icon for object labels, layout specifications for a form editor
 * and a sequential view, and the attribute set and property declarations of the type.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Icon;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Text;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.lib.ui.editor.specification.editor.Editor;
import com.velrevia.lib.ui.editor.specification.sequential.Sequence;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;

public abstract class FrontendObjectTypeDeclaration extends AbstractFrontendTypeDeclaration {

	private final IRepositoryObjectTypeID repositoryObjectTypeID;

	//=========================================================================
	// Constructor
	//=========================================================================

	public FrontendObjectTypeDeclaration(IRepositoryObjectTypeID repositoryObjectTypeID, FrontendLabel labelDeclaration) {
		super(labelDeclaration);
		// Checked after the label, which the superclass constructor checks first.
		Assert.checkArgumentBeeingNotNull(repositoryObjectTypeID);

		this.repositoryObjectTypeID = repositoryObjectTypeID;
	}

	//=========================================================================
	// ItemID
	//=========================================================================

	public @Deprecated IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		// Deprecated generic accessor; getRepositoryObjectTypeID returns the same object with its
		// specific type.
		return getRepositoryObjectTypeID();
	}

	public IRepositoryObjectTypeID getRepositoryObjectTypeID() {
		return this.repositoryObjectTypeID;
	}

	//=========================================================================
	// Item Declaration
	//=========================================================================

	public abstract Text getObjectLabelText();
	public abstract Icon getObjectLabelIcon();

	/**
	 * Two layouts are declared per object type: an Editor specification for form editing and a
	 * Sequence specification for sequential layout.
	 */
	public abstract Editor getFormEditorLayoutSpecification();
	public abstract Sequence getSequentialLayoutSpecification();

	/**
	 * Attribute set declarations keyed by repository object type ID, kept apart from the type's
	 * own attribute set declarations below.
	 */
	public abstract IMap_<IRepositoryObjectTypeID, FrontendAttributeSetTypeDeclaration> getOptionalParentAttributeSetTypeDeclarations();
	public abstract ICollection_<FrontendAttributeSetTypeDeclaration> getAttributeSetTypeDeclarations();
	public abstract ICollection_<FrontendPropertyTypeDeclaration> getPropertyTypeDeclarations();
}
