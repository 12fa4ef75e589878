// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryObjectRelated;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXOccurringObjectNotMatched extends RepositoryAccessException implements IEXRepositoryObjectRelated {

	private final IRepositoryObjectReference objectReference;
	private final IRepositoryObjectTypeID occurringObjectObjectTypeID;

	public EXOccurringObjectNotMatched(final IRepositoryObjectReference objectReference, final IRepositoryObjectTypeID occurringObjectObjectTypeID) {
		super("Occurring object not matched: " + objectReference + ", " + occurringObjectObjectTypeID, ExceptionLevel.EXCEPTION, ExceptionCategory.BLOCKING_INVALID_OPERATION);
		this.objectReference = objectReference;
		this.occurringObjectObjectTypeID = occurringObjectObjectTypeID;
	}

	@Override
	public IRepositoryObjectReference getObjectReference() {
		return this.objectReference;
	}

	public IRepositoryObjectTypeID getOccurringObjectObjectTypeID() {
		return this.occurringObjectObjectTypeID;
	}
}
