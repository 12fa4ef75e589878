// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Set whose elements are equal as its hasher says; iterates in insertion order. */
public class HashSet_<T> extends BackedCollection_<T> implements ISetRW_<T> {

	private final IHasher_<? super T> hasher;
	private final Map<Key, T> map;

	public HashSet_(final IHasher_<? super T> hasher) {
		this.hasher = hasher;
		this.map = new LinkedHashMap<Key, T>();
	}

	public HashSet_(final int initialCapacity, final IHasher_<? super T> hasher) {
		this.hasher = hasher;
		this.map = new LinkedHashMap<Key, T>(Math.max(16, initialCapacity * 2));
	}

	public HashSet_(final Iterable<? extends T> elements, final IHasher_<? super T> hasher) {
		this(hasher);
		addAll(elements);
	}

	@Override
	Collection<T> elements() {
		return this.map.values();
	}

	@SuppressWarnings("unchecked")
	private Key key(final Object element) {
		return new Key((T) element);
	}

	@Override
	public boolean contains(final Object element) {
		return this.map.containsKey(key(element));
	}

	@Override
	public boolean add(final T element) {
		final Key key = key(element);
		if (this.map.containsKey(key)) {
			return false;
		}
		this.map.put(key, element);
		return true;
	}

	@Override
	public boolean remove(final Object element) {
		final Key key = key(element);
		if (!this.map.containsKey(key)) {
			return false;
		}
		this.map.remove(key);
		return true;
	}

	/** Wraps an element so that java.util compares it by the hasher. */
	private final class Key {

		private final T element;

		Key(final T element) {
			this.element = element;
		}

		@Override
		public int hashCode() {
			return HashSet_.this.hasher.getHashCode(this.element);
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean equals(final Object object) {
			return object instanceof HashSet_.Key && HashSet_.this.hasher.isEqual(this.element, ((Key) object).element);
		}
	}
}
