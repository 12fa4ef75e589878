/*
 * Formats repository transaction execution exceptions for the user as a localized prefix plus the
 * exception's own message. Like its siblings, it is created by the nested registration and tells
 * the base class which exception class it handles.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.transactions.exceptions.EXTransactionExecution;

public class FETTransactionExecution extends AbstractFrontendRepositoryAccessExceptionType<EXTransactionExecution> {

	public static class FrontendExceptionTypeRegistration implements
	IFrontendExceptionTypeRegistration {
		@Override
		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETTransactionExecution(frontendTypeManager);
		}
	}

	/**
	 * Private constructor; the registration's createFrontendExceptionType is its only caller.
	 */
	private FETTransactionExecution(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXTransactionExecution> getConcreteRepositoryExceptionType() {
		return EXTransactionExecution.class;
	}

	@Override
	protected String getExceptionMessage(PresentationContext presentationContext, EXTransactionExecution exception) {
		// Prefix and message are joined with no separator added in code, and a null message
		// becomes the text null.
		String exceptionMessage = Messages.getString("EXTransactionExecution", presentationContext.getLocale()) + exception.getMessage(); //$NON-NLS-1$
		return exceptionMessage;
	}

}
