// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.parameters.editor;

import com.velrevia.lib.ui.editor.parameters.WidgetParameters;

/** Parameters of a table of a form editor page. */
public class TableWidgetParameters extends WidgetParameters {

	private final int numberOfColumns;

	public TableWidgetParameters(final String label, final String toolTipText, final boolean editable, final int numberOfColumns) {
		super(label, toolTipText, editable);
		this.numberOfColumns = numberOfColumns;
	}

	public int getNumberOfColumns() {
		return this.numberOfColumns;
	}
}
