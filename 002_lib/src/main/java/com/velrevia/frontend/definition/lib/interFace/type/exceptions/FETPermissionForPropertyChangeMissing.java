/*
 * Produces the frontend message for a repository exception raised when permission to change a
 * property is missing. The nested registration class creates the instance through the private
 * constructor and passes the frontend type manager on. getConcreteRepositoryExceptionType returns
 * the matching exception class. The message combines a fixed localized headline, the shared
 * detailed-permission text and the exception's user hints.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissionForPropertyChangeMissing;

public class FETPermissionForPropertyChangeMissing extends
        AbstractFrontendRepositoryAccessExceptionType<EXPermissionForPropertyChangeMissing> {

    public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

        @Override
		public IFrontendExceptionType createFrontendExceptionType(
                IFrontendTypeManager frontendTypeManager) {
            return new FETPermissionForPropertyChangeMissing(
                    frontendTypeManager);
        }
    }

    private FETPermissionForPropertyChangeMissing(
            final IFrontendTypeManager frontendTypeManager) {
        super(frontendTypeManager);
    }

    @Override
    protected Class<EXPermissionForPropertyChangeMissing> getConcreteRepositoryExceptionType() {
        return EXPermissionForPropertyChangeMissing.class;
    }

    @Override
    protected String getExceptionMessage(
            final PresentationContext presentationContext,
            final EXPermissionForPropertyChangeMissing exception) {

        // Only the locale is taken from the presentation context. The headline does not name the
        // property, so any detail about it reaches the user only through the exception's hints,
        // which are appended last.
        String exceptionMessage = Messages.getString(
                "EXPermissionForPropertyChangeMissing", presentationContext.getLocale()) //$NON-NLS-1$
                + "\n" //$NON-NLS-1$
                + Messages.getString("EXPermissionMissing.DetailedMessage", presentationContext.getLocale()) //$NON-NLS-1$
                + StringUtil.concatWithLineBreaks(exception.getLocalizedUserHints(),true);

        return exceptionMessage;
    }

}
