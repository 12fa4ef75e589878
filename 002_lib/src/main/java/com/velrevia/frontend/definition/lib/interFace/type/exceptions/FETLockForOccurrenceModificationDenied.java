/*
 * Maps EXLockForOccurrenceModificationDenied to a frontend message made of fixed localized text
 * followed by the lock details that FrontendExceptionTypes derives from the exception. The nested
 * registration factory creates instances with the frontend type manager, which goes to the base
 * class through the private constructor. getConcreteRepositoryExceptionType tells the base class
 * which exception class this type handles.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockForOccurrenceModificationDenied;

public class FETLockForOccurrenceModificationDenied extends
		AbstractFrontendRepositoryAccessExceptionType<EXLockForOccurrenceModificationDenied> {
	
	/**
	 * Factory for this type; it is the way to reach the private constructor from outside the
	 * class.
	 */
	public static class FrontendExceptionTypeRegistration
			implements
			IFrontendExceptionTypeRegistration {
		
		@Override
		public IFrontendExceptionType createFrontendExceptionType(
				final IFrontendTypeManager frontendTypeManager) {
			return new FETLockForOccurrenceModificationDenied(frontendTypeManager);
		}
	}
	
	private FETLockForOccurrenceModificationDenied(
			final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
	
	@Override
	protected Class<EXLockForOccurrenceModificationDenied> getConcreteRepositoryExceptionType() {
		return EXLockForOccurrenceModificationDenied.class;
	}
	
	@Override
	protected String getExceptionMessage(
			final PresentationContext presentationContext,
			final EXLockForOccurrenceModificationDenied exception) {
		// The newline added after the localized text puts the lock details appended next on their
		// own line.
		String exceptionMessage = Messages.getString("EXLockForOccurrenceModificationDenied",
				presentationContext.getLocale()) + "\n";
				
		exceptionMessage = exceptionMessage + FrontendExceptionTypes.getLockInformationAsMessage(exception);
		
		return exceptionMessage;
	}
	
}
