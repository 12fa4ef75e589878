// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.modelaccess.factory;

import com.velrevia.lib.java.collections.ICollection_;

/**
 * An extension of the point {@value #EXTENSION_POINT_ID}: each element "factory" names in attribute "class" a class of
 * this type, which lists its factories.
 */
public interface IModelAccessAndLayoutFactoryExtension {

	String EXTENSION_POINT_ID = "com.velrevia.lib.ui.modelaccessandlayoutfactories";

	ICollection_<IModelAccessAndLayoutFactory> getFactories();
}
