// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

/** Category reference whose object reference is a {@link RepositoryObjectReferenceWithIDDefiningObjectTypeID}. */
public class RepositoryObjectTypeCategoryReferenceWithIDDefiningObjectTypeID extends RepositoryObjectTypeCategoryReference {

	public RepositoryObjectTypeCategoryReferenceWithIDDefiningObjectTypeID(final IRepositoryObjectTypeCategoryReference reference, final IRepositoryTypeManagerRO typeManager) {
		super(new RepositoryObjectReferenceWithIDDefiningObjectTypeID(reference.getObjectReference(), typeManager));
	}
}
