// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.parameters.importdialog;

import com.velrevia.lib.ui.editor.parameters.WidgetParameters;

/** Parameters of an entry of a sequential (import dialog) page. */
public class EntryWidgetParameters extends WidgetParameters {

	private final boolean withIncomingOrAsIsWidget;

	public EntryWidgetParameters(final String label, final String toolTipText, final boolean editable, final boolean withIncomingOrAsIsWidget) {
		super(label, toolTipText, editable);
		this.withIncomingOrAsIsWidget = withIncomingOrAsIsWidget;
	}

	/** Whether the entry shows the incoming (or as-is) value beside the value to be. */
	public boolean isWithIncomingOrAsIsWidget() {
		return this.withIncomingOrAsIsWidget;
	}
}
