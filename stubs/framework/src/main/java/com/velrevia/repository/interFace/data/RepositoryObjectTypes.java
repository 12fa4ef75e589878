// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data;

import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDisplayName;

/** Helpers on object types. */
public final class RepositoryObjectTypes {

	private RepositoryObjectTypes() {
	}

	/** The property type of the object type with the given ID (held by one of its attribute set types); null when it has none. */
	public static IRepositoryPropertyType getPropertyType(final IRepositoryObjectType objectType, final IRepositoryPropertyTypeID propertyTypeID) {
		final IRepositoryAttributeSetType attributeSetType = objectType == null ? null : objectType.getAttributeSetType(propertyTypeID);
		return attributeSetType == null ? null : attributeSetType.getPropertyType(propertyTypeID);
	}

	/** The most special object type that is a super type of (or equal to) both types; null when there is none. */
	public static IRepositoryObjectType findCommonSuperObjectType(final IRepositoryObjectType objectType1, final IRepositoryObjectType objectType2) {
		for (IRepositoryObjectType candidate = objectType1; candidate != null; candidate = candidate.getSuperObjectType()) {
			if (candidate.isSuperTypeOf(objectType2)) {
				return candidate;
			}
		}
		return null;
	}

	/** The first property whose ID type is an ID (the ID of the object shown to people); null when there is none. */
	public static IRepositoryPropertyTypeID findIDPropertyTypeID(final IRepositoryObjectType objectType) {
		for (final IRepositoryAttributeSetType attributeSetType : objectType.getAttributeSetTypes()) {
			for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
				if (propertyType.getIDType().isID()) {
					return propertyType.getRepositoryPropertyTypeID();
				}
			}
		}
		return null;
	}

	/** The first property of a display name data type (the name of the object); null when there is none. */
	public static IRepositoryPropertyTypeID findNamePropertyTypeID(final IRepositoryObjectType objectType) {
		for (final IRepositoryAttributeSetType attributeSetType : objectType.getAttributeSetTypes()) {
			for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
				if (propertyType.getDataType() instanceof RDTDisplayName) {
					return propertyType.getRepositoryPropertyTypeID();
				}
			}
		}
		return null;
	}
}
