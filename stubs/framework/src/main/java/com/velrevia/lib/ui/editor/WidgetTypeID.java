// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor;

import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;

/** The framework's widget kinds: pages, tables and columns that lay out, and the widgets that show values. */
public enum WidgetTypeID implements IWidgetTypeID {

	FORMPAGE,
	DIALOGPAGE,
	TABLE,
	COLUMN,
	WIDGETROW,
	COMPOUND,
	HORIZONTAL_SEPARATOR,
	FREESTRING,
	FREETEXT,
	BOOLEAN,
	DATE,
	DURATION,
	LANGUAGE,
	URL,
	FILE,
	SINGLECHOICE,
	SINGLECHOICERADIO,
	MULTIPLECHOICE,
	PREFIXIDFORMAT
}
