// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.attributeset;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;

/** Sampled property values by property type ID (e.g. an object ID: the sample of the ID attribute set). */
public interface IRepositoryPropertySetSample {

	/** Samples (held as Object) are equal when they have the same property type IDs with equal property samples. */
	IHasher_<Object> REPRESENTS_EQUAL_PROPERTY_SETS_HASHER = new IHasher_<Object>() {

		@Override
		public boolean isEqual(final Object object1, final Object object2) {
			final IRepositoryPropertySetSample sample1 = (IRepositoryPropertySetSample) object1;
			final IRepositoryPropertySetSample sample2 = (IRepositoryPropertySetSample) object2;
			if (sample1 == sample2) {
				return true;
			}
			if (sample1 == null || sample2 == null || sample1.getPropertyTypeIDs().size() != sample2.getPropertyTypeIDs().size()) {
				return false;
			}
			for (final IRepositoryPropertyTypeID propertyTypeID : sample1.getPropertyTypeIDs()) {
				if (!sample2.getPropertyTypeIDs().contains(propertyTypeID)
						|| !IRepositoryPropertySample.REPRESENTS_EQUAL_PROPERTYS_HASHER.isEqual(sample1.getPropertySample(propertyTypeID), sample2.getPropertySample(propertyTypeID))) {
					return false;
				}
			}
			return true;
		}

		@Override
		public int getHashCode(final Object object) {
			final IRepositoryPropertySetSample sample = (IRepositoryPropertySetSample) object;
			int hashCode = 0;
			if (sample != null) {
				for (final IRepositoryPropertyTypeID propertyTypeID : sample.getPropertyTypeIDs()) {
					hashCode += IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER.getHashCode(propertyTypeID)
							^ IRepositoryPropertySample.REPRESENTS_EQUAL_PROPERTYS_HASHER.getHashCode(sample.getPropertySample(propertyTypeID));
				}
			}
			return hashCode;
		}
	};

	/** The property type IDs (a set compared by canonical string). */
	ISet_<IRepositoryPropertyTypeID> getPropertyTypeIDs();

	/** The sample of the property, null when the set has none of that type. */
	IRepositoryPropertySample getPropertySample(IRepositoryPropertyTypeID propertyTypeID);
}
