/*
 * Maps EXMissingObject to a frontend exception type whose message is the localized text for one
 * key; instances come from the nested registration factory because the constructor is private, and
 * the exception class is reported to the base class.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXMissingObject;

public class FETMissingObject extends AbstractFrontendRepositoryAccessExceptionType<EXMissingObject> {
	
	/**
	 * Creates the exception type for the frontend type manager it is given; this is how code
	 * outside the class reaches the private constructor.
	 */
	public static class FrontendExceptionTypeRegistration
			implements
			IFrontendExceptionTypeRegistration {
		
		@Override
		public IFrontendExceptionType createFrontendExceptionType(
				final IFrontendTypeManager frontendTypeManager) {
			return new FETMissingObject(frontendTypeManager);
		}
	}
	
	private FETMissingObject(
			final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
	
	@Override
	protected Class<EXMissingObject> getConcreteRepositoryExceptionType() {
		return EXMissingObject.class;
	}
	
	@Override
	protected String getExceptionMessage(
			final PresentationContext presentationContext,
			final EXMissingObject exception) {
		// The text depends only on the locale; nothing in the exception instance is used.
		return Messages.getString("EXMissingObject", presentationContext.getLocale());
	}
	
}
