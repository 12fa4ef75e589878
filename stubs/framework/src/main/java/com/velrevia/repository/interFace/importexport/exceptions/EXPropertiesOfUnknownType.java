// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.exceptions;

import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXPropertiesOfUnknownType extends RepositoryAccessException {

	private final IRepositoryPropertyTypeID unknownPropertyTypeID;

	public EXPropertiesOfUnknownType(final IRepositoryPropertyTypeID unknownPropertyTypeID) {
		super("Properties of unknown type are ignored: " + unknownPropertyTypeID, ExceptionLevel.WARNING, ExceptionCategory.NON_BLOCKING_INVALID_OPERATION);
		this.unknownPropertyTypeID = unknownPropertyTypeID;
	}

	public IRepositoryPropertyTypeID getUnknownPropertyTypeID() {
		return this.unknownPropertyTypeID;
	}
}
