// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.maps;

import java.util.Collection;

import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.collections.ISet_;

/** Read access to a map; iterating it yields its entries. */
public interface IMap_<K, V> extends Iterable<IEntry_<? extends K, ? extends V>> {

	int size();

	boolean isEmpty();

	boolean containsKey(Object key);

	/** The value stored for the key, null if none. */
	V getByKey(Object key);

	/** The entry stored for the key, null if none. */
	IEntry_<? extends K, ? extends V> getEntryByKey(Object key);

	@Override
	IIterator_<IEntry_<? extends K, ? extends V>> iterator();

	/** The keys (a copy compared as the map compares its keys). */
	ISet_<K> keySet();

	/** An unmodifiable java.util view of the entries. */
	Collection<IEntry_<? extends K, ? extends V>> asJavaCollection();
}
