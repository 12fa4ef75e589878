/*
 * Renders the repository's ID lock missing exception as a single localized line ending in a
 * newline; nothing from the exception itself is added to the text.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXIDLockMissing;

public class FETIDLockMissing extends AbstractFrontendRepositoryAccessExceptionType<EXIDLockMissing> {

	/**
	 * Factory that the registration mechanism invokes with the frontend type manager; the
	 * constructor is private.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETIDLockMissing(frontendTypeManager);
		}
	}

	private FETIDLockMissing(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXIDLockMissing> getConcreteRepositoryExceptionType() {
		return EXIDLockMissing.class;
	}


	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXIDLockMissing exception) {
		// Only the localized heading is returned, followed by a newline; the exception parameter
		// is not read.
		final String exceptionMessage = Messages.getString("EXIDLockDenied", presentationContext.getLocale()) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
		return exceptionMessage;
	}

}
