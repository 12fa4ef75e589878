/*
 * Maps EXLockForCrossLinkRelationMissing to a frontend exception type whose message is only the
 * localized text for its key; as with the other types here, instances come from the nested
 * registration factory because the constructor is private.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockForCrossLinkRelationMissing;

public class FETLockForCrossLinkRelationMissing extends
		AbstractFrontendRepositoryAccessExceptionType<EXLockForCrossLinkRelationMissing> {
	
	/**
	 * Creates the exception type for the frontend type manager it is given; this is the only route
	 * to the private constructor from outside the class.
	 */
	public static class FrontendExceptionTypeRegistration
			implements
			IFrontendExceptionTypeRegistration {
		
		@Override
		public IFrontendExceptionType createFrontendExceptionType(
				final IFrontendTypeManager frontendTypeManager) {
			return new FETLockForCrossLinkRelationMissing(frontendTypeManager);
		}
	}
	
	private FETLockForCrossLinkRelationMissing(
			final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
	
	@Override
	protected Class<EXLockForCrossLinkRelationMissing> getConcreteRepositoryExceptionType() {
		// Tells the base class which repository exception class this frontend type handles.
		return EXLockForCrossLinkRelationMissing.class;
	}
	
	@Override
	protected String getExceptionMessage(
			final PresentationContext presentationContext,
			final EXLockForCrossLinkRelationMissing exception) {
		// The exception argument is not read: every instance of this exception gets the same text
		// for a given locale.
		return Messages.getString("EXLockForCrossLinkRelationMissing", presentationContext.getLocale());
	}
}
