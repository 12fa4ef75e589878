// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.exception;

/** An editor-side exception carrying the repository exception it stands for as its cause. */
public class EEXRepositoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public EEXRepositoryException(final Throwable cause) {
		super(cause);
	}
}
