// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.specification.editor;

/** The layout of an object type's form editor (pages of tables and columns). */
public class Editor {
}
