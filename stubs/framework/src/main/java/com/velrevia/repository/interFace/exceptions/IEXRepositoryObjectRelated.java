// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;

/** An exception about one object. */
public interface IEXRepositoryObjectRelated {

	IRepositoryObjectReference getObjectReference();
}
