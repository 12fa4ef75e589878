/*
 * Builds the localized message for a repository EXObjectTypeCategoryDoesNotExist exception: a
 * header and a caption, followed by the category value exactly as the exception gives it. Unlike
 * the files above that resolve labels, this one makes no lookup through the frontend type manager,
 * and no label is resolved.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectTypeCategoryDoesNotExist;

public class FETObjectTypeCategoryDoesNotExist extends AbstractFrontendRepositoryAccessExceptionType<EXObjectTypeCategoryDoesNotExist> {

	// registration //////////////////////////////////////////////////////////////////////////////

	public static class FrontendExceptionTypeRegistration
		implements IFrontendExceptionTypeRegistration {

		public FrontendExceptionTypeRegistration() {
			// nothing to do
		}

		/**
		 * Returns a new instance on each call, tied to the passed manager; the private constructor
		 * keeps creation here.
		 */
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETObjectTypeCategoryDoesNotExist(frontendTypeManager);
		}
	}

	
	private FETObjectTypeCategoryDoesNotExist(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXObjectTypeCategoryDoesNotExist> getConcreteRepositoryExceptionType() {
		return EXObjectTypeCategoryDoesNotExist.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXObjectTypeCategoryDoesNotExist exception) {

		// StringBuilder.append adds the value's string form, so a null reference would appear as
		// the text null.
		final String exceptionMessage = new StringBuilder()
				.append(Messages.getString("EXTransactionExecution.ObjectTypeCategoryDoesNotExist", presentationContext.getLocale()))
				.append(Messages.getString("LABEL.ObjectTypeCategory", presentationContext.getLocale())).append(exception.getObjectTypeCategoryValue())
				.toString();

		return exceptionMessage;
	}
}
