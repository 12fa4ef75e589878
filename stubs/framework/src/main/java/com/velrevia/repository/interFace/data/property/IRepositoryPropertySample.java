// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.property;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryDataTypeID;

/** A sampled property value, independent of any snapshot. */
public interface IRepositoryPropertySample {

	/** Samples are equal when their values are of the same data type and equal as that data type says. */
	IHasher_<IRepositoryPropertySample> REPRESENTS_EQUAL_PROPERTYS_HASHER = new IHasher_<IRepositoryPropertySample>() {

		@Override
		public boolean isEqual(final IRepositoryPropertySample sample1, final IRepositoryPropertySample sample2) {
			if (sample1 == sample2) {
				return true;
			}
			if (sample1 == null || sample2 == null) {
				return false;
			}
			final IRepositoryData value1 = sample1.getValue();
			final IRepositoryData value2 = sample2.getValue();
			if (value1 == null || value2 == null) {
				return value1 == value2;
			}
			return IRepositoryDataTypeID.IS_EQUAL_DATA_TYPE_ID_HASHER.isEqual(value1.getDataType().getRepositoryDataTypeID(), value2.getDataType().getRepositoryDataTypeID())
					&& value1.getDataType().getEqualComparator().isEqual(value1, value2);
		}

		@Override
		public int getHashCode(final IRepositoryPropertySample sample) {
			if (sample == null || sample.getValue() == null) {
				return 0;
			}
			return sample.getValue().getDataType().getHasher().getHashCode(sample.getValue());
		}
	};

	IRepositoryData getValue();
}
