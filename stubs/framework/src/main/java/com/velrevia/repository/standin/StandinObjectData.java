// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.LinkedHashMap;
import java.util.Map;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;

/** The stored state of one object in a {@link StandinData}: type, category, place in the tree and property values. */
final class StandinObjectData {

	/** fixed for the life of the object (the object ID may change, the number does not) */
	final long number;
	final StandinObjectType type;
	/** canonical string of the object type category ID; null: the default category */
	String categoryID;
	/** number of the parent object; -1 for the root object */
	long parentNumber;
	/** canonical string of the ID of the parent's attribute set type that holds this object; null for the root object */
	String parentAttributeSetTypeID;
	/** property type ID (canonical string) to value; a value that is not set is a data holding null */
	final Map<String, IRepositoryData> values;

	/** A new object whose properties are all not set. */
	StandinObjectData(final long number, final StandinObjectType type) {
		this.number = number;
		this.type = type;
		this.parentNumber = -1;
		this.values = new LinkedHashMap<String, IRepositoryData>();
		for (final IRepositoryAttributeSetType attributeSetType : type.getAttributeSetTypes()) {
			for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
				this.values.put(propertyType.getRepositoryPropertyTypeID().toCanonicalString(), ((AbstractRepositoryDataType<?>) propertyType.getDataType()).createData(null));
			}
		}
	}

	private StandinObjectData(final StandinObjectData original) {
		this.number = original.number;
		this.type = original.type;
		this.categoryID = original.categoryID;
		this.parentNumber = original.parentNumber;
		this.parentAttributeSetTypeID = original.parentAttributeSetTypeID;
		this.values = new LinkedHashMap<String, IRepositoryData>(original.values);
	}

	StandinObjectData copy() {
		return new StandinObjectData(this);
	}

	IRepositoryData getValue(final IRepositoryPropertyType propertyType) {
		final IRepositoryData value = this.values.get(propertyType.getRepositoryPropertyTypeID().toCanonicalString());
		return value != null ? value : ((AbstractRepositoryDataType<?>) propertyType.getDataType()).createData(null);
	}
}
