// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.maps;

import java.util.LinkedHashMap;
import java.util.Map;

import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.ISet_;

/** Map whose keys are equal as its hasher says; iterates in insertion order. */
public class HashMap_<K, V> extends BackedMap_<K, V> {

	private final IHasher_<? super K> hasher;
	private final Map<Object, Entry<K, V>> entries;

	public HashMap_(final IHasher_<? super K> hasher) {
		this.hasher = hasher;
		this.entries = new LinkedHashMap<Object, Entry<K, V>>();
	}

	public HashMap_(final int initialCapacity, final IHasher_<? super K> hasher) {
		this.hasher = hasher;
		this.entries = new LinkedHashMap<Object, Entry<K, V>>(Math.max(16, initialCapacity * 2));
	}

	@Override
	Map<Object, Entry<K, V>> entries() {
		return this.entries;
	}

	@SuppressWarnings("unchecked")
	@Override
	Object keyOf(final Object key) {
		return new Key((K) key);
	}

	@Override
	public ISet_<K> keySet() {
		final HashSet_<K> keys = new HashSet_<K>(this.hasher);
		for (final Entry<K, V> entry : this.entries.values()) {
			keys.add(entry.key);
		}
		return keys;
	}

	/** Wraps a key so that java.util compares it by the hasher. */
	private final class Key {

		private final K key;

		Key(final K key) {
			this.key = key;
		}

		@Override
		public int hashCode() {
			return HashMap_.this.hasher.getHashCode(this.key);
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean equals(final Object object) {
			return object instanceof HashMap_.Key && HashMap_.this.hasher.isEqual(this.key, ((Key) object).key);
		}
	}
}
