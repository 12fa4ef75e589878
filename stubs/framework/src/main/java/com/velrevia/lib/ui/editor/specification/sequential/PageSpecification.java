// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.specification.sequential;

import com.velrevia.lib.ui.editor.parameters.WidgetParameters;

import java.util.List;

/** A page of a sequential editor: its entries, one under the other. */
public class PageSpecification {

	private final WidgetParameters widgetParameters;
	private final List<EntrySpecification> entrySpecifications;

	public PageSpecification(final WidgetParameters widgetParameters, final EntrySpecification... entrySpecifications) {
		this.widgetParameters = widgetParameters;
		this.entrySpecifications = List.of(entrySpecifications);
	}

	public WidgetParameters getWidgetParameters() {
		return this.widgetParameters;
	}

	public List<EntrySpecification> getEntrySpecifications() {
		return this.entrySpecifications;
	}
}
