/*
 * Frontend counterpart of one repository cross-link relation contribution type. Besides the common
 * declaration data, a contribution declaration may carry one attribute set type declaration for
 * the related object type. That declaration is wrapped in a synthetic object type declaration that
 * carries nothing else. The wrapper is then fed to the related FrontendObjectType, which applies
 * it to that type and to all of its repository subtypes.
 */
package com.velrevia.frontend.definition.lib.implementation.type;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendAttributeSetTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendObjectTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendPropertyTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendRelationContributionTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Icon;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Text;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationContributionType;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.lib.ui.editor.specification.editor.Editor;
import com.velrevia.lib.ui.editor.specification.sequential.Sequence;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

import java.util.Locale;

/**
 * Represents the Frontend metadata relation contribution type relative to an existing Repository metadata relation contribution type.
 */
public class FrontendRelationContributionType extends AbstractFrontendType implements IFrontendRelationContributionType{

	public FrontendRelationContributionType(final FrontendTypeManager frontendTypeManager, final ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType) {
		super(frontendTypeManager, repositoryRelationContributionType);
	}

	@Override
	public ICrossLinkRepositoryRelationContributionType getRepositoryRelationContributionType() {
		return (ICrossLinkRepositoryRelationContributionType)getRepositoryDeclarationItem();
	}
		
	/**
	 * A single empty map shared by every synthetic declaration this class builds; it uses the
	 * object-type-ID hasher and is never filled here.
	 */
	private static final IMap_<IRepositoryObjectTypeID, FrontendAttributeSetTypeDeclaration> EMPTY = new HashMap_<IRepositoryObjectTypeID, FrontendAttributeSetTypeDeclaration>(IRepositoryObjectTypeID.IS_EQUAL_OBJECT_TYPE_ID_HASHER);
	
	public void loadDeclaration(final Locale declarationLocale, final FrontendRelationContributionTypeDeclaration frontendRelationContributionTypeDeclaration, final int inheritanceLevel) {
		loadAbstractDeclaration(declarationLocale, frontendRelationContributionTypeDeclaration, inheritanceLevel);
		
		// Null means the declaration names no attribute set for the related side, so only the
		// common data is loaded.
		final FrontendAttributeSetTypeDeclaration optionalAttributeSetTypeDeclaration = frontendRelationContributionTypeDeclaration.getOptionalAttributeSetTypeDeclaration();
		if ( optionalAttributeSetTypeDeclaration != null) {
			final IRepositoryObjectType relatedObjectType = getRepositoryRelationContributionType().getRelatedObjectType();
			
			final IRepositoryObjectTypeID relatedObjectTypeID = relatedObjectType.getRepositoryObjectTypeID();
			// The anonymous declaration has an empty label, no properties, and null label text,
			// icon and layouts. Loading it therefore cannot set those on the related object type;
			// only the one attribute set declaration takes effect.
			final FrontendObjectTypeDeclaration relatedObjectTypeDeclaration = new FrontendObjectTypeDeclaration(relatedObjectTypeID, new FrontendLabel(null, null)) {
				
				@Override
				public IMap_<IRepositoryObjectTypeID, FrontendAttributeSetTypeDeclaration> getOptionalParentAttributeSetTypeDeclarations() {
					return FrontendRelationContributionType.EMPTY;
				}
				
				@Override
				public ICollection_<FrontendAttributeSetTypeDeclaration> getAttributeSetTypeDeclarations() {
					// A new one-element list is built on each call, holding the captured attribute
					// set declaration.
					final ICollectionRW_<FrontendAttributeSetTypeDeclaration> frontendAttributeSetTypeDeclarations = new ArrayList_<>(1);
					frontendAttributeSetTypeDeclarations.add(optionalAttributeSetTypeDeclaration);
					return frontendAttributeSetTypeDeclarations;
				}
				
				@Override
				public ICollection_<FrontendPropertyTypeDeclaration> getPropertyTypeDeclarations() {
					return new ArrayList_<>(0);
				}
				
				@Override
				public Icon getObjectLabelIcon() {
					return null;
				}
				
				@Override
				public Text getObjectLabelText() {
					return null;
				}
				
				@Override
				public Editor getFormEditorLayoutSpecification() {
					return null;
				}

				@Override
				public Sequence getSequentialLayoutSpecification() {
					return null;
				}
			};
			
			FrontendObjectType relatedFrontendObjectType = getFrontendTypeManagerImplementation().getFrontendObjectTypeImplementation(relatedObjectType);
			// The public entry point loads at level 0, not at this method's inheritanceLevel, so
			// the attribute set declaration counts as the related type's own.
			relatedFrontendObjectType.loadDeclaration(declarationLocale, relatedObjectTypeDeclaration);
		}
	}
		
}
