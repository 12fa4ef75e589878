// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

public interface ISortedSet_<T> extends ISet_<T> {

	/** The element at the position in sort order. */
	T get(int index);
}
