/*
 * Fallback frontend type for plain Exception that renders a localized prefix followed by the
 * exception's own message. getFrontendException wraps the thrown object in an inner
 * FrontendException, which keeps it until the message is requested with a presentation context.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.exception.IFrontendException;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;

public class FETException implements IFrontendExceptionType {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETException();
		}
	}

	@Override
	public Class<Exception> getRepositoryExceptionType() {
		return Exception.class;
	}


	/**
	 * The cast requires an Exception; any other Throwable, such as an Error, fails here with
	 * ClassCastException.
	 */
	@Override
	public IFrontendException getFrontendException(final Throwable exception) {
		return new FrontendException((Exception) exception);
	}

	private class FrontendException implements IFrontendException {

		private final Exception exception;

		public FrontendException(final Exception exception) {
			this.exception = exception;
		}

		@Override
		public String getExceptionMessage(final PresentationContext presentationContext) {
			// No separator is inserted between the prefix and the message. A null message is
			// appended as the text "null" by string concatenation.
			final String exceptionMessage = Messages.getString("Exception", presentationContext.getLocale()) +  exception.getMessage();//$NON-NLS-1$
			return exceptionMessage;
		}

	}

}
