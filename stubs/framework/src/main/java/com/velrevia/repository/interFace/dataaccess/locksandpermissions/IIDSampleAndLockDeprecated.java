// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions;

import com.velrevia.repository.interFace.data.data.IRepositoryData;

/** A newly allocated ID value together with the lock that reserves it. */
public interface IIDSampleAndLockDeprecated {

	IRepositoryData getIDSample();

	ILockDeprecated getTemporaryLock();
}
