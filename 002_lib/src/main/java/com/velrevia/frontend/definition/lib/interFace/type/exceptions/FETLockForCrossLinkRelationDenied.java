/*
 * Maps the repository exception EXLockForCrossLinkRelationDenied to a frontend exception type that
 * produces a message for the user in the locale of a presentation context. The constructor is
 * private, so instances come from the nested registration factory, which passes the frontend type
 * manager to the abstract base. The class gives the base the concrete exception class it handles,
 * and getExceptionMessage joins the localized denial text with the lock details that
 * FrontendExceptionTypes builds from the exception.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockForCrossLinkRelationDenied;

public class FETLockForCrossLinkRelationDenied extends
		AbstractFrontendRepositoryAccessExceptionType<EXLockForCrossLinkRelationDenied> {
	
	/**
	 * Factory for this exception type: the constructor is private, so this is how code outside the
	 * class gets an instance bound to a given frontend type manager.
	 */
	public static class FrontendExceptionTypeRegistration
			implements
			IFrontendExceptionTypeRegistration {
		
		@Override
		public IFrontendExceptionType createFrontendExceptionType(
				final IFrontendTypeManager frontendTypeManager) {
			return new FETLockForCrossLinkRelationDenied(frontendTypeManager);
		}
	}
	
	private FETLockForCrossLinkRelationDenied(
			final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
	
	@Override
	protected Class<EXLockForCrossLinkRelationDenied> getConcreteRepositoryExceptionType() {
		return EXLockForCrossLinkRelationDenied.class;
	}
	
	@Override
	protected String getExceptionMessage(
			final PresentationContext presentationContext,
			final EXLockForCrossLinkRelationDenied exception) {
		// The text is looked up by key for the locale of the presentation context, so the same
		// exception reads differently per locale.
		String exceptionMessage = Messages.getString("EXLockForCrossLinkRelationDenied",
				presentationContext.getLocale());
				
		// The lock details are concatenated directly, with no separator, so any spacing or line
		// break between the two parts has to come from the localized text or from the lock
		// information string.
		return exceptionMessage + FrontendExceptionTypes.getLockInformationAsMessage(exception);
	}
}
