// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.maps;

public interface ISortedMapRW_<K, V> extends ISortedMap_<K, V>, IMapRW_<K, V> {
}
