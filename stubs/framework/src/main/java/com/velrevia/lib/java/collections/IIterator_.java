// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

import java.util.Iterator;

public interface IIterator_<T> extends Iterator<T> {
}
