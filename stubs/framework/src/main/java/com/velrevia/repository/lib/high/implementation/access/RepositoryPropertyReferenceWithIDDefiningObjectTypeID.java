// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

/** Property reference whose object reference is a {@link RepositoryObjectReferenceWithIDDefiningObjectTypeID}. */
public class RepositoryPropertyReferenceWithIDDefiningObjectTypeID extends RepositoryPropertyReference {

	public RepositoryPropertyReferenceWithIDDefiningObjectTypeID(final IRepositoryPropertyReference propertyReference, final IRepositoryTypeManagerRO typeManager) {
		super(new RepositoryObjectReferenceWithIDDefiningObjectTypeID(propertyReference.getObjectReference(), typeManager), propertyReference.getPropertyTypeID());
	}
}
