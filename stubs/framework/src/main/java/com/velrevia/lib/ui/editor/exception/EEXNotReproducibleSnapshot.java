// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.exception;

public class EEXNotReproducibleSnapshot extends Exception {

	private static final long serialVersionUID = 1L;

	public EEXNotReproducibleSnapshot(final Throwable cause) {
		super(cause);
	}
}
