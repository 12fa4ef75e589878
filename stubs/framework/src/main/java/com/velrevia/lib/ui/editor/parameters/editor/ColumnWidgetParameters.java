// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.parameters.editor;

import com.velrevia.lib.ui.editor.parameters.WidgetParameters;

/** Parameters of a column of a form editor table. */
public class ColumnWidgetParameters extends WidgetParameters {

	private final boolean grabExcessVerticalSpace;
	private final boolean withBorder;

	public ColumnWidgetParameters(final String label, final String toolTipText, final boolean editable, final boolean grabExcessHorizontalSpace,
		final boolean grabExcessVerticalSpace, final boolean withBorder, final int horizontalIndent, final int horizontalSpan) {
		super(label, toolTipText, editable, horizontalIndent, horizontalSpan, grabExcessHorizontalSpace);
		this.grabExcessVerticalSpace = grabExcessVerticalSpace;
		this.withBorder = withBorder;
	}

	public boolean isGrabExcessVerticalSpace() {
		return this.grabExcessVerticalSpace;
	}

	public boolean isWithBorder() {
		return this.withBorder;
	}
}
