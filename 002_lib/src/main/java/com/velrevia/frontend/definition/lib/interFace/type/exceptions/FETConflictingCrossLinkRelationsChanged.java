/*
 * Supplies the localized message for a repository exception from the import/export package
 * reporting that conflicting cross-link relations changed; instances come only from the nested
 * registration class.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXConflictingCrossLinkRelationsChanged;

public class FETConflictingCrossLinkRelationsChanged extends AbstractFrontendRepositoryAccessExceptionType<EXConflictingCrossLinkRelationsChanged> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETConflictingCrossLinkRelationsChanged(frontendTypeManager);
		}
	}

	private FETConflictingCrossLinkRelationsChanged(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXConflictingCrossLinkRelationsChanged> getConcreteRepositoryExceptionType() {
		return EXConflictingCrossLinkRelationsChanged.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXConflictingCrossLinkRelationsChanged exception) {
		// Only the presentation context's locale is used, and the exception's contents are
		// ignored. Unlike the transaction exception types, this resource key has no prefix before
		// the exception name, so it must match the bundle entry exactly.
		String exceptionMessage = Messages.getString("EXConflictingCrossLinkRelationsChanged", presentationContext.getLocale()); //$NON-NLS-1$
		return exceptionMessage;
	}
}
