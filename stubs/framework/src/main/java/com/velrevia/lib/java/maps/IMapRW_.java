// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.maps;

import com.velrevia.lib.java.collections.IIteratorRW_;

public interface IMapRW_<K, V> extends IMap_<K, V> {

	/** Stores the value for the key, returns the value stored before (null if none). */
	V put(K key, V value);

	/** Removes the entry of the key, returns it (null if none). */
	IEntry_<K, V> removeAsEntry(Object key);

	void clear();

	@Override
	IIteratorRW_<IEntry_<? extends K, ? extends V>> iterator();
}
