/*
 * Builds the frontend message for a repository transaction exception stating that a property
 * sample cannot be of a given type. The exception provides an object type ID and a property type
 * ID. These are resolved through the repository type manager into the object type, its
 * attribute-set type and the property type. The frontend type manager then supplies labels for the
 * property type and the object type. The message is a localized headline followed by the captioned
 * property type label and related object type label.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.transactions.exceptions.EXPropertySampleCannotBeOfType;

public class FETPropertySampleCannotBeOfType extends
        AbstractFrontendRepositoryAccessExceptionType<EXPropertySampleCannotBeOfType> {

    public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

        @Override
		public IFrontendExceptionType createFrontendExceptionType(
                IFrontendTypeManager frontendTypeManager) {
            return new FETPropertySampleCannotBeOfType(
                    frontendTypeManager);
        }
    }

    private FETPropertySampleCannotBeOfType(
            final IFrontendTypeManager frontendTypeManager) {
        super(frontendTypeManager);
    }

    @Override
    protected Class<EXPropertySampleCannotBeOfType> getConcreteRepositoryExceptionType() {
        return EXPropertySampleCannotBeOfType.class;
    }

    @Override
    protected String getExceptionMessage(
            final PresentationContext presentationContext,
            final EXPropertySampleCannotBeOfType exception) {

        // Unlike the property-reference type, both IDs come straight from the exception rather
        // than from a reference, and no object ID is shown.
        final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
        final IRepositoryTypeManagerRO typeManager = frontendTypeManager
                .getRepositoryTypeManager();

        final IRepositoryObjectTypeID objectTypeID = exception
                .getObjectTypeID();
        final IRepositoryObjectType objectType = typeManager
                .getObjectType(objectTypeID);
        // exception.getPropertyTypeID() is read twice. The first call picks the attribute-set type
        // that holds the property type, and the second gets the property type from that set.
        final IRepositoryAttributeSetType asType = objectType
                .getAttributeSetType(exception.getPropertyTypeID());
        final IRepositoryPropertyType propType = asType
                .getPropertyType(exception.getPropertyTypeID());
        final IFrontendLabel labelPropType = frontendTypeManager
                .getFrontendPropertyType(propType).getLabel();
        final IFrontendLabel labelObjectType = frontendTypeManager
                .getFrontendObjectType(objectType).getLabel();
        // The order is headline, property type caption, property label, related object type
        // caption, object type label. No separators are inserted between these parts here.
        final String exceptionMessage = Messages
                .getString("EXTransactionExecution.PropertySampleCannotBeOfType", presentationContext.getLocale()) //$NON-NLS-1$
                + Messages.getString("LABEL.PropertyType",
                        presentationContext.getLocale())
                + labelPropType.getText()
                + Messages.getString("LABEL.relatedObjectType",
                        presentationContext.getLocale())
                + labelObjectType.getText();

        return exceptionMessage;
    }

}
