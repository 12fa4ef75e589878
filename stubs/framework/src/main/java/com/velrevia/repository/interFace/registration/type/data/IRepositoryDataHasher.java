// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.data;

import com.velrevia.repository.interFace.data.data.IRepositoryData;

/** Hash codes consistent with the equal comparator of the data type. */
public interface IRepositoryDataHasher {

	int getHashCode(IRepositoryData data);
}
