// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

public interface IComparator_<T> extends IHasher_<T> {

	/** Negative, zero or positive as object1 sorts before, equal to or after object2. */
	int sgn(T object1, T object2);

	@Override
	default boolean isEqual(final T object1, final T object2) {
		return sgn(object1, object2) == 0;
	}
}
