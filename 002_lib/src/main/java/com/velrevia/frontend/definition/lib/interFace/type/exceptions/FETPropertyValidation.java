/*
 * Maps a repository property validation exception to a frontend message by handing off to the
 * frontend exception built for the data validation exception it wraps.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.exception.IFrontendException;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.exceptions.EXPropertyValidation;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException;

public class FETPropertyValidation extends AbstractFrontendRepositoryAccessExceptionType<EXPropertyValidation>{

	/**
	 * Creates the instance for the given type manager; the constructor is private, so creation
	 * goes through this factory.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETPropertyValidation(frontendTypeManager);
		}

	}
	
	private FETPropertyValidation(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	protected Class<EXPropertyValidation> getConcreteRepositoryExceptionType() {
		return EXPropertyValidation.class;
	}
	
	protected String getExceptionMessage(PresentationContext presentationContext, EXPropertyValidation exception) {
		
		IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();				
		// No text of its own is added: the returned message is exactly what the frontend exception
		// for the causing validation exception produces for the same presentation context.
		DataValidationException dataValidationException = exception.getCausingDataValidationException();
		IFrontendException frontendException = frontendTypeManager.getFrontendException(dataValidationException);
		return frontendException.getExceptionMessage(presentationContext);

	}
}
