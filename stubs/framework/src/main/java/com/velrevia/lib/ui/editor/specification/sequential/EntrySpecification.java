// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.specification.sequential;

import com.velrevia.lib.ui.editor.layoutspecification.IWidgetSpecification;
import com.velrevia.lib.ui.editor.parameters.importdialog.EntryWidgetParameters;

/** An entry of a sequential editor page: one widget. */
public class EntrySpecification {

	private final EntryWidgetParameters widgetParameters;
	private final IWidgetSpecification widgetSpecification;

	public EntrySpecification(final EntryWidgetParameters widgetParameters, final IWidgetSpecification widgetSpecification) {
		this.widgetParameters = widgetParameters;
		this.widgetSpecification = widgetSpecification;
	}

	public EntryWidgetParameters getWidgetParameters() {
		return this.widgetParameters;
	}

	public IWidgetSpecification getWidgetSpecification() {
		return this.widgetSpecification;
	}
}
