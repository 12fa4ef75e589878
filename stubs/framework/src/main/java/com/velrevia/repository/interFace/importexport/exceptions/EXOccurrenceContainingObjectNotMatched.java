// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryObjectRelated;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXOccurrenceContainingObjectNotMatched extends RepositoryAccessException implements IEXRepositoryObjectRelated {

	private final IRepositoryObjectReference objectReference;
	private final IRepositoryObjectTypeID occContainingObjectObjectTypeID;

	public EXOccurrenceContainingObjectNotMatched(final IRepositoryObjectReference objectReference, final IRepositoryObjectTypeID occContainingObjectObjectTypeID) {
		super("Occurrence containing object not matched: " + objectReference + ", " + occContainingObjectObjectTypeID, ExceptionLevel.EXCEPTION, ExceptionCategory.BLOCKING_INVALID_OPERATION);
		this.objectReference = objectReference;
		this.occContainingObjectObjectTypeID = occContainingObjectObjectTypeID;
	}

	@Override
	public IRepositoryObjectReference getObjectReference() {
		return this.objectReference;
	}

	public IRepositoryObjectTypeID getOccContainingObjectObjectTypeID() {
		return this.occContainingObjectObjectTypeID;
	}
}
