// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

public class EXPermissionForPropertyChangeMissing extends EXPermissionDenied {

	public EXPermissionForPropertyChangeMissing(final String[] localizedUserHints) {
		super("Permission for property change missing", localizedUserHints);
	}
}
