/*
 * Maps a repository EXPermissionDenied exception to a frontend message built only from the
 * exception's localized user hints. The nested registration class creates the instance through the
 * private constructor and passes the frontend type manager to the base class.
 * getConcreteRepositoryExceptionType returns the exception class that matches the generic
 * argument.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissionDenied;

public class FETPermissionDenied extends AbstractFrontendRepositoryAccessExceptionType<EXPermissionDenied> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETPermissionDenied(frontendTypeManager);
		}
	}

	private FETPermissionDenied(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXPermissionDenied> getConcreteRepositoryExceptionType() {
		return EXPermissionDenied.class;
	}

	@Override
	protected String getExceptionMessage(PresentationContext presentationContext, EXPermissionDenied exception) {

		// No key from Messages is used and the presentation context is ignored. The text is
		// whatever StringUtil.concatWithLineBreaks makes of the hints the exception already
		// carries.
		String exceptionMessage = StringUtil.concatWithLineBreaks(exception.getLocalizedUserHints(), true);

		return exceptionMessage;
	}

}
