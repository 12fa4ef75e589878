// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.maps;

import java.util.Map;
import java.util.TreeMap;

import com.velrevia.lib.java.collections.IComparator_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.collections.SortedSet_;

/** Map sorted by its key comparator; keys with sgn 0 are equal. */
public class SortedMap_<K, V> extends BackedMap_<K, V> implements ISortedMapRW_<K, V> {

	private final IComparator_<? super K> comparator;
	private final Map<Object, Entry<K, V>> entries;

	@SuppressWarnings("unchecked")
	public SortedMap_(final IComparator_<? super K> comparator) {
		this.comparator = comparator;
		this.entries = new TreeMap<Object, Entry<K, V>>((key1, key2) -> comparator.sgn((K) key1, (K) key2));
	}

	@Override
	Map<Object, Entry<K, V>> entries() {
		return this.entries;
	}

	@Override
	Object keyOf(final Object key) {
		return key;
	}

	@Override
	public ISet_<K> keySet() {
		final SortedSet_<K> keys = new SortedSet_<K>(this.comparator);
		for (final Entry<K, V> entry : this.entries.values()) {
			keys.add(entry.key);
		}
		return keys;
	}
}
