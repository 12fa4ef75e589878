// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.specification.editor;

import com.velrevia.lib.ui.editor.layoutspecification.IWidgetSpecification;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;

import java.util.List;

/** A table of a form editor page: columns, widgets and nested tables. */
public class TableSpecification implements IWidgetSpecification {

	private final WidgetParameters widgetParameters;
	private final List<IWidgetSpecification> childSpecifications;

	public TableSpecification(final WidgetParameters widgetParameters, final IWidgetSpecification... childSpecifications) {
		this.widgetParameters = widgetParameters;
		this.childSpecifications = List.of(childSpecifications);
	}

	@Override
	public WidgetParameters getWidgetParameters() {
		return this.widgetParameters;
	}

	public List<IWidgetSpecification> getChildSpecifications() {
		return this.childSpecifications;
	}
}
