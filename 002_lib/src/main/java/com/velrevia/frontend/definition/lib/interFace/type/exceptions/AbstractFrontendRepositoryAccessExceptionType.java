/*
 * Abstract base for frontend exception types that handle RepositoryAccessException subclasses; it
 * narrows the type bound and hands the type manager to the shared repository base unchanged.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public abstract class AbstractFrontendRepositoryAccessExceptionType<T extends RepositoryAccessException> extends AbstractFrontendRepositoryExceptionType<T> {

	protected AbstractFrontendRepositoryAccessExceptionType(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
}
