/*
 * Supplies the fixed localized message for an import error in which a parent was not imported; no
 * detail from the exception is used. The nested registration class creates the instance through
 * the private constructor.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXParentNotImported;

public class FETParentNotImported extends AbstractFrontendRepositoryAccessExceptionType<EXParentNotImported> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETParentNotImported(frontendTypeManager);
		}
	}

	private FETParentNotImported(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXParentNotImported> getConcreteRepositoryExceptionType() {
		return EXParentNotImported.class;
	}

	/**
	 * The exception argument is ignored, so every occurrence yields the same text for a given
	 * locale. The string is returned as looked up, with no placeholders bound.
	 */
	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXParentNotImported exception) {

		return Messages.getString("EXParentNotImported", presentationContext.getLocale());//$NON-NLS-1$
	}
}
