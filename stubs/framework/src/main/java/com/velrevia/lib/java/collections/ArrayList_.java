// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** List of elements in insertion order; elements compare by equals(). */
public class ArrayList_<T> extends BackedCollection_<T> implements IListRW_<T> {

	private final List<T> list;

	public ArrayList_() {
		this.list = new ArrayList<T>();
	}

	public ArrayList_(final int initialCapacity) {
		this.list = new ArrayList<T>(initialCapacity);
	}

	/** A list holding the one given element. */
	public ArrayList_(final T element) {
		this.list = new ArrayList<T>(1);
		this.list.add(element);
	}

	@Override
	Collection<T> elements() {
		return this.list;
	}

	@Override
	public boolean contains(final Object element) {
		return this.list.contains(element);
	}

	@Override
	public boolean add(final T element) {
		return this.list.add(element);
	}

	@Override
	public boolean remove(final Object element) {
		return this.list.remove(element);
	}

	@Override
	public T get(final int index) {
		return this.list.get(index);
	}

	@Override
	public IListIterator_<T> iterator() {
		return new BackedIterator_<T>(this.list.iterator());
	}

	@Override
	public List<T> asJavaList() {
		return Collections.unmodifiableList(this.list);
	}
}
