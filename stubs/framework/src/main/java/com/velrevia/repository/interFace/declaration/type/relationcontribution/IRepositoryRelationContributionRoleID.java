// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.type.relationcontribution;

import java.util.Objects;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;

public interface IRepositoryRelationContributionRoleID extends IRepositoryDeclarationItemID {
	/** Role IDs (held as Object) are equal when their canonical strings are. */
	IHasher_<Object> IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER = new IHasher_<Object>() {

		@Override
		public boolean isEqual(final Object id1, final Object id2) {
			return id1 == id2 || (id1 != null && id2 != null
					&& Objects.equals(((IRepositoryRelationContributionRoleID) id1).toCanonicalString(), ((IRepositoryRelationContributionRoleID) id2).toCanonicalString()));
		}

		@Override
		public int getHashCode(final Object id) {
			return id == null ? 0 : Objects.hashCode(((IRepositoryRelationContributionRoleID) id).toCanonicalString());
		}
	};
}
