// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

public interface ICollectionRW_<T> extends ICollection_<T> {

	boolean add(T element);

	/** Adds each of the elements (which must be of this collection's element type). */
	boolean addAll(Iterable<?> elements);

	boolean remove(Object element);

	boolean removeAll(Iterable<?> elements);

	void clear();
}
