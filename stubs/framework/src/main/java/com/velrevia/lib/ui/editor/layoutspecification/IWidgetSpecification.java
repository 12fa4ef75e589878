// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.layoutspecification;

import com.velrevia.lib.ui.editor.parameters.WidgetParameters;

/** A part of a layout specification that becomes a widget. */
public interface IWidgetSpecification {

	WidgetParameters getWidgetParameters();
}
