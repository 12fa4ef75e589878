// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

import java.util.Iterator;

/** Iterator of the stand-in collections over a java.util iterator. */
final class BackedIterator_<T> implements IListIterator_<T>, ISortedSetIteratorRW_<T> {

	private final Iterator<T> iterator;

	BackedIterator_(final Iterator<T> iterator) {
		this.iterator = iterator;
	}

	@Override
	public boolean hasNext() {
		return this.iterator.hasNext();
	}

	@Override
	public T next() {
		return this.iterator.next();
	}

	@Override
	public void remove() {
		this.iterator.remove();
	}
}
