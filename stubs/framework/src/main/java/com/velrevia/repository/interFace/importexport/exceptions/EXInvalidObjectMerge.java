// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryObjectRelated;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXInvalidObjectMerge extends RepositoryAccessException implements IEXRepositoryObjectRelated {

	private final IRepositoryObjectReference objectReference;
	private final IRepositoryObjectSample existingMergeTarget;

	public EXInvalidObjectMerge(final IRepositoryObjectReference objectReference, final IRepositoryObjectSample existingMergeTarget) {
		super("Invalid object merge: " + objectReference + ", " + existingMergeTarget, ExceptionLevel.EXCEPTION, ExceptionCategory.BLOCKING_INVALID_OPERATION);
		this.objectReference = objectReference;
		this.existingMergeTarget = existingMergeTarget;
	}

	@Override
	public IRepositoryObjectReference getObjectReference() {
		return this.objectReference;
	}

	public IRepositoryObjectSample getExistingMergeTarget() {
		return this.existingMergeTarget;
	}
}
