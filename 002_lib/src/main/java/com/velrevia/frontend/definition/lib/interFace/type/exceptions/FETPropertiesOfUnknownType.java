/*
 * Formats the frontend message for a repository import/export exception that carries an unknown
 * property type ID. The message shows that ID's canonical string rather than a label, so no lookup
 * through the frontend type manager is needed. The nested registration class creates the instance
 * through the private constructor, and getConcreteRepositoryExceptionType returns the matching
 * exception class.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXPropertiesOfUnknownType;

import org.eclipse.osgi.util.NLS;

public class FETPropertiesOfUnknownType extends
        AbstractFrontendRepositoryAccessExceptionType<EXPropertiesOfUnknownType> {

	public static class FrontendExceptionTypeRegistration implements
			IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(
				IFrontendTypeManager frontendTypeManager) {
			return new FETPropertiesOfUnknownType(
					frontendTypeManager);
		}
	}


	private FETPropertiesOfUnknownType(
            final IFrontendTypeManager frontendTypeManager) {
        super(frontendTypeManager);
    }

    @Override
    protected Class<EXPropertiesOfUnknownType> getConcreteRepositoryExceptionType() {
        return EXPropertiesOfUnknownType.class;
    }

    @Override
    protected String getExceptionMessage(
            final PresentationContext presentationContext,
            final EXPropertiesOfUnknownType exception) {

        // NLS.bind puts the canonical string in place of the first placeholder in the localized
        // text. For example, a template containing {0} gets the ID string in that position.
        final String propertyTypeAsCanonicalString = exception
                .getUnknownPropertyTypeID().toCanonicalString();
        final String exceptionMessage = NLS.bind(
                Messages.getString("EXPropertiesOfUnknownType", presentationContext.getLocale()), //$NON-NLS-1$
                propertyTypeAsCanonicalString);

        return exceptionMessage;
    }

}
