// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException;

/** The object type category ID is none of the object type's categories. */
public class EXInvalidObjectTypeCategoryID extends DataValidationException {

	private static final long serialVersionUID = 1L;

	private final IRepositoryObjectTypeCategoryID objectTypeCategoryID;

	public EXInvalidObjectTypeCategoryID(final IRepositoryObjectTypeCategoryID objectTypeCategoryID) {
		this.objectTypeCategoryID = objectTypeCategoryID;
	}

	public IRepositoryObjectTypeCategoryID getObjectTypeCategoryID() {
		return this.objectTypeCategoryID;
	}
}
