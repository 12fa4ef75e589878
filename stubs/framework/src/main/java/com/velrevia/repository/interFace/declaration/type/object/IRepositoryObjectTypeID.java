// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.type.object;

import java.util.Objects;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.declaration.data.item.IItemTypeID;

public interface IRepositoryObjectTypeID extends IItemTypeID {
	IHasher_<IRepositoryObjectTypeID> IS_EQUAL_OBJECT_TYPE_ID_HASHER = new IHasher_<IRepositoryObjectTypeID>() {

		@Override
		public boolean isEqual(final IRepositoryObjectTypeID id1, final IRepositoryObjectTypeID id2) {
			return id1 == id2 || (id1 != null && id2 != null && Objects.equals(id1.toCanonicalString(), id2.toCanonicalString()));
		}

		@Override
		public int getHashCode(final IRepositoryObjectTypeID id) {
			return id == null ? 0 : Objects.hashCode(id.toCanonicalString());
		}
	};
}
