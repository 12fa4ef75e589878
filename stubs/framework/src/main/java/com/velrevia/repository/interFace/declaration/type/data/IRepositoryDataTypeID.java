// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.type.data;

import java.util.Objects;

import com.velrevia.lib.java.collections.IHasher_;

public interface IRepositoryDataTypeID {
	IHasher_<IRepositoryDataTypeID> IS_EQUAL_DATA_TYPE_ID_HASHER = new IHasher_<IRepositoryDataTypeID>() {

		@Override
		public boolean isEqual(final IRepositoryDataTypeID id1, final IRepositoryDataTypeID id2) {
			return id1 == id2 || (id1 != null && id2 != null && Objects.equals(id1.toCanonicalString(), id2.toCanonicalString()));
		}

		@Override
		public int getHashCode(final IRepositoryDataTypeID id) {
			return id == null ? 0 : Objects.hashCode(id.toCanonicalString());
		}
	};

	String toCanonicalString();
}
