// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

/** Set sorted by its comparator; elements with sgn 0 are equal. */
public class SortedSet_<T> extends BackedCollection_<T> implements ISortedSetRW_<T> {

	private final IComparator_<? super T> comparator;
	private final TreeMap<T, T> map;

	public SortedSet_(final IComparator_<? super T> comparator) {
		this.comparator = comparator;
		this.map = new TreeMap<T, T>(comparator::sgn);
	}

	@Override
	Collection<T> elements() {
		return this.map.values();
	}

	@Override
	public boolean contains(final Object element) {
		return this.map.containsKey(element);
	}

	@Override
	public boolean add(final T element) {
		if (this.map.containsKey(element)) {
			return false;
		}
		this.map.put(element, element);
		return true;
	}

	@Override
	public boolean remove(final Object element) {
		if (!this.map.containsKey(element)) {
			return false;
		}
		this.map.remove(element);
		return true;
	}

	@Override
	public T get(final int index) {
		final Iterator<T> iterator = this.map.values().iterator();
		for (int i = 0; i < index; i++) {
			iterator.next();
		}
		return iterator.next();
	}

	@Override
	public ISortedSetIteratorRW_<T> iterator() {
		return new BackedIterator_<T>(this.map.values().iterator());
	}
}
