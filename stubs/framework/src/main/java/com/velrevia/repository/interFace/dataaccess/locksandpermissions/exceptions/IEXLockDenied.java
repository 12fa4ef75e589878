// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

public interface IEXLockDenied {

	/** The locks held by others that denied this one, or null if other reasons denied it. */
	AbstractEXLockDenied.ConflictingLockInformation[] getConflictingLockInformation();

	String[] getLocalizedOtherReasons();
}
