// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

/** A sampled object: object type, category (null: default) and property samples (a copy of the given map). */
public class RepositoryObjectSample implements IRepositoryObjectSample {

	private final IRepositoryObjectTypeID objectTypeID;
	private final IRepositoryObjectTypeCategoryID objectTypeCategoryID;
	private final IRepositoryPropertySetSample propertySetSample;

	public RepositoryObjectSample(final IRepositoryObjectType objectType, final IRepositoryObjectTypeCategoryID objectTypeCategoryID,
			final IMap_<? extends IRepositoryPropertyTypeID, ? extends IRepositoryPropertySample> propertySamples) {
		this.objectTypeID = objectType.getRepositoryObjectTypeID();
		this.objectTypeCategoryID = objectTypeCategoryID;
		this.propertySetSample = new RepositoryPropertySetSample(propertySamples);
	}

	@Override
	public IRepositoryObjectTypeID getObjectTypeID() {
		return this.objectTypeID;
	}

	@Override
	public IRepositoryObjectTypeCategoryID getObjectTypeCategoryID() {
		return this.objectTypeCategoryID;
	}

	@Override
	public IRepositoryPropertySetSample getPropertySetSample() {
		return this.propertySetSample;
	}

	/** The object ID: the samples of the properties of the ID attribute set type. */
	@Override
	public IRepositoryPropertySetSample getObjectID(final IRepositoryTypeManagerRO typeManager) {
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> idSamples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		for (final IRepositoryPropertyType propertyType : typeManager.getObjectType(this.objectTypeID).getIDAttributeSetType().getPropertyTypes()) {
			final IRepositoryPropertyTypeID propertyTypeID = propertyType.getRepositoryPropertyTypeID();
			idSamples.put(propertyTypeID, this.propertySetSample.getPropertySample(propertyTypeID));
		}
		return new RepositoryPropertySetSample(idSamples);
	}

	@Override
	public IRepositoryObjectReference getObjectReference(final IRepositoryTypeManagerRO typeManager) {
		return new RepositoryObjectReference(this.objectTypeID, getObjectID(typeManager));
	}
}
