/*
 * Renders the repository's ID lock denied exception as a localized heading line followed by lock
 * details. The shared helper in FrontendExceptionTypes formats the details from the exception, so
 * this class supplies only the heading and its exception class.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXIDLockDenied;

public class FETIDLockDenied extends AbstractFrontendRepositoryAccessExceptionType<EXIDLockDenied> {

	/**
	 * Factory called with the frontend type manager; the private constructor leaves this as the
	 * only way to create an instance.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETIDLockDenied(frontendTypeManager);
		}
	}

	private FETIDLockDenied(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXIDLockDenied> getConcreteRepositoryExceptionType() {
		return EXIDLockDenied.class;
	}


	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXIDLockDenied exception) {
		// The newline ends the heading so the lock information starts on its own line.
		String exceptionMessage = Messages.getString("EXIDLockDenied", presentationContext.getLocale()) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

		exceptionMessage += FrontendExceptionTypes.getLockInformationAsMessage(exception);
		return exceptionMessage;
	}

}
