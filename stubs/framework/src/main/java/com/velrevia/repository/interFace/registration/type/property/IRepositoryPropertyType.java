// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.property;

import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;

/** A property type of an attribute set type: a data type with its parameters. */
public interface IRepositoryPropertyType extends IRepositoryDeclarationItem {

	/** Whether the values of a property identify its object. */
	enum EnumIDType {
		/** an ordinary property */
		NO_ID,
		/** an ID of the object shown to people: unique among the objects of the type that declares it, new values are allocated */
		ID;

		public boolean isID() {
			return this == ID;
		}
	}

	IRepositoryPropertyTypeID getRepositoryPropertyTypeID();

	IRepositoryTypeManagerRO getRepositoryTypeManagerRO();

	IRepositoryAttributeSetType getAttributeSetType();

	IRepositoryDataType getDataType();

	IRepositoryDataTypeParameters getDataTypeParameters();

	EnumIDType getIDType();

	/** True when the property is shown for every object type category (and none can hide it). */
	boolean isCategoryIndependentlyFixProperty();
}
