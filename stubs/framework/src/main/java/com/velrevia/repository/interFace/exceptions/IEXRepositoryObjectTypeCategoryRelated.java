// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;

/** An exception about the object type category of one object. */
public interface IEXRepositoryObjectTypeCategoryRelated {

	IRepositoryObjectTypeCategoryReference getObjectTypeCategoryReference();
}
