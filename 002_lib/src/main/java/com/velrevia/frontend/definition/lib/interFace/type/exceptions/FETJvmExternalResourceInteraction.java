/*
 * Renders JvmExternalResourceInteractionException as a fixed localized message.
 * getFrontendException wraps the thrown object in an inner FrontendException, whose message
 * ignores any detail of the wrapped exception.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.exception.IFrontendException;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

public class FETJvmExternalResourceInteraction implements IFrontendExceptionType {
	
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETJvmExternalResourceInteraction();
		}
	}

	private FETJvmExternalResourceInteraction() {
		//nothing
	}

	/**
	 * Tells callers which exception class this type renders; the declared return type allows any
	 * Exception subclass.
	 */
	@Override
	public Class<? extends Exception> getRepositoryExceptionType() {
		return JvmExternalResourceInteractionException.class;
	}

	/**
	 * The cast requires a JvmExternalResourceInteractionException; any other Throwable fails with
	 * ClassCastException.
	 */
	@Override
	public IFrontendException getFrontendException(final Throwable exception) {
		return new FrontendException((JvmExternalResourceInteractionException) exception);
	}

	private class FrontendException implements IFrontendException {

		private final JvmExternalResourceInteractionException exception;

		private FrontendException(final JvmExternalResourceInteractionException exception) {
			this.exception = exception;
		}

		@Override
		public String getExceptionMessage(final PresentationContext presentationContext) {
			// The assertion runs only when assertions are enabled. Either way, the returned text
			// does not use the exception.
			assert exception != null;
			return Messages.getString("JvmExternalResourceInteractionException", presentationContext.getLocale()); //$NON-NLS-1$
		}

	}

}
