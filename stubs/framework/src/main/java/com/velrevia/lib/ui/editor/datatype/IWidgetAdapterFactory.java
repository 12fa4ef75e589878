// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

/** Creates the widget adapters of one widget type for values of some editor data types. */
public interface IWidgetAdapterFactory {
}
