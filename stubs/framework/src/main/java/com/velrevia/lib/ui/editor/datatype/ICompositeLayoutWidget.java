// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

/** A widget holding others that stands on a page. */
public interface ICompositeLayoutWidget extends ICompositeWidget, INonPageWidget {
}
