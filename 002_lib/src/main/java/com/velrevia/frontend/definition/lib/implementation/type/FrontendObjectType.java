/*
 * Wraps one repository object type with frontend presentation data and applies frontend
 * declarations to it. The constructor creates one FrontendAttributeSetType per repository
 * attribute set type and keeps them in a map. loadDeclaration then applies a declaration to this
 * type's own data, attribute sets and properties. It then repeats the same declaration on every
 * direct repository subtype's frontend object type, fetched from the FrontendTypeManager, with the
 * inheritance level raised by one, so the declaration spreads down the whole subtype tree. Label
 * text and icon keep the value from the lowest level seen, and the layout specifications keep the
 * first non-null value.
 */
package com.velrevia.frontend.definition.lib.implementation.type;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendAttributeSetTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendObjectTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendPropertyTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Icon;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Text;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendAttributeSetType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.ui.editor.specification.editor.Editor;
import com.velrevia.lib.ui.editor.specification.sequential.Sequence;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Represents the Frontend metadata object type relative to an existing Repository metadata object type.
 */
public class FrontendObjectType extends FrontendItemType implements IFrontendObjectType{
	/**
	 * Raw map from repository attribute set type to its FrontendAttributeSetType, filled only in
	 * the constructor and read through a cast. Lookups use the repository type's equals and
	 * hashCode, and a key not among getAttributeSetTypes() yields null.
	 */
	private final Map repositoryAttributeSetType2frontendAttributeSetType;
	
	/**
	 * -1 means no text has been taken yet. Otherwise it holds the level of the declaration that
	 * supplied objectLabelText: 0 for this type's own declaration, n for one inherited from a
	 * supertype n levels up.
	 */
	private int inheritanceLevelObjectLabelText = -1;
	private Text objectLabelText;
	
	/**
	 * Same scheme as inheritanceLevelObjectLabelText, applied to objectLabelIcon.
	 */
	private int inheritanceLevelObjectLabelIcon = -1;
	private Icon objectLabelIcon;
	
	/**
	 * Neither layout specification tracks a level, so which declaration wins depends only on the
	 * order in which declarations are loaded.
	 */
	private Editor formEditorLayoutSpecification;
	private Sequence sequentialLayoutSpecification;

	public FrontendObjectType(final FrontendTypeManager frontendTypeManager, final IRepositoryObjectType repositoryObjectType) {
		super(frontendTypeManager, repositoryObjectType);

		final ICollection_<? extends IRepositoryAttributeSetType>  allAttributeSetTypes = repositoryObjectType.getAttributeSetTypes();
		// The map is sized to the number of attribute set types, since each one gets exactly one
		// entry.
		this.repositoryAttributeSetType2frontendAttributeSetType = new HashMap<>( allAttributeSetTypes.size());
		
		final IIterator_<? extends IRepositoryAttributeSetType>  attributeSetTypeIterator = allAttributeSetTypes.iterator();
		while (attributeSetTypeIterator.hasNext()) {
			final IRepositoryAttributeSetType repositoryAttributeSetType = attributeSetTypeIterator.next();
			final FrontendAttributeSetType frontendAttributeSetType = new FrontendAttributeSetType(frontendTypeManager, repositoryAttributeSetType);
			this.repositoryAttributeSetType2frontendAttributeSetType.put( repositoryAttributeSetType, frontendAttributeSetType);
		}
	}

	@Override
	public IRepositoryObjectType getRepositoryObjectType() {
		// The constructor passes an IRepositoryObjectType to the superclass, and this cast expects
		// that same object back.
		return (IRepositoryObjectType)getRepositoryItemType();
	}
	
	/**
	 * Returns null for an attribute set type this object type did not have at construction.
	 */
	public FrontendAttributeSetType getFrontendAttributeSetTypeImplementation(final IRepositoryAttributeSetType repositoryAttributeSetType) {
		return (FrontendAttributeSetType) this.repositoryAttributeSetType2frontendAttributeSetType.get( repositoryAttributeSetType);
	}
	
