/*
 * Supplies the frontend message for a related object that could not be matched; only the
 * presentation context's locale affects the result, never the exception's contents.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXRelatedObjectNotMatched;

public class FETRelatedObjectNotMatched extends AbstractFrontendRepositoryAccessExceptionType<EXRelatedObjectNotMatched>{

	/**
	 * Factory for this type; it is the only caller of the private constructor and passes the
	 * frontend type manager through.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETRelatedObjectNotMatched(frontendTypeManager);
		}

	}
	
	private FETRelatedObjectNotMatched(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	protected Class<EXRelatedObjectNotMatched> getConcreteRepositoryExceptionType() {
		return EXRelatedObjectNotMatched.class;	
	}
	
	protected String getExceptionMessage(PresentationContext presentationContext, EXRelatedObjectNotMatched exception) {
		// One localized text is looked up by a fixed key, with no labels or IDs appended.
		return Messages.getString("EXRelatedObjectNotMatched", presentationContext.getLocale()); //$NON-NLS-1$
	}
}
