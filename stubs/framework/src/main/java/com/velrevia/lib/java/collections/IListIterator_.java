// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.collections;

public interface IListIterator_<T> extends IIterator_<T> {
}
