// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.maps;

public interface ISortedMap_<K, V> extends IMap_<K, V> {
}
