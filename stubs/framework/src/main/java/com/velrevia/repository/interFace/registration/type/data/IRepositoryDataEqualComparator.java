// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.data;

import com.velrevia.repository.interFace.data.data.IRepositoryData;

public interface IRepositoryDataEqualComparator {

	boolean isEqual(IRepositoryData data1, IRepositoryData data2);
}
