/*
 * Builds the frontend message for a repository permission exception about an operation on a single
 * object. The exception supplies a repository object sample and an ObjectOperation. The frontend
 * type manager held by the base class turns the sample into a display label, and the operation
 * selects which localized headline receives that label. The headline is followed by the shared
 * detailed-permission text and the exception's user hints. Instances come from the nested
 * registration class through the private constructor.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissonForObjectOperationMissing;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.ObjectOperation;

import org.eclipse.osgi.util.NLS;

public class FETPermissionForObjectOperationMissing extends
        AbstractFrontendRepositoryAccessExceptionType<EXPermissonForObjectOperationMissing> {
    
    public static class FrontendExceptionTypeRegistration implements
    		IFrontendExceptionTypeRegistration {
    
    	@Override
		public IFrontendExceptionType createFrontendExceptionType(
    			IFrontendTypeManager frontendTypeManager) {
    		return new FETPermissionForObjectOperationMissing(
    				frontendTypeManager);
    	}
    }

    
    private FETPermissionForObjectOperationMissing(
            final IFrontendTypeManager frontendTypeManager) {
        super(frontendTypeManager);
    }

    @Override
    protected Class<EXPermissonForObjectOperationMissing> getConcreteRepositoryExceptionType() {
        return EXPermissonForObjectOperationMissing.class;
    }

    @Override
    protected String getExceptionMessage(
            final PresentationContext presentationContext,
            final EXPermissonForObjectOperationMissing exception) {

        String exceptionMessage = null;

        final IRepositoryObjectSample repositoryObjectSample = exception
                .getRepositoryObjectSample();

        final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
        // The label is resolved once, before the switch, because each of the four named operations
        // inserts it into its headline.
        final String labelObject = frontendTypeManager.getLabelForObject(
                repositoryObjectSample, presentationContext).getText();

        // Each named operation picks its own key and binds the object label into it with NLS.bind.
        // NLS.bind substitutes the label for the first placeholder of the localized text, so a
        // template containing {0} shows the label there. A newline is then added so the detailed
        // text starts on a new line.
        switch (exception.getObjectOperation()) {
        case CREATE:
            exceptionMessage = NLS.bind(Messages.getString(
                    "EXPermissionForCreatingObjectMissing", presentationContext.getLocale()), labelObject) //$NON-NLS-1$
                    + "\n"; //$NON-NLS-1$
            break;
        case MODIFY:
            exceptionMessage = NLS.bind(Messages.getString(
                    "EXPermissionForModifyingObjectMissing", presentationContext.getLocale()), labelObject) //$NON-NLS-1$
                    + "\n"; //$NON-NLS-1$
            break;
        // DELTE is the constant name as declared in ObjectOperation; it selects the deleting key.
        case DELTE:
            exceptionMessage = NLS.bind(Messages.getString(
                    "EXPermissionForDeletingObjectMissing", presentationContext.getLocale()), labelObject) //$NON-NLS-1$
                    + "\n"; //$NON-NLS-1$
            break;
        case MOVE:
            exceptionMessage = NLS.bind(Messages.getString(
                    "EXPermissionForMovingObjectMissing", presentationContext.getLocale()), labelObject) //$NON-NLS-1$
                    + "\n"; //$NON-NLS-1$
            break;
        default:
            break;

        }
        // This is the shared tail for every named operation: the detailed-permission text followed
        // directly by the exception's hints, with no separator added between them.
        exceptionMessage += Messages.getString("EXPermissionMissing.DetailedMessage", presentationContext.getLocale()) //$NON-NLS-1$
                + StringUtil.concatWithLineBreaks(exception.getLocalizedUserHints(),true);

        return exceptionMessage;
    }

}
