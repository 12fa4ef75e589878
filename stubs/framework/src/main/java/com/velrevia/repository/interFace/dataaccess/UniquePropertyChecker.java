// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess;

import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.object.IRepositoryIterator_IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategory;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectIDPropertyAlreadyInUse;
import com.velrevia.repository.interFace.transactions.exceptions.EXUniqueObjectPropertyAlreadyInUse;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectSample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReference;

/**
 * Checks that the value of an ID property is not taken by another object: ID values are unique among the objects
 * of the object type whose attribute set type declares the property. Other properties are not checked.
 */
public final class UniquePropertyChecker {

	private UniquePropertyChecker() {
	}

	/** For a property of the existing object. */
	public static void checkForExistingObjectsWithProperty(final IRepositoryPropertySample propertySample, final IRepositoryPropertyType propertyType,
			final IRepositoryObject object, final IRepositorySnapshotRO snapshot) throws EXUniqueObjectPropertyAlreadyInUse, EXNotReproducibleSnapshot {
		check(propertySample, propertyType, new RepositoryObjectReference(object), snapshot);
	}

	/** For a property of an object not created yet (under the given parent object). */
	public static void checkForExistingObjectsWithProperty(final IRepositoryPropertySample propertySample, final IRepositoryPropertyType propertyType,
			final IRepositoryObjectReference objectReference, final IRepositoryObject parentObject, final IRepositorySnapshotRO snapshot)
			throws EXUniqueObjectPropertyAlreadyInUse, EXNotReproducibleSnapshot {
		check(propertySample, propertyType, objectReference, snapshot);
	}

	private static void check(final IRepositoryPropertySample propertySample, final IRepositoryPropertyType propertyType, final IRepositoryObjectReference objectReference,
			final IRepositorySnapshotRO snapshot) throws EXUniqueObjectPropertyAlreadyInUse, EXNotReproducibleSnapshot {
		if (!propertyType.getIDType().isID() || propertySample.getValue() == null) {
			return;
		}
		final IRepositoryData value = propertySample.getValue();
		final IRepositoryAttributeSetType attributeSetType = propertyType.getAttributeSetType();
		final IRepositoryIterator_IRepositoryObject objects = snapshot.findAllObjectOfType(attributeSetType.getObjectType());
		while (objects.hasNext()) {
			final IRepositoryObject other = objects.nextIRepositoryObject();
			final IRepositoryData otherValue = other.getAttributeSet(attributeSetType).getProperty(propertyType).getValue();
			if (otherValue != null && value.getDataType().getEqualComparator().isEqual(value, otherValue)
					&& !IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(objectReference.getObjectID(),
							other.getAttributeSet(other.getObjectType().getIDAttributeSetType()).sample())) {
				objects.abortIteration();
				throw new EXObjectIDPropertyAlreadyInUse(new RepositoryPropertyReference(objectReference, propertyType.getRepositoryPropertyTypeID()), sample(other));
			}
		}
	}

	/** The values of all properties of the object. */
	private static IRepositoryObjectSample sample(final IRepositoryObject object) throws EXNotReproducibleSnapshot {
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> propertySamples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		for (final IRepositoryAttributeSetType attributeSetType : object.getObjectType().getAttributeSetTypes()) {
			final IRepositoryPropertySetSample attributeSetSample = object.getAttributeSet(attributeSetType).sample();
			for (final IRepositoryPropertyTypeID propertyTypeID : attributeSetSample.getPropertyTypeIDs()) {
				propertySamples.put(propertyTypeID, attributeSetSample.getPropertySample(propertyTypeID));
			}
		}
		final IRepositoryObjectTypeCategory category = object.getObjectTypeCategory();
		return new RepositoryObjectSample(object.getObjectType(), category == null ? null : category.getObjectTypeCategoryID(), propertySamples);
	}
}