	@Override
	public IFrontendAttributeSetType getFrontendAttributeSetType(final IRepositoryAttributeSetType repositoryAttributeSetType) {
		return getFrontendAttributeSetTypeImplementation(repositoryAttributeSetType);
	}
	
	/**
	 * The public entry point uses level 0, which marks the declaration as this type's own, so its
	 * label text and icon take precedence over any inherited ones.
	 */
	public void loadDeclaration(final Locale declarationLocale, final FrontendObjectTypeDeclaration frontendObjectTypeDeclaration) {
		loadDeclaration(declarationLocale, frontendObjectTypeDeclaration, 0);
	}
	
	/**
	 * Steps run in this order: common data, attribute sets, properties, subtypes, then labels and
	 * layouts. Each subtype has its own fields, so pushing the declaration down before recording
	 * labels here does not change the result.
	 */
	private void loadDeclaration(final Locale declarationLocale, final FrontendObjectTypeDeclaration frontendObjectTypeDeclaration, final int inheritanceLevel) {
		final IRepositoryObjectType repositoryObjectType = getRepositoryObjectType();

		loadAbstractDeclaration(declarationLocale, frontendObjectTypeDeclaration, inheritanceLevel);

		final ICollection_<FrontendAttributeSetTypeDeclaration> frontendAttributeSetTypeDeclarations = frontendObjectTypeDeclaration.getAttributeSetTypeDeclarations();
		final IIterator_<FrontendAttributeSetTypeDeclaration> attributeSetTypeDeclarationIterator = frontendAttributeSetTypeDeclarations.iterator();
		while (attributeSetTypeDeclarationIterator.hasNext()) {
			final FrontendAttributeSetTypeDeclaration frontendAttributeSetTypeDeclaration = attributeSetTypeDeclarationIterator.next();
			
			final IRepositoryAttributeSetTypeID attributeSetTypeID = frontendAttributeSetTypeDeclaration.getRepositoryAttributeSetTypeID();
			// The declared ID is resolved against this type's repository type, so when the
			// declaration is inherited, the same ID picks the subtype's own attribute set.
			final IRepositoryAttributeSetType repositoryAttributeSetType = repositoryObjectType.getAttributeSetType(attributeSetTypeID);
			final FrontendAttributeSetType frontendAttributeSetType = getFrontendAttributeSetTypeImplementation(repositoryAttributeSetType);
			
			frontendAttributeSetType.loadDeclaration(declarationLocale, frontendAttributeSetTypeDeclaration, inheritanceLevel);
		}
		
		final ICollection_<FrontendPropertyTypeDeclaration> frontendPropertyTypeDeclarations = frontendObjectTypeDeclaration.getPropertyTypeDeclarations();
		final IIterator_<FrontendPropertyTypeDeclaration> propertyTypeDeclarationIterator = frontendPropertyTypeDeclarations.iterator();
		while (propertyTypeDeclarationIterator.hasNext()) {
			final FrontendPropertyTypeDeclaration frontendPropertyTypeDeclaration = propertyTypeDeclarationIterator.next();
			
			final IRepositoryPropertyTypeID propertyTypeID = frontendPropertyTypeDeclaration.getRepositoryPropertyTypeID();
			// A property ID is resolved in two steps: first the attribute set type that holds the
			// property, then the property within it.
			final IRepositoryAttributeSetType repositoryAttributeSetType = repositoryObjectType.getAttributeSetType(propertyTypeID);
			final FrontendAttributeSetType frontendAttributeSetType = getFrontendAttributeSetTypeImplementation(repositoryAttributeSetType);
			final IRepositoryPropertyType repositoryPropertyType = repositoryAttributeSetType.getPropertyType(propertyTypeID);
			final FrontendPropertyType frontendPropertyType = frontendAttributeSetType.getFrontendPropertyTypeImplementation(repositoryPropertyType);
			
			frontendPropertyType.loadDeclaration(declarationLocale, frontendPropertyTypeDeclaration, inheritanceLevel);
		}

		// Recursion is depth first. A declaration loaded on A gives A level 0, its subtype B level
		// 1, and B's subtype C level 2.
		final ICollection_<? extends IRepositoryObjectType> directRepositorySubObjectTypes = repositoryObjectType.getDirectSubObjectTypes();
		final IIterator_<? extends IRepositoryObjectType> subObjectTypeIterator = directRepositorySubObjectTypes.iterator();
		while (subObjectTypeIterator.hasNext()) {
			// NOTE: Even if there is an object type subtyping, there is no way to define a sub frontend type explicitly.
			// The sub frontend type will always be the matching frontend object type (i.e. the frontend object type with the same repository object type id)
			final IRepositoryObjectType directRepositorySubObjectType = subObjectTypeIterator.next();
			final FrontendObjectType directFrontendSubObjectType = getFrontendTypeManagerImplementation().getFrontendObjectTypeImplementation(directRepositorySubObjectType);
			
			// The whole declaration is passed on, so its attribute set and property declarations
			// are applied to the subtype as well.
			directFrontendSubObjectType.loadDeclaration(declarationLocale, frontendObjectTypeDeclaration, inheritanceLevel+1);
		}
				
		final Text newObjectLabelText = frontendObjectTypeDeclaration.getObjectLabelText();
		// Lower level wins, and on equal levels the first value stays because the test is strict.
		// Example: a subtype first gets its parent's text at level 1. Its own declaration later
		// arrives at level 0, and 0 < 1 replaces the text. In the reverse order, the level-1 text
		// never replaces the level-0 text.
		if (newObjectLabelText != null) {
			if (this.objectLabelText == null) {
				this.objectLabelText = newObjectLabelText;
				inheritanceLevelObjectLabelText = inheritanceLevel;
			} else if (inheritanceLevel < inheritanceLevelObjectLabelText) {
				this.objectLabelText = newObjectLabelText;
				inheritanceLevelObjectLabelText = inheritanceLevel;
			}
		}
		
		final Icon newObjectLabelIcon = frontendObjectTypeDeclaration.getObjectLabelIcon();
		// Same rule as for the label text.
		if (newObjectLabelIcon != null) {
			if (this.objectLabelIcon == null) {
				this.objectLabelIcon = newObjectLabelIcon;
				inheritanceLevelObjectLabelIcon = inheritanceLevel;
			} else if (inheritanceLevel < inheritanceLevelObjectLabelIcon) {
				this.objectLabelIcon = newObjectLabelIcon;
				inheritanceLevelObjectLabelIcon = inheritanceLevel;
			}
		}

		// The first non-null layout is kept for good, whatever its level.
		if (this.formEditorLayoutSpecification == null && frontendObjectTypeDeclaration.getFormEditorLayoutSpecification() != null) {
			this.formEditorLayoutSpecification = frontendObjectTypeDeclaration.getFormEditorLayoutSpecification();
		}
		if (this.sequentialLayoutSpecification == null && frontendObjectTypeDeclaration.getSequentialLayoutSpecification() != null) {
			this.sequentialLayoutSpecification = frontendObjectTypeDeclaration.getSequentialLayoutSpecification();
		}
	}
	
	/**
	 * Stays null until some declaration on this type or a supertype supplies a text.
	 */
	public Text getObjectLabelText() {
		return objectLabelText;
	}

	public Icon getObjectLabelIcon() {
		return objectLabelIcon;
	}
		
	@Override
	public Editor getFormEditorLayoutSpecification() {
		return formEditorLayoutSpecification;
	}
	
	@Override
	public Sequence getSequentialLayoutSpecification() {
		return sequentialLayoutSpecification;
	}
}
