// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;

/** Reference to the object type category of an object. */
public class RepositoryObjectTypeCategoryReference implements IRepositoryObjectTypeCategoryReference {

	private final IRepositoryObjectReference objectReference;

	public RepositoryObjectTypeCategoryReference(final IRepositoryObjectReference objectReference) {
		this.objectReference = objectReference;
	}

	@Override
	public IRepositoryObjectReference getObjectReference() {
		return this.objectReference;
	}

	@Override
	public boolean equals(final Object object) {
		return object instanceof IRepositoryObjectTypeCategoryReference
				&& REFERENCES_EQUAL_OBJECT_TYPE_CATGEORIES_HASHER.isEqual(this, (IRepositoryObjectTypeCategoryReference) object);
	}

	@Override
	public int hashCode() {
		return REFERENCES_EQUAL_OBJECT_TYPE_CATGEORIES_HASHER.getHashCode(this);
	}

	@Override
	public String toString() {
		return this.objectReference + ".category";
	}
}
