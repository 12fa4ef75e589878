// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

import java.util.Arrays;

import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXPermissionDenied extends RepositoryAccessException {

	private final String[] localizedUserHints;

	public EXPermissionDenied(final String[] localizedUserHints) {
		this("Permission denied", localizedUserHints);
	}

	protected EXPermissionDenied(final String message, final String[] localizedUserHints) {
		super(message + ": " + Arrays.toString(localizedUserHints), ExceptionLevel.EXCEPTION, ExceptionCategory.PERMISSION_DENIED);
		this.localizedUserHints = localizedUserHints;
	}

	public String[] getLocalizedUserHints() {
		return this.localizedUserHints;
	}
}
