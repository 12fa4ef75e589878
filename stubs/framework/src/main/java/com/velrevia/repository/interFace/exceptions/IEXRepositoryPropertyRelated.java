// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;

/** An exception about one property. */
public interface IEXRepositoryPropertyRelated {

	IRepositoryPropertyReference getPropertyReference();
}
