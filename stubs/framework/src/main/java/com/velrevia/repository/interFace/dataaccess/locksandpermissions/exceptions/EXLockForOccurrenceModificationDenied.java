// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

public class EXLockForOccurrenceModificationDenied extends EXLockDenied {

	public EXLockForOccurrenceModificationDenied(final ConflictingLockInformation[] conflictingLockInformation) {
		super("Lock for occurrence modification denied", conflictingLockInformation);
	}

	public EXLockForOccurrenceModificationDenied(final String[] localizedOtherReasons) {
		super("Lock for occurrence modification denied", localizedOtherReasons);
	}
}
