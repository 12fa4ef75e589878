/*
 * Supplies the frontend message for a related object that was not imported; the message is a
 * single localized text and uses nothing from the exception itself.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXRelatedObjectNotImported;

public class FETRelatedObjectNotImported extends AbstractFrontendRepositoryAccessExceptionType<EXRelatedObjectNotImported>{

	/**
	 * Creates the instance with the given type manager, which the private constructor passes on to
	 * the base class.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETRelatedObjectNotImported(frontendTypeManager);
		}

	}
	
	private FETRelatedObjectNotImported(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	protected Class<EXRelatedObjectNotImported> getConcreteRepositoryExceptionType() {
		return EXRelatedObjectNotImported.class;
	}
	
	protected String getExceptionMessage(PresentationContext presentationContext, EXRelatedObjectNotImported exception) {
		// The exception argument is ignored, so every occurrence yields the same text for a given
		// locale.
		return Messages.getString("EXRelatedObjectNotImported", presentationContext.getLocale()); //$NON-NLS-1$
	}
}
