/*
 * Abstract base for frontend exception types whose handled repository exception is a
 * DataValidationException; it only narrows the type bound and passes the type manager upward.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException;

public abstract class AbstractFrontendDataValidationExceptionType<T extends DataValidationException> extends AbstractFrontendRepositoryExceptionType<T> {

	protected AbstractFrontendDataValidationExceptionType(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
}
