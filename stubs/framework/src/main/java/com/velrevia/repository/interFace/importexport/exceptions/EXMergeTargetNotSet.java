// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryObjectRelated;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXMergeTargetNotSet extends RepositoryAccessException implements IEXRepositoryObjectRelated {

	private final IRepositoryObjectReference objectReference;

	public EXMergeTargetNotSet(final IRepositoryObjectReference objectReference) {
		super("Merge target not set: " + objectReference, ExceptionLevel.EXCEPTION, ExceptionCategory.BLOCKING_INVALID_OPERATION);
		this.objectReference = objectReference;
	}

	@Override
	public IRepositoryObjectReference getObjectReference() {
		return this.objectReference;
	}
}
