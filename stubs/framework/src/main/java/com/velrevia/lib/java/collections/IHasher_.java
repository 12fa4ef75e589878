// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

import java.util.Objects;

public interface IHasher_<T> {

	IHasher_<Object> OBJECT_IDENTITY_HASHER = new IHasher_<Object>() {

		@Override
		public boolean isEqual(final Object object1, final Object object2) {
			return object1 == object2;
		}

		@Override
		public int getHashCode(final Object object) {
			return System.identityHashCode(object);
		}
	};

	IHasher_<Object> EQUALS_HASHER = new IHasher_<Object>() {

		@Override
		public boolean isEqual(final Object object1, final Object object2) {
			return Objects.equals(object1, object2);
		}

		@Override
		public int getHashCode(final Object object) {
			return Objects.hashCode(object);
		}
	};

	boolean isEqual(T object1, T object2);

	int getHashCode(T object);
}
