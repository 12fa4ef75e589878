/*
 * Maps a repository EXObjectNamePropertyAlreadyInUse exception to one of two localized messages.
 * The choice depends on whether the exception carries an existing object that already uses the
 * object name property. The frontend type manager comes in through the nested registration class,
 * but this message does not use it.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectNamePropertyAlreadyInUse;

public class FETObjectNamePropertyAlreadyInUse extends AbstractFrontendRepositoryAccessExceptionType<EXObjectNamePropertyAlreadyInUse> {

	// registration //////////////////////////////////////////////////////////////////////////////

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {
		public FrontendExceptionTypeRegistration() {
		}

		/**
		 * Returns a new instance on each call, bound to the given manager; the private constructor
		 * keeps creation inside this class.
		 */
		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETObjectNamePropertyAlreadyInUse(frontendTypeManager);
		}
	}

	
	
	private FETObjectNamePropertyAlreadyInUse(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXObjectNamePropertyAlreadyInUse> getConcreteRepositoryExceptionType() {
		return EXObjectNamePropertyAlreadyInUse.class;
	}

	protected String getExceptionMessage(
			PresentationContext presentationContext, final EXObjectNamePropertyAlreadyInUse exception) {

		final String exceptionMessage;
		// Only the null check uses this object; its label or ID is not added to the text.
		IRepositoryObjectSample objectWithSameProperty = exception.getExistingObjectWithSameProperty();

		// A non-null object selects the ByExistingObject key, and a null one selects the general
		// key; each is resolved in the presentation context's locale.
		if (objectWithSameProperty != null) {
			exceptionMessage = Messages.getString("EXTransactionExecution.ObjectNamePropertyAlreadyInUseByExistingObject", presentationContext.getLocale());
		} else {
			exceptionMessage = Messages.getString("EXTransactionExecution.ObjectNamePropertyAlreadyInUse", presentationContext.getLocale());
		}

		return exceptionMessage;
	}
}
