// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

import com.velrevia.lib.ui.editor.widgetAdapter.IWidgetAdapter.WidgetUpdateMode;

/** A widget of an editor. */
public interface IWidget {

	/** Shows the widget anew: its value as its adapter gives it now, and its editable state. */
	void refreshWidget();

	/** Fetches the value from the widget's adapter, unless the mode is DONT_UPDATE_VALUE. */
	void updateWidget(WidgetUpdateMode mode);
}
