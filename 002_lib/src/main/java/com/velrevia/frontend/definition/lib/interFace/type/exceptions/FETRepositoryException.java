/*
 * Covers the general RepositoryAccessException class rather than one specific subclass, and
 * produces a localized prefix followed by the exception's own message text. Instances come from
 * the nested registration, which passes the frontend type manager to the base class.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class FETRepositoryException extends AbstractFrontendRepositoryAccessExceptionType<RepositoryAccessException> {

	public static class FrontendExceptionTypeRegistration implements
	IFrontendExceptionTypeRegistration {
		@Override
		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETRepositoryException(frontendTypeManager);
		}
	}

	private FETRepositoryException(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<RepositoryAccessException> getConcreteRepositoryExceptionType() {
		// Returns the base repository exception class, the same class bound as this type's generic
		// argument.
		return RepositoryAccessException.class;
	}

	@Override
	protected String getExceptionMessage(PresentationContext presentationContext, RepositoryAccessException exception) {
		// The exception's own message is appended as it is; a null message appears as the text
		// null through string concatenation.
		String exceptionMessage = Messages.getString("Exception", presentationContext.getLocale()) + exception.getMessage(); //$NON-NLS-1$
		return exceptionMessage;
	}
}
