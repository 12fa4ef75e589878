// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

public interface ICollection_<T> extends Iterable<T> {

	int size();

	boolean isEmpty();

	boolean contains(Object element);

	boolean containsAll(Iterable<?> elements);

	@Override
	IIterator_<T> iterator();
}
