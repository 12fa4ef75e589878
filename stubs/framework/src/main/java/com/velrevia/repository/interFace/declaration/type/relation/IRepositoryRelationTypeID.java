// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.type.relation;

import java.util.Objects;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.declaration.data.item.IItemTypeID;

public interface IRepositoryRelationTypeID extends IItemTypeID {
	IHasher_<IRepositoryRelationTypeID> IS_EQUAL_RELATION_TYPE_ID_HASHER = new IHasher_<IRepositoryRelationTypeID>() {

		@Override
		public boolean isEqual(final IRepositoryRelationTypeID id1, final IRepositoryRelationTypeID id2) {
			return id1 == id2 || (id1 != null && id2 != null && Objects.equals(id1.toCanonicalString(), id2.toCanonicalString()));
		}

		@Override
		public int getHashCode(final IRepositoryRelationTypeID id) {
			return id == null ? 0 : Objects.hashCode(id.toCanonicalString());
		}
	};

	/** As IS_EQUAL_RELATION_TYPE_ID_HASHER, for relation type IDs held as Object. */
	IHasher_<Object> IS_EQUAL_RELATION_TYPE_ID_AS_JAVA_OBJECT_HASHER = new IHasher_<Object>() {

		@Override
		public boolean isEqual(final Object id1, final Object id2) {
			return IS_EQUAL_RELATION_TYPE_ID_HASHER.isEqual((IRepositoryRelationTypeID) id1, (IRepositoryRelationTypeID) id2);
		}

		@Override
		public int getHashCode(final Object id) {
			return IS_EQUAL_RELATION_TYPE_ID_HASHER.getHashCode((IRepositoryRelationTypeID) id);
		}
	};
}
