// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions;

/** A lock held until released. */
public interface ILockDeprecated {

	void release();
}
