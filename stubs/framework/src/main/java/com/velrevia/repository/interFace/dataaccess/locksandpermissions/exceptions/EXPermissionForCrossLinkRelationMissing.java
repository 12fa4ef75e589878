// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

public class EXPermissionForCrossLinkRelationMissing extends EXPermissionDenied {

	public EXPermissionForCrossLinkRelationMissing(final String[] localizedUserHints) {
		super("Permission for relation missing", localizedUserHints);
	}
}
