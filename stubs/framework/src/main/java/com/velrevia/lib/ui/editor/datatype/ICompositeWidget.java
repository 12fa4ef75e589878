// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

/** A widget that holds other widgets. */
public interface ICompositeWidget extends IWidget {
}
