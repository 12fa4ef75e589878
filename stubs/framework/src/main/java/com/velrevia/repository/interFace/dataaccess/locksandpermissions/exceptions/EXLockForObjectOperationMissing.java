// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXLockForObjectOperationMissing extends RepositoryAccessException {

	private final IRepositoryObjectSample repositoryObjectSample;
	private final ObjectOperation objectOperation;

	public EXLockForObjectOperationMissing(final IRepositoryObjectSample repositoryObjectSample, final ObjectOperation objectOperation) {
		super("Lock for object operation missing: " + repositoryObjectSample + ", " + objectOperation, ExceptionLevel.INFORMATION, ExceptionCategory.LOCK_MISSING);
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
