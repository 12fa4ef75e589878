/*
 * Supplies the localized message for a repository exception refusing to delete the root object;
 * instances come only from the nested registration class.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.transactions.exceptions.EXCannotDeleteRootObject;

public class FETCannotDeleteRootObject extends AbstractFrontendRepositoryAccessExceptionType<EXCannotDeleteRootObject> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETCannotDeleteRootObject(frontendTypeManager);
		}
	}

	private FETCannotDeleteRootObject(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXCannotDeleteRootObject> getConcreteRepositoryExceptionType() {
		return EXCannotDeleteRootObject.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXCannotDeleteRootObject exception) {
		// Nothing the exception carries is used here. The text depends only on the presentation
		// context's locale, so every such exception shows the same message in a given locale, and
		// no type lookup through the type manager happens.
		String exceptionMessage = Messages.getString("EXTransactionExecution.CannotDeleteRootObject", presentationContext.getLocale()); //$NON-NLS-1$
		return exceptionMessage;
	}
}
