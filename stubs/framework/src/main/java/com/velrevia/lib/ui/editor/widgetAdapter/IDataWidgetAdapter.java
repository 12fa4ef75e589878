// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.widgetAdapter;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.ui.editor.WidgetFactoryController;
import com.velrevia.lib.ui.editor.datatype.ICompositeWidget;
import com.velrevia.lib.ui.editor.datatype.IDataWidget;
import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;

import java.util.List;

/** The adapter of a data widget. */
public interface IDataWidgetAdapter extends IWidgetAdapter {

	@Override
	IDataWidget getWidget();

	/** A widget to try the adapter with; null when the adapter offers none. */
	IDataWidget createTestWidget(IWidgetTypeID widgetTypeID, WidgetFactoryController widgetFactory);

	/** The adapter's own widget; null when the widget factory controller is to create it. */
	IDataWidget createWidget(IWidgetTypeID widgetTypeID, WidgetFactoryController widgetFactory, WidgetParameters parameters, ICompositeWidget container);

	/** The values a choice may take; null when free. */
	List<Object> getValueRange();

	/** Tells equal keys of the value range; null when free. */
	IHasher_<Object> getKeyHasher();
}
