/*
 * Builds a detailed frontend message for a repository transaction exception whose property
 * reference cannot be resolved. Starting from the reference, it goes from the object reference's
 * type ID to the repository object type. From there it finds the attribute-set type and the
 * property type for the property type ID. The frontend type manager then supplies labels for the
 * object type and the property type, and FrontendExceptionTypes.getObjectIDAsString formats the
 * object ID. The message joins a localized headline with captioned property type, object type and
 * object ID parts.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.transactions.exceptions.EXPropertyReferenceCannotBeResolved;

public class FETPropertyReferenceCannotBeResolved extends
        AbstractFrontendRepositoryAccessExceptionType<EXPropertyReferenceCannotBeResolved> {

    public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

        @Override
		public IFrontendExceptionType createFrontendExceptionType(
                IFrontendTypeManager frontendTypeManager) {
            return new FETPropertyReferenceCannotBeResolved(
                    frontendTypeManager);
        }
    }

    private FETPropertyReferenceCannotBeResolved(
            final IFrontendTypeManager frontendTypeManager) {
        super(frontendTypeManager);
    }

    @Override
    protected Class<EXPropertyReferenceCannotBeResolved> getConcreteRepositoryExceptionType() {
        return EXPropertyReferenceCannotBeResolved.class;
    }

    @Override
    protected String getExceptionMessage(
            final PresentationContext presentationContext,
            final EXPropertyReferenceCannotBeResolved exception) {
        // The frontend type manager provides the frontend labels and, through
        // getRepositoryTypeManager, the repository type manager that turns IDs into types.
        final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
        final IRepositoryTypeManagerRO typeManager = frontendTypeManager
                .getRepositoryTypeManager();

        final IRepositoryPropertyReference propertyReference = exception
                .getPropertyReference();
        // The object type ID comes from the reference's object reference. It is needed both to
        // find the object type here and later to format the object ID for that type.
        final IRepositoryObjectTypeID objectTypeID = propertyReference
                .getObjectReference().getObjectTypeID();
        final IRepositoryObjectType objectType = typeManager
                .getObjectType(objectTypeID);
        final IFrontendObjectType frontendObjectType = frontendTypeManager
                .getFrontendObjectType(objectType);
        final IFrontendLabel labelObjectType = frontendObjectType.getLabel();

        final IRepositoryPropertyTypeID propertyTypeID = propertyReference
                .getPropertyTypeID();
        // The property type is found in two steps. The object type first yields the attribute-set
        // type that holds the property type ID, and that set then yields the property type itself.
        final IRepositoryAttributeSetType asType = objectType
                .getAttributeSetType(propertyTypeID);
        final IRepositoryPropertyType propertyType = asType
                .getPropertyType(propertyTypeID);
        final IFrontendPropertyType frontendPropertyType = frontendTypeManager
                .getFrontendPropertyType(propertyType);
        final IFrontendLabel labelPropType = frontendPropertyType.getLabel();

        // The object reference's ID is an IRepositoryPropertySetSample. The helper receives it
        // together with the object type ID, the frontend type manager and the presentation context
        // to produce its text.
        final IRepositoryPropertySetSample objectId = propertyReference
                .getObjectReference().getObjectID();
        final String objectIDAsString = FrontendExceptionTypes.getObjectIDAsString(
                objectId, objectTypeID, frontendTypeManager, presentationContext);

        // The parts follow a fixed order: headline, property type caption and label, object type
        // caption and label, object ID caption and text. No separators are added here, so any
        // spacing or punctuation between parts has to come from the localized strings themselves.
        final String exceptionMessage = Messages

        .getString("EXTransactionExecution.PropertyReferenceCannotBeResolved", presentationContext.getLocale()) //$NON-NLS-1$
                + Messages.getString("LABEL.PropertyType",
                        presentationContext.getLocale())
                + labelPropType.getText()
                + Messages.getString("LABEL.ObjectType",
                        presentationContext.getLocale())
                + labelObjectType.getText()
                + Messages.getString("LABEL.RepositoryObjectID",
                        presentationContext.getLocale()) + objectIDAsString;

        return exceptionMessage;
    }

}
