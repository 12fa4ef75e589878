/*
 * Produces the frontend message for a repository exception raised when permission to change an
 * object's type category is missing. The nested registration class builds the instance through the
 * private constructor with the frontend type manager. getConcreteRepositoryExceptionType returns
 * the matching exception class. The only data taken from the exception are its localized user
 * hints.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissionForObjectTypeCategoryChangeMissing;

public class FETPermissionForObjectTypeCategoryChangeMissing extends
        AbstractFrontendRepositoryAccessExceptionType<EXPermissionForObjectTypeCategoryChangeMissing> {

	public static class FrontendExceptionTypeRegistration implements
			IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(
				IFrontendTypeManager frontendTypeManager) {
			return new FETPermissionForObjectTypeCategoryChangeMissing(
					frontendTypeManager);
		}
	}

	private FETPermissionForObjectTypeCategoryChangeMissing(
            final IFrontendTypeManager frontendTypeManager) {
        super(frontendTypeManager);
    }

    @Override
    protected Class<EXPermissionForObjectTypeCategoryChangeMissing> getConcreteRepositoryExceptionType() {
        return EXPermissionForObjectTypeCategoryChangeMissing.class;
    }

    @Override
    protected String getExceptionMessage(
            final PresentationContext presentationContext,
            final EXPermissionForObjectTypeCategoryChangeMissing exception) {

        // The order is headline, newline, the shared detailed-permission text, then the hints. The
        // property-change and cross-link types use the same layout and the same detailed key, so
        // changing that key's text affects all of them.
        String exceptionMessage = Messages
                .getString("EXPermissionForObjectTypeCategoryChangeMissing", presentationContext.getLocale()) //$NON-NLS-1$
                + "\n" //$NON-NLS-1$
                + Messages.getString("EXPermissionMissing.DetailedMessage", presentationContext.getLocale()) //$NON-NLS-1$
                + StringUtil.concatWithLineBreaks(exception.getLocalizedUserHints(),true);

        return exceptionMessage;
    }

}
