// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

public interface IComplexWidgetFactoryRegistration {

	IComplexWidgetFactory getComplexWidgetFactory();

	IWidgetTypeID getWidgetTypeID();

	IUITypeID getUITypeID();
}
