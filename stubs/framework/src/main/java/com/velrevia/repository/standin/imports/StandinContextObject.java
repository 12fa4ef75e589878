// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin.imports;

import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IObjectTypeRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IContextObject;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectSample;

/** An object a relation line of the model file names without importing it: known by its type and object ID only. */
final class StandinContextObject implements IContextObject {

	private final IRepositoryObjectType objectType;
	private final IObjectTypeRO objectTypeRO;
	private final IRepositoryPropertySetSample objectID;
	private final IRepositoryObjectReference matchingObject;

	StandinContextObject(final IRepositoryObjectType objectType, final IRepositoryPropertySetSample objectID, final IRepositoryObjectReference matchingObject) {
		this.objectType = objectType;
		this.objectTypeRO = () -> objectType;
		this.objectID = objectID;
		this.matchingObject = matchingObject;
	}

	@Override
	public IObjectTypeRO getObjectType() {
		return this.objectTypeRO;
	}

	@Override
	public IRepositoryPropertySetSample getObjectID() {
		return this.objectID;
	}

	@Override
	public IRepositoryObjectReference getMatchingObject() {
		return this.matchingObject;
	}

	/** The type and the object ID's properties. */
	@Override
	public IRepositoryObjectSample getObjectSample() {
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> samples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		for (final IRepositoryPropertyTypeID propertyTypeID : this.objectID.getPropertyTypeIDs()) {
			samples.put(propertyTypeID, this.objectID.getPropertySample(propertyTypeID));
		}
		return new RepositoryObjectSample(this.objectType, null, samples);
	}
}
