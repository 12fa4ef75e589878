// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.exception;

import com.velrevia.lib.resource.IStreamResource;

/** An editor-side exception for a repository access exception (its cause), with the icon to show it by. */
public class EEXRepositoryAccessException extends EEXRepositoryException {

	private static final long serialVersionUID = 1L;

	private final transient IStreamResource icon16x16;

	public EEXRepositoryAccessException(final Throwable cause, final IStreamResource icon16x16) {
		super(cause);
		this.icon16x16 = icon16x16;
	}

	public IStreamResource getIcon16x16() {
		return this.icon16x16;
	}
}
