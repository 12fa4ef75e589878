// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.specification.editor;

import com.velrevia.lib.ui.editor.parameters.WidgetParameters;

import java.util.List;

/** A page of a form editor: its tables. */
public class PageSpecification {

	private final WidgetParameters widgetParameters;
	private final List<TableSpecification> tableSpecifications;

	public PageSpecification(final WidgetParameters widgetParameters, final TableSpecification... tableSpecifications) {
		this.widgetParameters = widgetParameters;
		this.tableSpecifications = List.of(tableSpecifications);
	}

	public WidgetParameters getWidgetParameters() {
		return this.widgetParameters;
	}

	public List<TableSpecification> getTableSpecifications() {
		return this.tableSpecifications;
	}
}
