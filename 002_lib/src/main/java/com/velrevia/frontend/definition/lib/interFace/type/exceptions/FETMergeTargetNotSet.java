/*
 * Maps EXMergeTargetNotSet to a frontend exception type whose message is the localized text for
 * one key; the private constructor is reached through the nested registration factory, and the
 * exception class is reported to the base class.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXMergeTargetNotSet;

public class FETMergeTargetNotSet extends AbstractFrontendRepositoryAccessExceptionType<EXMergeTargetNotSet> {
	
	/**
	 * Creates the exception type for the frontend type manager it is given; this is how code
	 * outside the class gets an instance.
	 */
	public static class FrontendExceptionTypeRegistration
			implements
			IFrontendExceptionTypeRegistration {
		
		@Override
		public IFrontendExceptionType createFrontendExceptionType(
				final IFrontendTypeManager frontendTypeManager) {
			return new FETMergeTargetNotSet(frontendTypeManager);
		}
	}
	
	private FETMergeTargetNotSet(
			final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
	
	@Override
	protected Class<EXMergeTargetNotSet> getConcreteRepositoryExceptionType() {
		return EXMergeTargetNotSet.class;
	}
	
	@Override
	protected String getExceptionMessage(
			final PresentationContext presentationContext,
			final EXMergeTargetNotSet exception) {
		// Only the locale of the presentation context affects the result; the exception itself is
		// not read.
		return Messages.getString("EXMergeTargetNotSet", presentationContext.getLocale());
	}
	
}
