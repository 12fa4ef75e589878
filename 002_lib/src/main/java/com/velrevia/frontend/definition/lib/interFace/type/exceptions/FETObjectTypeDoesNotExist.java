/*
 * Builds the localized message for a repository EXObjectTypeDoesNotExist exception: a header and
 * an object type caption, followed by the exception's object type ID. The nested registration
 * class supplies the type manager, but this message does not use it.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectTypeDoesNotExist;

public class FETObjectTypeDoesNotExist extends AbstractFrontendRepositoryAccessExceptionType<EXObjectTypeDoesNotExist> {

	// registration //////////////////////////////////////////////////////////////////////////////
	
	public static class FrontendExceptionTypeRegistration
		implements IFrontendExceptionTypeRegistration {

		public FrontendExceptionTypeRegistration() {
			// nothing to do
		}

		/**
		 * Returns a new instance on each call, bound to the given manager; the private constructor
		 * leaves this as the way to create one.
		 */
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETObjectTypeDoesNotExist(frontendTypeManager);
		}
	}
	
	
	private FETObjectTypeDoesNotExist(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXObjectTypeDoesNotExist> getConcreteRepositoryExceptionType() {
		return EXObjectTypeDoesNotExist.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXObjectTypeDoesNotExist exception) {

		// The object type ID is appended through its string form instead of being mapped to a
		// label, so the output depends on how that ID formats itself.
		final String exceptionMessage = new StringBuilder()
				.append(Messages.getString("EXTransactionExecution.ObjectTypeDoesNotExist", presentationContext.getLocale()))
				.append(Messages.getString("LABEL.ObjectType", presentationContext.getLocale())).append(exception.getObjectTypeID())
				.toString();

		return exceptionMessage;
	}
}
