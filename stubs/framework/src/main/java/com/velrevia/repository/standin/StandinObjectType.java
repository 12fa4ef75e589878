// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

/**
 * An object type of the stand-in's type model (made by {@link TypeModelBuilder}). It has its own instance of every
 * attribute set type it inherits (whose getObjectType() is this type), so each is found through this type.
 */
public final class StandinObjectType implements IRepositoryObjectType {

	private final StandinTypeManager typeManager;
	private final StandinModuleType moduleType;
	private final IRepositoryObjectTypeID objectTypeID;
	private final String shortName;
	private final StandinObjectType superType;
	private final boolean instanciable;
	private final ArrayList_<IRepositoryObjectType> directSubTypes = new ArrayList_<IRepositoryObjectType>();
	/** attribute set types declared for this type (by itself or contributed by another module's type) */
	final List<StandinAttributeSetType> declaredAttributeSetTypes = new ArrayList<StandinAttributeSetType>();
	StandinAttributeSetType declaredIDAttributeSetType;
	final List<StandinObjectTypeCategory> declaredCategories = new ArrayList<StandinObjectTypeCategory>();

	// made by build()
	private final ArrayList_<IRepositoryAttributeSetType> attributeSetTypes = new ArrayList_<IRepositoryAttributeSetType>();
	private final Map<String, StandinAttributeSetType> attributeSetTypeByID = new HashMap<String, StandinAttributeSetType>();
	private final Map<String, StandinAttributeSetType> attributeSetTypeByPropertyTypeID = new HashMap<String, StandinAttributeSetType>();
	private final Map<String, StandinPropertyType> propertyTypeByShortName = new LinkedHashMap<String, StandinPropertyType>();
	private StandinAttributeSetType idAttributeSetType;

	StandinObjectType(final StandinTypeManager typeManager, final StandinModuleType moduleType, final IRepositoryObjectTypeID objectTypeID, final String shortName,
			final StandinObjectType superType, final boolean instanciable) {
		this.typeManager = typeManager;
		this.moduleType = moduleType;
		this.objectTypeID = objectTypeID;
		this.shortName = shortName;
		this.superType = superType;
		this.instanciable = instanciable;
		if (superType != null) {
			superType.directSubTypes.add(this);
		}
	}

	/** Makes the attribute set types of this type: an instance of each of the super type's, then the declared ones. */
	void build() {
		if (this.superType != null) {
			for (final IRepositoryAttributeSetType inherited : this.superType.attributeSetTypes) {
				add(((StandinAttributeSetType) inherited).inherit(this));
			}
		}
		for (final StandinAttributeSetType declared : this.declaredAttributeSetTypes) {
			add(declared);
		}
		this.idAttributeSetType = this.declaredIDAttributeSetType != null ? this.declaredIDAttributeSetType
				: this.attributeSetTypeByID.get(this.superType.idAttributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString());
	}

	private void add(final StandinAttributeSetType attributeSetType) {
		this.attributeSetTypes.add(attributeSetType);
		this.attributeSetTypeByID.put(attributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString(), attributeSetType);
		for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
			this.attributeSetTypeByPropertyTypeID.put(propertyType.getRepositoryPropertyTypeID().toCanonicalString(), attributeSetType);
			final String propertyShortName = ((StandinPropertyType) propertyType).getShortName();
			if (propertyShortName != null) {
				this.propertyTypeByShortName.put(propertyShortName, (StandinPropertyType) propertyType);
			}
		}
	}

	/** The name model files use for this type; null for the platform's base types. */
	public String getShortName() {
		return this.shortName;
	}

	/** The property type (of any of its attribute set types) with the short name; null when there is none. */
	public StandinPropertyType findPropertyTypeByShortName(final String propertyShortName) {
		return this.propertyTypeByShortName.get(propertyShortName);
	}

	/** The short names of its property types, in the order of its attribute set types. */
	public List<String> getPropertyShortNames() {
		return new ArrayList<String>(this.propertyTypeByShortName.keySet());
	}

	/** The object type categories of this type and its super types. */
	public List<StandinObjectTypeCategory> getObjectTypeCategories() {
		final List<StandinObjectTypeCategory> categories = this.superType == null ? new ArrayList<StandinObjectTypeCategory>() : this.superType.getObjectTypeCategories();
		categories.addAll(this.declaredCategories);
		return categories;
	}

	@Override
	public IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		return this.objectTypeID;
	}

	@Override
	public StandinModuleType getModuleType() {
		return this.moduleType;
	}

	@Override
	public IRepositoryObjectTypeID getRepositoryObjectTypeID() {
		return this.objectTypeID;
	}

	@Override
	public StandinTypeManager getRepositoryTypeManagerRO() {
		return this.typeManager;
	}

	@Override
	public StandinObjectType getSuperObjectType() {
		return this.superType;
	}

	@Override
	public ICollection_<IRepositoryObjectType> getDirectSubObjectTypes() {
		return this.directSubTypes;
	}

	@Override
	public ICollection_<IRepositoryObjectType> getAllInstanciableObjectTypesOfThisType() {
		final ArrayList_<IRepositoryObjectType> types = new ArrayList_<IRepositoryObjectType>();
		addInstanciableObjectTypes(types);
		return types;
	}

	private void addInstanciableObjectTypes(final ArrayList_<IRepositoryObjectType> types) {
		if (this.instanciable) {
			types.add(this);
		}
		for (final IRepositoryObjectType subType : this.directSubTypes) {
			((StandinObjectType) subType).addInstanciableObjectTypes(types);
		}
	}

	@Override
	public boolean isInstanciable() {
		return this.instanciable;
	}

	@Override
	public boolean isSuperTypeOf(final IRepositoryObjectType objectType) {
		for (IRepositoryObjectType type = objectType; type != null; type = type.getSuperObjectType()) {
			if (type == this) {
				return true;
			}
		}
		return false;
	}

	@Override
	public EnumCategorySupportType canBeSpecialisedByCategories() {
		return getObjectTypeCategories().isEmpty() ? EnumCategorySupportType.NO : EnumCategorySupportType.YES;
	}

	@Override
	public ICollection_<IRepositoryAttributeSetType> getAttributeSetTypes() {
		return this.attributeSetTypes;
	}

	@Override
	public StandinAttributeSetType getAttributeSetType(final IRepositoryAttributeSetTypeID attributeSetTypeID) {
		return this.attributeSetTypeByID.get(attributeSetTypeID.toCanonicalString());
	}

	@Override
	public StandinAttributeSetType getAttributeSetType(final IRepositoryPropertyTypeID propertyTypeID) {
		return this.attributeSetTypeByPropertyTypeID.get(propertyTypeID.toCanonicalString());
	}

	@Override
	public StandinAttributeSetType getIDAttributeSetType() {
		return this.idAttributeSetType;
	}

	@Override
	public String toString() {
		return this.objectTypeID.toCanonicalString();
	}
}
