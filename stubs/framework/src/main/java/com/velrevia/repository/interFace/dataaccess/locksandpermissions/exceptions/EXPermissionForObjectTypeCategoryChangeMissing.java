// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

public class EXPermissionForObjectTypeCategoryChangeMissing extends EXPermissionDenied {

	public EXPermissionForObjectTypeCategoryChangeMissing(final String[] localizedUserHints) {
		super("Permission for object type category change missing", localizedUserHints);
	}
}
