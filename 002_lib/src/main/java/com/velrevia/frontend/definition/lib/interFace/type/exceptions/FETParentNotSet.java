/*
 * Turns a repository EXParentNotSet exception into a message for the frontend. Instances are
 * created through the nested registration class, because the constructor is private. That class
 * passes the frontend type manager on to the base class. getConcreteRepositoryExceptionType
 * returns the exception class that matches the generic argument, so the two must be kept in step.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXParentNotSet;

public class FETParentNotSet extends
        AbstractFrontendRepositoryAccessExceptionType<EXParentNotSet> {

    public static class FrontendExceptionTypeRegistration implements
            IFrontendExceptionTypeRegistration {

        @Override
		public IFrontendExceptionType createFrontendExceptionType(
                IFrontendTypeManager frontendTypeManager) {
            return new FETParentNotSet(frontendTypeManager);
        }
    }

    private FETParentNotSet(final IFrontendTypeManager frontendTypeManager) {
        super(frontendTypeManager);
    }

    @Override
    protected Class<EXParentNotSet> getConcreteRepositoryExceptionType() {
        return EXParentNotSet.class;
    }

    @Override
    protected String getExceptionMessage(
            final PresentationContext presentationContext,
            final EXParentNotSet exception) {

        // The text depends only on the locale from the presentation context. No field of the
        // exception is read, so every EXParentNotSet shows the same text in a given language.
        String exceptionMessage = Messages.getString("EXParentNotSet", presentationContext.getLocale()); //$NON-NLS-1$

        return exceptionMessage;
    }
}
