// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.data;

import com.velrevia.repository.interFace.data.data.IRepositoryData;

public interface IRepositoryDataOrderComparator {

	/** -1, 0 or 1 as data1 is lower than, equal to or greater than data2 (under the given parameters). */
	int getSgn(IRepositoryData data1, IRepositoryData data2, IRepositoryDataTypeParameters parameters);
}
