// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

import com.velrevia.lib.ui.editor.WidgetFactoryController;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;
import com.velrevia.lib.ui.editor.widgetAdapter.IComplexWidgetAdapter;

/** Builds a complex widget from widgets the controller creates. */
public interface IComplexWidgetFactory {

	ICompositeLayoutWidget createWidget(WidgetParameters widgetParameters, ICompositeWidget parentWidget, IComplexWidgetAdapter widgetAdapter,
			WidgetFactoryController widgetFactory);
}
