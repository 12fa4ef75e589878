/*
 * Renders the repository's lock denied exception as a localized heading followed by the lock
 * details that FrontendExceptionTypes.getLockInformationAsMessage formats from the exception.
 * Instances come only from the nested registration, which passes in the frontend type manager.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;

public class FETLockDenied extends AbstractFrontendRepositoryAccessExceptionType<EXLockDenied> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETLockDenied(frontendTypeManager);
		}
	}

	private FETLockDenied(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	/**
	 * Tells the base class which repository exception class this type renders.
	 */
	@Override
	protected Class<EXLockDenied> getConcreteRepositoryExceptionType() {
		return EXLockDenied.class;
	}


	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXLockDenied exception) {
		// The heading ends in a newline so the appended lock information begins on the next line.
		String exceptionMessage = Messages.getString("EXLockDenied", presentationContext.getLocale()) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

		exceptionMessage += FrontendExceptionTypes.getLockInformationAsMessage(exception);
		return exceptionMessage;
	}
}
