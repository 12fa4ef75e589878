// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.object;

import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.item.IRepositoryItemType;

/**
 * An object type. It has the attribute set types it declares and those of its super types; one of them holds the
 * object ID (the ID attribute set type). Abstract object types are not instanciable, their sub types may be.
 */
public interface IRepositoryObjectType extends IRepositoryItemType {

	/** Whether the objects of a type can be given an object type category. */
	enum EnumCategorySupportType {
		YES, NO
	}

	IRepositoryObjectTypeID getRepositoryObjectTypeID();

	IRepositoryTypeManagerRO getRepositoryTypeManagerRO();

	/** The direct super type, null for the root of the object types. */
	IRepositoryObjectType getSuperObjectType();

	ICollection_<IRepositoryObjectType> getDirectSubObjectTypes();

	/** This type (when instanciable) and all its instanciable sub types. */
	ICollection_<IRepositoryObjectType> getAllInstanciableObjectTypesOfThisType();

	boolean isInstanciable();

	/** True when the given type is this type or one of its sub types. */
	boolean isSuperTypeOf(IRepositoryObjectType objectType);

	EnumCategorySupportType canBeSpecialisedByCategories();

	/** All attribute set types of the objects of this type (also those declared by super types). */
	ICollection_<IRepositoryAttributeSetType> getAttributeSetTypes();

	IRepositoryAttributeSetType getAttributeSetType(IRepositoryAttributeSetTypeID attributeSetTypeID);

	/** The attribute set type that holds the given property type. */
	IRepositoryAttributeSetType getAttributeSetType(IRepositoryPropertyTypeID propertyTypeID);

	/** The attribute set type whose properties make up the object ID. */
	IRepositoryAttributeSetType getIDAttributeSetType();
}
