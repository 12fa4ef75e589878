// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.property;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.data.IRepositoryPropertyOrCategoryReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;

/** A reference to a property: the object and the property type ID. */
public interface IRepositoryPropertyReference extends IRepositoryPropertyOrCategoryReference {

	IHasher_<IRepositoryPropertyReference> REFERENCES_EQUAL_PROPERTY_HASHER = new IHasher_<IRepositoryPropertyReference>() {

		@Override
		public boolean isEqual(final IRepositoryPropertyReference reference1, final IRepositoryPropertyReference reference2) {
			return reference1 == reference2 || (reference1 != null && reference2 != null
					&& IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER.isEqual(reference1.getPropertyTypeID(), reference2.getPropertyTypeID())
					&& IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.isEqual(reference1.getObjectReference(), reference2.getObjectReference()));
		}

		@Override
		public int getHashCode(final IRepositoryPropertyReference reference) {
			return reference == null ? 0 : IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER.getHashCode(reference.getPropertyTypeID())
					^ IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.getHashCode(reference.getObjectReference());
		}
	};

	IRepositoryObjectReference getObjectReference();

	IRepositoryPropertyTypeID getPropertyTypeID();
}
