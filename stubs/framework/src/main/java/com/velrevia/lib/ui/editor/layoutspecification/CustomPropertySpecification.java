// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.layoutspecification;

import com.velrevia.lib.ui.editor.parameters.WidgetParameters;

/** A place in a layout for a widget that shows no value of the edited object (it becomes a column). */
public class CustomPropertySpecification implements IWidgetSpecification {

	private final WidgetParameters widgetParameters;

	public CustomPropertySpecification(final WidgetParameters widgetParameters) {
		this.widgetParameters = widgetParameters;
	}

	@Override
	public WidgetParameters getWidgetParameters() {
		return this.widgetParameters;
	}
}
