// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

import java.util.Collection;

/** Common part of the stand-in collections: elements() is the java.util collection that holds the elements. */
abstract class BackedCollection_<T> implements ICollectionRW_<T> {

	abstract Collection<T> elements();

	@Override
	public int size() {
		return elements().size();
	}

	@Override
	public boolean isEmpty() {
		return elements().isEmpty();
	}

	@Override
	public boolean containsAll(final Iterable<?> elements) {
		for (final Object element : elements) {
			if (!contains(element)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public IIterator_<T> iterator() {
		return new BackedIterator_<T>(elements().iterator());
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean addAll(final Iterable<?> elements) {
		boolean changed = false;
		for (final Object element : elements) {
			changed |= add((T) element);
		}
		return changed;
	}

	@Override
	public boolean removeAll(final Iterable<?> elements) {
		boolean changed = false;
		for (final Object element : elements) {
			changed |= remove(element);
		}
		return changed;
	}

	@Override
	public void clear() {
		elements().clear();
	}

	@Override
	public String toString() {
		return elements().toString();
	}
}
