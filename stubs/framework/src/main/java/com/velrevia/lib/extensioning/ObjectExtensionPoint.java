// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.extensioning;

import com.velrevia.lib.java.collections.ICollection_;

/**
 * An extension point whose extensions name classes: the constructor creates one object of the class in attribute
 * "attribute" of each element "element" of every extension of the point "<bundle of plugin>.<id>" (or of a point whose
 * last segment is the id) in the started bundles, and hands them (possibly none) to storeCreatedObjects.
 */
public abstract class ObjectExtensionPoint {

	protected ObjectExtensionPoint(final IPlugin plugin, final String id, final String element, final String attribute, final Class<?> cls) {
		final String bundleID = Bundles.getSymbolicName(plugin);
		storeCreatedObjects(Bundles.createExtensionObjects(point -> point.equals(bundleID + '.' + id) || point.substring(point.lastIndexOf('.') + 1).equals(id), element, attribute, cls));
	}

	protected abstract void storeCreatedObjects(ICollection_<Object> instances);
}
