// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;

/** Property samples by property type ID (a copy of the given map), e.g. an object ID. */
public class RepositoryPropertySetSample implements IRepositoryPropertySetSample {

	private final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> propertySamples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
			IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);

	public RepositoryPropertySetSample(final IMap_<? extends IRepositoryPropertyTypeID, ? extends IRepositoryPropertySample> propertySamples) {
		for (final IEntry_<? extends IRepositoryPropertyTypeID, ? extends IRepositoryPropertySample> entry : propertySamples) {
			this.propertySamples.put(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public ISet_<IRepositoryPropertyTypeID> getPropertyTypeIDs() {
		return this.propertySamples.keySet();
	}

	@Override
	public IRepositoryPropertySample getPropertySample(final IRepositoryPropertyTypeID propertyTypeID) {
		return this.propertySamples.getByKey(propertyTypeID);
	}

	@Override
	public boolean equals(final Object object) {
		return object instanceof IRepositoryPropertySetSample && REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(this, (IRepositoryPropertySetSample) object);
	}

	@Override
	public int hashCode() {
		return REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.getHashCode(this);
	}

	@Override
	public String toString() {
		final StringBuilder text = new StringBuilder("{");
		for (final IEntry_<? extends IRepositoryPropertyTypeID, ? extends IRepositoryPropertySample> entry : this.propertySamples) {
			text.append(text.length() > 1 ? ", " : "").append(entry.getKey().toCanonicalString()).append('=').append(entry.getValue());
		}
		return text.append('}').toString();
	}
}
