// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import com.velrevia.lib.java.collections.IIteratorRW_;

/** Common part of the stand-in maps: entries() maps a lookup key (see keyOf) to the entry. */
abstract class BackedMap_<K, V> implements IMapRW_<K, V> {

	abstract Map<Object, Entry<K, V>> entries();

	/** The java.util key under which the entries() map stores the key. */
	abstract Object keyOf(Object key);

	@Override
	public int size() {
		return entries().size();
	}

	@Override
	public boolean isEmpty() {
		return entries().isEmpty();
	}

	@Override
	public boolean containsKey(final Object key) {
		return entries().containsKey(keyOf(key));
	}

	@Override
	public V getByKey(final Object key) {
		final Entry<K, V> entry = entries().get(keyOf(key));
		return entry == null ? null : entry.value;
	}

	@Override
	public IEntry_<K, V> getEntryByKey(final Object key) {
		return entries().get(keyOf(key));
	}

	@Override
	public V put(final K key, final V value) {
		final Entry<K, V> old = entries().put(keyOf(key), new Entry<K, V>(key, value));
		return old == null ? null : old.value;
	}

	@Override
	public IEntry_<K, V> removeAsEntry(final Object key) {
		return entries().remove(keyOf(key));
	}

	@Override
	public void clear() {
		entries().clear();
	}

	@Override
	public IIteratorRW_<IEntry_<? extends K, ? extends V>> iterator() {
		final Iterator<Entry<K, V>> iterator = entries().values().iterator();
		return new IIteratorRW_<IEntry_<? extends K, ? extends V>>() {

			@Override
			public boolean hasNext() {
				return iterator.hasNext();
			}

			@Override
			public IEntry_<? extends K, ? extends V> next() {
				return iterator.next();
			}

			@Override
			public void remove() {
				iterator.remove();
			}
		};
	}

	@Override
	public Collection<IEntry_<? extends K, ? extends V>> asJavaCollection() {
		return Collections.unmodifiableCollection(new ArrayList<IEntry_<? extends K, ? extends V>>(entries().values()));
	}

	@Override
	public String toString() {
		return entries().values().toString();
	}

	static final class Entry<K, V> implements IEntry_<K, V> {

		final K key;
		final V value;

		Entry(final K key, final V value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public K getKey() {
			return this.key;
		}

		@Override
		public V getValue() {
			return this.value;
		}

		@Override
		public String toString() {
			return this.key + "=" + this.value;
		}
	}
}
