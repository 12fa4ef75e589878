// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.specification.sequential;

/** The layout of an object type in a sequential (page by page) editor. */
public class Sequence {
}
