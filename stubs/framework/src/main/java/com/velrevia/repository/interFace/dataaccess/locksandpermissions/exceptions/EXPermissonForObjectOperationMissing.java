// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;

public class EXPermissonForObjectOperationMissing extends EXPermissionDenied {

	private final IRepositoryObjectSample repositoryObjectSample;
	private final ObjectOperation objectOperation;

	public EXPermissonForObjectOperationMissing(final IRepositoryObjectSample repositoryObjectSample, final ObjectOperation objectOperation, final String[] localizedUserHints) {
		super("Permission for object operation missing" + ": " + repositoryObjectSample + ", " + objectOperation, localizedUserHints);
		this.repositoryObjectSample = repositoryObjectSample;
		this.objectOperation = objectOperation;
	}

	public IRepositoryObjectSample getRepositoryObjectSample() {
		return this.repositoryObjectSample;
	}

	public ObjectOperation getObjectOperation() {
		return this.objectOperation;
	}
}
