// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

public interface ISortedSetRW_<T> extends ISortedSet_<T>, ISetRW_<T> {

	@Override
	ISortedSetIteratorRW_<T> iterator();
}
