// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

/** A widget that stands on a page (not a page itself). */
public interface INonPageWidget extends IWidget {
}
