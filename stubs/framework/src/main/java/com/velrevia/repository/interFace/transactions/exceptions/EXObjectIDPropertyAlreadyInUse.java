// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;

public class EXObjectIDPropertyAlreadyInUse extends EXUniqueObjectPropertyAlreadyInUse {

	public EXObjectIDPropertyAlreadyInUse(final IRepositoryPropertyReference propertyReference, final IRepositoryObjectSample existingObjectWithSameProperty) {
		super("Object ID property already in use", propertyReference, existingObjectWithSameProperty);
	}
}
