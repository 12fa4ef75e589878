// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.exception;

/** The snapshot the editor works on has been closed. */
public class EEXSnapshotClosed extends Exception {

	private static final long serialVersionUID = 1L;
}
