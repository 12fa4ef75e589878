// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

import java.util.List;

public interface IList_<T> extends ICollection_<T> {

	T get(int index);

	@Override
	IListIterator_<T> iterator();

	/** An unmodifiable java.util view of the elements. */
	List<T> asJavaList();
}
