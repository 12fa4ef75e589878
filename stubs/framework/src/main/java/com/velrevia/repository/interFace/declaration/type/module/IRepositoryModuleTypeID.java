// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.type.module;

import java.util.Objects;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.declaration.data.item.IItemTypeID;

public interface IRepositoryModuleTypeID extends IItemTypeID {
	IHasher_<IRepositoryModuleTypeID> IS_EQUAL_MODULE_TYPE_ID_HASHER = new IHasher_<IRepositoryModuleTypeID>() {

		@Override
		public boolean isEqual(final IRepositoryModuleTypeID id1, final IRepositoryModuleTypeID id2) {
			return id1 == id2 || (id1 != null && id2 != null && Objects.equals(id1.toCanonicalString(), id2.toCanonicalString()));
		}

		@Override
		public int getHashCode(final IRepositoryModuleTypeID id) {
			return id == null ? 0 : Objects.hashCode(id.toCanonicalString());
		}
	};
}
