/*
 * Maps EXMissingParent to a frontend exception type whose message is the localized text for one
 * key followed by a newline; unlike the other types here, it can be built through its public
 * constructor as well as through the nested registration factory.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXMissingParent;

public class FETMissingParent extends AbstractFrontendRepositoryAccessExceptionType<EXMissingParent> {
	
	/**
	 * Factory that builds this type for a given frontend type manager.
	 */
	public static class FrontendExceptionTypeRegistration
			implements
			IFrontendExceptionTypeRegistration {
		
		@Override
		public IFrontendExceptionType createFrontendExceptionType(
				final IFrontendTypeManager frontendTypeManager) {
			return new FETMissingParent(frontendTypeManager);
		}
	}
	
	/**
	 * Public here, so callers can create the type directly, not only through the registration
	 * factory.
	 */
	public FETMissingParent(
			final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
	
	@Override
	protected Class<EXMissingParent> getConcreteRepositoryExceptionType() {
		return EXMissingParent.class;
	}
	
	@Override
	protected String getExceptionMessage(
			final PresentationContext presentationContext,
			final EXMissingParent exception) {
		// The newline is appended to the localized text, so the message always ends in a line
		// break whatever the locale.
		String exceptionMessage = Messages.getString("EXMissingParent", presentationContext.getLocale()) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
			
		return exceptionMessage;
	}
}
