// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.parameters;

import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;

/** How a widget is shown: label, tool tip, whether its value may be edited, and its place in the layout. */
public class WidgetParameters implements Cloneable {

	private final String label;
	private final String toolTipText;
	private final boolean editable;
	private final int horizontalIndent;
	private final int horizontalSpan;
	private final boolean grabExcessHorizontalSpace;
	private IWidgetTypeID widgetSubTypeID;

	public WidgetParameters(final String label, final String toolTipText, final boolean editable) {
		this(label, toolTipText, editable, 0, 1);
	}

	public WidgetParameters(final String label, final String toolTipText, final boolean editable, final int horizontalIndent, final int horizontalSpan) {
		this(label, toolTipText, editable, horizontalIndent, horizontalSpan, false);
	}

	public WidgetParameters(final String label, final String toolTipText, final boolean editable, final int horizontalIndent, final int horizontalSpan,
		final boolean grabExcessHorizontalSpace) {
		this.label = label;
		this.toolTipText = toolTipText;
		this.editable = editable;
		this.horizontalIndent = horizontalIndent;
		this.horizontalSpan = horizontalSpan;
		this.grabExcessHorizontalSpace = grabExcessHorizontalSpace;
	}

	public String getLabel() {
		return this.label;
	}

	public String getToolTipText() {
		return this.toolTipText;
	}

	public boolean isEditable() {
		return this.editable;
	}

	public int getHorizontalIndent() {
		return this.horizontalIndent;
	}

	public int getHorizontalSpan() {
		return this.horizontalSpan;
	}

	public boolean isGrabExcessHorizontalSpace() {
		return this.grabExcessHorizontalSpace;
	}

	/** The kind of the widget a composite widget (e.g. a widget row) shows its values with; null if none. */
	public IWidgetTypeID getWidgetSubTypeID() {
		return this.widgetSubTypeID;
	}

	public void setWidgetSubTypeID(final IWidgetTypeID widgetSubTypeID) {
		this.widgetSubTypeID = widgetSubTypeID;
	}

	/** A copy of the same class. */
	public WidgetParameters copy() {
		try {
			return (WidgetParameters) clone();
		} catch (final CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
