// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.item.IRepositoryItemType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/**
 * An attribute set type of one object type. The declared instance (see {@link TypeModelBuilder}) holds the property
 * types and child object types; each sub type of its object type gets an instance of its own (with its own property
 * type instances and the same child object types).
 */
public final class StandinAttributeSetType implements IRepositoryAttributeSetType {

	private final StandinObjectType objectType;
	private final IRepositoryAttributeSetTypeID attributeSetTypeID;
	private final IRepositoryItemType definingItemType;
	private final StandinAttributeSetType declaration;
	private final ArrayList_<IRepositoryPropertyType> propertyTypes = new ArrayList_<IRepositoryPropertyType>();
	private final ArrayList_<IRepositoryObjectType> childObjectTypes;
	/** made by the builder's build() */
	final ArrayList_<ICrossLinkRepositoryRelationContributionType> relationContributionTypes = new ArrayList_<ICrossLinkRepositoryRelationContributionType>();

	StandinAttributeSetType(final StandinObjectType objectType, final IRepositoryAttributeSetTypeID attributeSetTypeID, final IRepositoryItemType definingItemType) {
		this.objectType = objectType;
		this.attributeSetTypeID = attributeSetTypeID;
		this.definingItemType = definingItemType;
		this.declaration = this;
		this.childObjectTypes = new ArrayList_<IRepositoryObjectType>();
	}

	private StandinAttributeSetType(final StandinObjectType objectType, final StandinAttributeSetType declaration) {
		this.objectType = objectType;
		this.attributeSetTypeID = declaration.attributeSetTypeID;
		this.definingItemType = declaration.definingItemType;
		this.declaration = declaration;
		this.childObjectTypes = declaration.childObjectTypes;
		for (final IRepositoryPropertyType propertyType : declaration.propertyTypes) {
			this.propertyTypes.add(((StandinPropertyType) propertyType).copyFor(this));
		}
	}

	/** The instance of this attribute set type for a sub type of its object type. */
	StandinAttributeSetType inherit(final StandinObjectType subType) {
		return new StandinAttributeSetType(subType, this.declaration);
	}

	void addPropertyType(final StandinPropertyType propertyType) {
		this.propertyTypes.add(propertyType);
	}

	void addChildObjectType(final IRepositoryObjectType childObjectType) {
		this.childObjectTypes.add(childObjectType);
	}

	/** The instance the builder made for the object type that declares (or was contributed) this attribute set type. */
	public StandinAttributeSetType getDeclaration() {
		return this.declaration;
	}

	@Override
	public IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		return this.attributeSetTypeID;
	}

	@Override
	public IRepositoryAttributeSetTypeID getRepositoryAttributeSetTypeID() {
		return this.attributeSetTypeID;
	}

	@Override
	public StandinObjectType getObjectType() {
		return this.objectType;
	}

	@Override
	public IRepositoryItemType getDefiningItemType() {
		return this.definingItemType;
	}

	@Override
	public ICollection_<IRepositoryPropertyType> getPropertyTypes() {
		return this.propertyTypes;
	}

	@Override
	public StandinPropertyType getPropertyType(final IRepositoryPropertyTypeID propertyTypeID) {
		final StandinPropertyType propertyType = findPropertyType(propertyTypeID);
		if (propertyType == null) {
			throw new IllegalArgumentException("Attribute set type " + this + " has no property type " + propertyTypeID.toCanonicalString());
		}
		return propertyType;
	}

	@Override
	public StandinPropertyType findPropertyType(final IRepositoryPropertyTypeID propertyTypeID) {
		for (final IRepositoryPropertyType propertyType : this.propertyTypes) {
			if (propertyType.getRepositoryPropertyTypeID().toCanonicalString().equals(propertyTypeID.toCanonicalString())) {
				return (StandinPropertyType) propertyType;
			}
		}
		return null;
	}

	@Override
	public ICollection_<IRepositoryObjectType> getChildObjectTypes() {
		return this.childObjectTypes;
	}

	@Override
	public ICollection_<ICrossLinkRepositoryRelationContributionType> getCrossLinkRelationContributionTypesToConcreteRelationTypes() {
		return this.relationContributionTypes;
	}

	@Override
	public String toString() {
		return this.objectType + "/" + this.attributeSetTypeID.toCanonicalString();
	}
}
