// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.data.item;

import java.util.Objects;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;

public interface IItemTypeID extends IRepositoryDeclarationItemID {
	IHasher_<IItemTypeID> IS_EQUAL_ITEM_TYPE_ID_HASHER = new IHasher_<IItemTypeID>() {

		@Override
		public boolean isEqual(final IItemTypeID id1, final IItemTypeID id2) {
			return id1 == id2 || (id1 != null && id2 != null && Objects.equals(id1.toCanonicalString(), id2.toCanonicalString()));
		}

		@Override
		public int getHashCode(final IItemTypeID id) {
			return id == null ? 0 : Objects.hashCode(id.toCanonicalString());
		}
	};
}
