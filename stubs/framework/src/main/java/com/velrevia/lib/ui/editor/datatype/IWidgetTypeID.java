// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

/** The kind of widget a widget reference asks for (the framework's own kinds are WidgetTypeID). */
public interface IWidgetTypeID {
}
