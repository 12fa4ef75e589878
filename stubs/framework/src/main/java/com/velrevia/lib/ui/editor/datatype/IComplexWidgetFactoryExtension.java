// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

import com.velrevia.lib.java.collections.ICollection_;

/** Registered on the extension point WidgetFactoryController.EXTENSION_POINT_ID. */
public interface IComplexWidgetFactoryExtension {

	ICollection_<IComplexWidgetFactoryRegistration> getComplexWidgetFactoryRegistrations();
}
