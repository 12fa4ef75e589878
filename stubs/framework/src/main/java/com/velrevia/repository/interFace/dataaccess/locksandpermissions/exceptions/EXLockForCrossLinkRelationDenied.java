// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

public class EXLockForCrossLinkRelationDenied extends EXLockDenied {

	public EXLockForCrossLinkRelationDenied(final ConflictingLockInformation[] conflictingLockInformation) {
		super("Lock for relation denied", conflictingLockInformation);
	}

	public EXLockForCrossLinkRelationDenied(final String[] localizedOtherReasons) {
		super("Lock for relation denied", localizedOtherReasons);
	}
}
