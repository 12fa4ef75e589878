// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.object;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.data.IRepositoryPropertyOrCategoryReference;

/** A reference to the object type category of an object. */
public interface IRepositoryObjectTypeCategoryReference extends IRepositoryPropertyOrCategoryReference {

	IHasher_<IRepositoryObjectTypeCategoryReference> REFERENCES_EQUAL_OBJECT_TYPE_CATGEORIES_HASHER = new IHasher_<IRepositoryObjectTypeCategoryReference>() {

		@Override
		public boolean isEqual(final IRepositoryObjectTypeCategoryReference reference1, final IRepositoryObjectTypeCategoryReference reference2) {
			return reference1 == reference2 || (reference1 != null && reference2 != null
					&& IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.isEqual(reference1.getObjectReference(), reference2.getObjectReference()));
		}

		@Override
		public int getHashCode(final IRepositoryObjectTypeCategoryReference reference) {
			return reference == null ? 0 : IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.getHashCode(reference.getObjectReference());
		}
	};

	IRepositoryObjectReference getObjectReference();
}
