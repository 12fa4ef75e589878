// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.widgetAdapter;

import com.velrevia.lib.ui.editor.datatype.IWidget;

/** The adapter of a complex widget; its child widgets have adapters of their own. */
public interface IComplexWidgetAdapter extends IWidgetAdapter {

	/** Called by the widget factory controller when it created the complex widget of this adapter. */
	void setWidget(IWidget widget);
}
