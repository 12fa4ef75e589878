// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.codec.data;

import java.util.Objects;

import com.velrevia.lib.java.collections.IHasher_;

/** The key of a role (flag, property or children) of a structured data type. */
public interface IKey {

	/** Keys are equal when their canonical strings are. */
	IHasher_<IKey> IS_EQUAL_IKEY_HASHER = new IHasher_<IKey>() {

		@Override
		public boolean isEqual(final IKey key1, final IKey key2) {
			return key1 == key2 || (key1 != null && key2 != null && Objects.equals(key1.toCanonicalString(), key2.toCanonicalString()));
		}

		@Override
		public int getHashCode(final IKey key) {
			return key == null ? 0 : Objects.hashCode(key.toCanonicalString());
		}
	};

	String toCanonicalString();
}
