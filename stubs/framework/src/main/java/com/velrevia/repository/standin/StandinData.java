// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectSample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySetSample;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;

/**
 * The data of the repository: objects (by number, in the order they were made) and cross-link relations. A committed
 * data is never changed again (snapshots read it); a modification works on a copy() and commits that as the new
 * current data (see {@link StandinRepository#commit}). Call changed() after changing the objects' places or IDs.
 */
final class StandinData {

	final LinkedHashMap<Long, StandinObjectData> objects;
	final List<StandinRelationData> relations;
	long nextNumber;
	final long rootNumber;

	// made on demand, dropped by changed()
	private Map<Long, List<StandinObjectData>> childrenByParentNumber;
	private Map<String, List<StandinObjectData>> objectsByIDKey;

	/** Data holding the root object only. */
	StandinData(final StandinObjectType rootObjectType) {
		this.objects = new LinkedHashMap<Long, StandinObjectData>();
		this.relations = new ArrayList<StandinRelationData>();
		this.rootNumber = 0;
		this.nextNumber = 1;
		this.objects.put(Long.valueOf(this.rootNumber), new StandinObjectData(this.rootNumber, rootObjectType));
	}

	private StandinData(final StandinData original) {
		this.objects = new LinkedHashMap<Long, StandinObjectData>();
		for (final StandinObjectData object : original.objects.values()) {
			this.objects.put(Long.valueOf(object.number), object.copy());
		}
		this.relations = new ArrayList<StandinRelationData>(original.relations);
		this.nextNumber = original.nextNumber;
		this.rootNumber = original.rootNumber;
	}

	/** A copy to modify: its objects are copies, its relations the same (unchangeable) ones. */
	StandinData copy() {
		return new StandinData(this);
	}

	synchronized void changed() {
		this.childrenByParentNumber = null;
		this.objectsByIDKey = null;
	}

	/** A new object (all properties not set, no parent yet). */
	StandinObjectData addObject(final StandinObjectType type) {
		final StandinObjectData object = new StandinObjectData(this.nextNumber++, type);
		this.objects.put(Long.valueOf(object.number), object);
		changed();
		return object;
	}

	StandinObjectData getObject(final long number) {
		return this.objects.get(Long.valueOf(number));
	}

	/** The child objects of the object (in all its attribute sets), in the order they were made. */
	synchronized List<StandinObjectData> getChildren(final long parentNumber) {
		if (this.childrenByParentNumber == null) {
			this.childrenByParentNumber = new HashMap<Long, List<StandinObjectData>>();
			for (final StandinObjectData object : this.objects.values()) {
				if (object.parentNumber >= 0) {
					this.childrenByParentNumber.computeIfAbsent(Long.valueOf(object.parentNumber), key -> new ArrayList<StandinObjectData>()).add(object);
				}
			}
		}
		final List<StandinObjectData> children = this.childrenByParentNumber.get(Long.valueOf(parentNumber));
		return children == null ? Collections.<StandinObjectData> emptyList() : children;
	}

	/** The objects (of any type) whose object ID is equal to the given one. */
	synchronized List<StandinObjectData> findObjects(final IRepositoryPropertySetSample objectID) {
		if (this.objectsByIDKey == null) {
			this.objectsByIDKey = new HashMap<String, List<StandinObjectData>>();
			for (final StandinObjectData object : this.objects.values()) {
				this.objectsByIDKey.computeIfAbsent(getIDKey(getObjectID(object)), key -> new ArrayList<StandinObjectData>()).add(object);
			}
		}
		final List<StandinObjectData> found = this.objectsByIDKey.get(getIDKey(objectID));
		return found == null ? Collections.<StandinObjectData> emptyList() : found;
	}

	/** The objects whose object ID has one property whose value as text (see AbstractRepositoryDataType.dataToString) is the given one. */
	List<StandinObjectData> findObjectsByIDText(final String idText) {
		final List<StandinObjectData> found = new ArrayList<StandinObjectData>();
		for (final StandinObjectData object : this.objects.values()) {
			if (idText.equals(getIDText(object))) {
				found.add(object);
			}
		}
		return found;
	}

	/** The value of the object's only ID property as text; null when its object ID has not exactly one property or it is not set. */
	static String getIDText(final StandinObjectData object) {
		final IRepositoryAttributeSetType idAttributeSetType = object.type.getIDAttributeSetType();
		if (idAttributeSetType.getPropertyTypes().size() != 1) {
			return null;
		}
		final IRepositoryPropertyType propertyType = idAttributeSetType.getPropertyTypes().iterator().next();
		return ((AbstractRepositoryDataType<?>) propertyType.getDataType()).dataToString(object.getValue(propertyType));
	}

	/** The samples of the object's properties of the attribute set type. */
	static IRepositoryPropertySetSample sample(final StandinObjectData object, final IRepositoryAttributeSetType attributeSetType) {
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> samples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
			samples.put(propertyType.getRepositoryPropertyTypeID(), new RepositoryPropertySample(object.getValue(propertyType)));
		}
		return new RepositoryPropertySetSample(samples);
	}

	/** The sample of the object: its type, category and the values of all its properties. */
	static IRepositoryObjectSample sampleObject(final StandinObjectData object) {
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> samples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		for (final IRepositoryAttributeSetType attributeSetType : object.type.getAttributeSetTypes()) {
			for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
				samples.put(propertyType.getRepositoryPropertyTypeID(), new RepositoryPropertySample(object.getValue(propertyType)));
			}
		}
		return new RepositoryObjectSample(object.type, object.categoryID == null ? null : StandinID.objectTypeCategory(object.categoryID), samples);
	}

	/** The object ID: the sample of the object's ID attribute set. */
	static IRepositoryPropertySetSample getObjectID(final StandinObjectData object) {
		return sample(object, object.type.getIDAttributeSetType());
	}

	/** A string equal for equal object IDs: property type IDs and value texts, sorted. */
	static String getIDKey(final IRepositoryPropertySetSample objectID) {
		final TreeMap<String, String> values = new TreeMap<String, String>();
		for (final IRepositoryPropertyTypeID propertyTypeID : objectID.getPropertyTypeIDs()) {
			final IRepositoryPropertySample propertySample = objectID.getPropertySample(propertyTypeID);
			values.put(propertyTypeID.toCanonicalString(), propertySample == null ? null : String.valueOf(propertySample.getValue()));
		}
		return values.toString();
	}
}
