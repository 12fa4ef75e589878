// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions.exceptions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;

public class EXObjectNamePropertyAlreadyInUse extends EXUniqueObjectPropertyAlreadyInUse {

	public EXObjectNamePropertyAlreadyInUse(final IRepositoryPropertyReference propertyReference, final IRepositoryObjectSample existingObjectWithSameProperty) {
		super("Object name property already in use", propertyReference, existingObjectWithSameProperty);
	}
}
