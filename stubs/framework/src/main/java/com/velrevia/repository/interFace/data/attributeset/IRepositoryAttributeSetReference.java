// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.attributeset;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.data.IRepositoryReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;

/** A reference to an attribute set: the object and the attribute set type ID. */
public interface IRepositoryAttributeSetReference extends IRepositoryReference {

	IHasher_<IRepositoryAttributeSetReference> REFERENCES_EQUAL_ATTRIBUTE_SETS_HASHER = new IHasher_<IRepositoryAttributeSetReference>() {

		@Override
		public boolean isEqual(final IRepositoryAttributeSetReference reference1, final IRepositoryAttributeSetReference reference2) {
			return reference1 == reference2 || (reference1 != null && reference2 != null
					&& reference1.getAttributeSetTypeID().toCanonicalString().equals(reference2.getAttributeSetTypeID().toCanonicalString())
					&& IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.isEqual(reference1.getObjectReference(), reference2.getObjectReference()));
		}

		@Override
		public int getHashCode(final IRepositoryAttributeSetReference reference) {
			return reference == null ? 0 : reference.getAttributeSetTypeID().toCanonicalString().hashCode()
					^ IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.getHashCode(reference.getObjectReference());
		}
	};

	IRepositoryObjectReference getObjectReference();

	IRepositoryAttributeSetTypeID getAttributeSetTypeID();
}
