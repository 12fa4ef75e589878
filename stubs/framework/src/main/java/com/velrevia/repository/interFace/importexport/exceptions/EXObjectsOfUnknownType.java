// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.exceptions;

import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXObjectsOfUnknownType extends RepositoryAccessException {

	private final IRepositoryObjectTypeID unknownObjectTypeID;

	public EXObjectsOfUnknownType(final IRepositoryObjectTypeID unknownObjectTypeID) {
		super("Objects of unknown type are ignored: " + unknownObjectTypeID, ExceptionLevel.WARNING, ExceptionCategory.NON_BLOCKING_INVALID_OPERATION);
		this.unknownObjectTypeID = unknownObjectTypeID;
	}

	public IRepositoryObjectTypeID getUnknownObjectTypeID() {
		return this.unknownObjectTypeID;
	}
}
