// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.object;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.data.IRepositoryReference;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;

/** A reference to an object: its object type ID and its object ID (the sample of its ID attribute set). */
public interface IRepositoryObjectReference extends IRepositoryReference {

	/** References are equal when their object type IDs and object IDs are. */
	IHasher_<IRepositoryObjectReference> REFERENCING_EQUAL_OBJECTS_HASHER = new IHasher_<IRepositoryObjectReference>() {

		@Override
		public boolean isEqual(final IRepositoryObjectReference reference1, final IRepositoryObjectReference reference2) {
			return reference1 == reference2 || (reference1 != null && reference2 != null
					&& IRepositoryObjectTypeID.IS_EQUAL_OBJECT_TYPE_ID_HASHER.isEqual(reference1.getObjectTypeID(), reference2.getObjectTypeID())
					&& IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(reference1.getObjectID(), reference2.getObjectID()));
		}

		@Override
		public int getHashCode(final IRepositoryObjectReference reference) {
			return reference == null ? 0 : IRepositoryObjectTypeID.IS_EQUAL_OBJECT_TYPE_ID_HASHER.getHashCode(reference.getObjectTypeID())
					^ IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.getHashCode(reference.getObjectID());
		}
	};

	/** As REFERENCING_EQUAL_OBJECTS_HASHER, for references held as Object. */
	IHasher_<Object> REFERENCING_EQUAL_OBJECTS_AS_JAVA_OBJECT_HASHER = new IHasher_<Object>() {

		@Override
		public boolean isEqual(final Object reference1, final Object reference2) {
			return REFERENCING_EQUAL_OBJECTS_HASHER.isEqual((IRepositoryObjectReference) reference1, (IRepositoryObjectReference) reference2);
		}

		@Override
		public int getHashCode(final Object reference) {
			return REFERENCING_EQUAL_OBJECTS_HASHER.getHashCode((IRepositoryObjectReference) reference);
		}
	};

	IRepositoryObjectTypeID getObjectTypeID();

	IRepositoryPropertySetSample getObjectID();
}
