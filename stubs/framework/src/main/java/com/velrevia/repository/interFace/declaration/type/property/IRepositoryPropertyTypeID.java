// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.type.property;

import java.util.Objects;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;

public interface IRepositoryPropertyTypeID extends IRepositoryDeclarationItemID {
	IHasher_<IRepositoryPropertyTypeID> IS_EQUAL_PROPERTY_TYPE_ID_HASHER = new IHasher_<IRepositoryPropertyTypeID>() {

		@Override
		public boolean isEqual(final IRepositoryPropertyTypeID id1, final IRepositoryPropertyTypeID id2) {
			return id1 == id2 || (id1 != null && id2 != null && Objects.equals(id1.toCanonicalString(), id2.toCanonicalString()));
		}

		@Override
		public int getHashCode(final IRepositoryPropertyTypeID id) {
			return id == null ? 0 : Objects.hashCode(id.toCanonicalString());
		}
	};
}
