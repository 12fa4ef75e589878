// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.parameters;

/** Parameters of a widget that shows a file. */
public class FileWidgetParameters extends WidgetParameters {

	/** Which files the widget offers. */
	public enum Mode {
		SHOW_ALL
	}

	private final boolean multipleFiles;
	private final Mode mode;

	public FileWidgetParameters(final String label, final String toolTipText, final boolean editable, final boolean multipleFiles, final int horizontalIndent,
		final int horizontalSpan, final boolean grabExcessHorizontalSpace, final Mode mode) {
		super(label, toolTipText, editable, horizontalIndent, horizontalSpan, grabExcessHorizontalSpace);
		this.multipleFiles = multipleFiles;
		this.mode = mode;
	}

	public boolean isMultipleFiles() {
		return this.multipleFiles;
	}

	public Mode getMode() {
		return this.mode;
	}
}
