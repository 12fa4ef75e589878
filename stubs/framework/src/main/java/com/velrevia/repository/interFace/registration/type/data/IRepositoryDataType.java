// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.data;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryDataTypeID;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException;

/** A data type of property values. */
public interface IRepositoryDataType {

	IRepositoryDataTypeID getRepositoryDataTypeID();

	/** Checks the data against the parameters of a property type and snaps it to its stored form. */
	void snapAndCheckData(IRepositoryData data, IRepositoryDataTypeParameters parameters) throws DataValidationException;

	/** Snaps the data to its stored form without checking it; data that do not pass the check stay as they are. */
	default void snapData(final IRepositoryData data, final IRepositoryDataTypeParameters parameters) {
		try {
			snapAndCheckData(data, parameters);
		} catch (final DataValidationException e) {
			// not checked here
		}
	}

	IRepositoryDataEqualComparator getEqualComparator();

	IRepositoryDataHasher getHasher();

	/** The order of the values, null when the values have none. */
	IRepositoryDataOrderComparator getOrderComparator();
}
