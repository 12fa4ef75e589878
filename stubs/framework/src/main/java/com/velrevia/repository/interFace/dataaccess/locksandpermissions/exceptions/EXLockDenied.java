// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

public class EXLockDenied extends AbstractEXLockDenied {

	public EXLockDenied(final ConflictingLockInformation[] conflictingLockInformation) {
		super("Lock denied", conflictingLockInformation);
	}

	public EXLockDenied(final String[] localizedOtherReasons) {
		super("Lock denied", localizedOtherReasons);
	}

	protected EXLockDenied(final String message, final ConflictingLockInformation[] conflictingLockInformation) {
		super(message, conflictingLockInformation);
	}

	protected EXLockDenied(final String message, final String[] localizedOtherReasons) {
		super(message, localizedOtherReasons);
	}
}
