// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.exception;

import com.velrevia.lib.resource.IStreamResource;

public class EEXPermissionDenied extends EEXRepositoryAccessException {

	private static final long serialVersionUID = 1L;

	public EEXPermissionDenied(final Throwable cause, final IStreamResource icon16x16) {
		super(cause, icon16x16);
	}
}
