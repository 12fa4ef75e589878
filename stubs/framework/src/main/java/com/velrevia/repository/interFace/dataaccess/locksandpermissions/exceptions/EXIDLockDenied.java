// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

public class EXIDLockDenied extends EXLockDenied {

	public EXIDLockDenied(final ConflictingLockInformation[] conflictingLockInformation) {
		super("ID lock denied", conflictingLockInformation);
	}

	public EXIDLockDenied(final String[] localizedOtherReasons) {
		super("ID lock denied", localizedOtherReasons);
	}
}
