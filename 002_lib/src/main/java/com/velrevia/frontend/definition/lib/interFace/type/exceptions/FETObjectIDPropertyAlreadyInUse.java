/*
 * Maps a repository EXObjectIDPropertyAlreadyInUse exception to one of two localized messages. The
 * choice depends on whether the exception carries an existing object that already uses the object
 * ID property. The frontend type manager is passed in through the nested registration class, but
 * building the message never reads it.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectIDPropertyAlreadyInUse;

public class FETObjectIDPropertyAlreadyInUse extends AbstractFrontendRepositoryAccessExceptionType<EXObjectIDPropertyAlreadyInUse> {

	// registration //////////////////////////////////////////////////////////////////////////////

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {
		public FrontendExceptionTypeRegistration() {
		}

		/**
		 * Returns a new instance on each call, bound to the given manager; outside code cannot
		 * call the private constructor.
		 */
		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETObjectIDPropertyAlreadyInUse(frontendTypeManager);
		}
	}

	
	private FETObjectIDPropertyAlreadyInUse(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
		protected Class<EXObjectIDPropertyAlreadyInUse> getConcreteRepositoryExceptionType() {
		return EXObjectIDPropertyAlreadyInUse.class;
	}

	protected String getExceptionMessage(
			PresentationContext presentationContext, final EXObjectIDPropertyAlreadyInUse exception) {

		final String exceptionMessage;
		// Only whether this is null matters; no detail of the existing object goes into the
		// message.
		IRepositoryObjectSample objectWithSameProperty = exception.getExistingObjectWithSameProperty();

		// A non-null object selects the ByExistingObject text, and a null one selects the general
		// text; both are looked up in the presentation context's locale.
		if (objectWithSameProperty != null) {
			exceptionMessage = Messages.getString("EXTransactionExecution.ObjectIDPropertyAlreadyInUseByExistingObject", presentationContext.getLocale());
		} else {
			exceptionMessage = Messages.getString("EXTransactionExecution.ObjectIDPropertyAlreadyInUse", presentationContext.getLocale());
		}

		return exceptionMessage;
	}
}
