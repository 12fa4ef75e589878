// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;

public class EXLockForObjectOperationDenied extends EXLockDenied {

	private final IRepositoryObjectSample repositoryObjectSample;
	private final ObjectOperation objectOperation;

	public EXLockForObjectOperationDenied(final IRepositoryObjectSample repositoryObjectSample, final ObjectOperation objectOperation, final ConflictingLockInformation[] conflictingLockInformation) {
		super("Lock for object operation denied" + ": " + repositoryObjectSample + ", " + objectOperation, conflictingLockInformation);
		this.repositoryObjectSample = repositoryObjectSample;
		this.objectOperation = objectOperation;
	}

	public EXLockForObjectOperationDenied(final IRepositoryObjectSample repositoryObjectSample, final ObjectOperation objectOperation, final String[] localizedOtherReasons) {
		super("Lock for object operation denied" + ": " + repositoryObjectSample + ", " + objectOperation, localizedOtherReasons);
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
