// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data;

import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySetSample;

/** Helpers on samples. */
public final class RepositorySamples {

	private RepositorySamples() {
	}

	/** The ID of a snapshot: the sample of the ID attribute set of its snapshot information. */
	public static IRepositoryPropertySetSample getSnapshotID(final IRepositoryObjectSample snapshotInformation, final IRepositoryTypeManagerRO typeManager) {
		return getPropertySetSampleForAttributeSet(snapshotInformation, typeManager.getObjectType(snapshotInformation.getObjectTypeID()).getIDAttributeSetType());
	}

	/** The samples of the object sample's properties that belong to the given attribute set type. */
	public static IRepositoryPropertySetSample getPropertySetSampleForAttributeSet(final IRepositoryObjectSample objectSample, final IRepositoryAttributeSetType attributeSetType) {
		final IRepositoryPropertySetSample propertySetSample = objectSample.getPropertySetSample();
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> propertySamples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
			final IRepositoryPropertyTypeID propertyTypeID = propertyType.getRepositoryPropertyTypeID();
			final IRepositoryPropertySample propertySample = propertySetSample.getPropertySample(propertyTypeID);
			if (propertySample != null) {
				propertySamples.put(propertyTypeID, propertySample);
			}
		}
		return new RepositoryPropertySetSample(propertySamples);
	}

	public static boolean isEqual(final IRepositoryPropertySetSample sample1, final IRepositoryPropertySetSample sample2) {
		return IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(sample1, sample2);
	}
}
