/*
 * Builds the localized user message for a repository exception reporting that an attribute set
 * reference of an object could not be resolved. The constructor is private, so the registration
 * class is the only way to get an instance. The text maps the exception's object type and
 * attribute set type IDs through the repository type manager to frontend types. Their labels,
 * together with a formatted object ID, are appended after fixed resource strings.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendAttributeSetType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.transactions.exceptions.EXAttributeSetReferenceCannotBeResolved;

public class FETAttributeSetReferenceCannotBeResolved extends AbstractFrontendRepositoryAccessExceptionType<EXAttributeSetReferenceCannotBeResolved> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETAttributeSetReferenceCannotBeResolved(frontendTypeManager);
		}
	}

	private FETAttributeSetReferenceCannotBeResolved(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXAttributeSetReferenceCannotBeResolved> getConcreteRepositoryExceptionType() {
		return EXAttributeSetReferenceCannotBeResolved.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXAttributeSetReferenceCannotBeResolved exception) {
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		// The repository type manager turns the IDs carried by the exception into type objects,
		// which the frontend type manager then maps to labelled frontend types.
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();

		final IRepositoryObjectTypeID objectTypeID = exception.getObjectTypeID();
		final IRepositoryObjectType objectType = repositoryTypeManager.getObjectType(objectTypeID);
		final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType(objectType);
		final IFrontendLabel labelObjectType = frontendObjectType.getLabel();

		// The attribute set type is looked up on the object type resolved above, so the
		// exception's attribute set type ID is resolved within that object type.
		final IRepositoryAttributeSetType asType = objectType.getAttributeSetType(exception.getAsTypeID());
		final IFrontendAttributeSetType frontendASType = frontendTypeManager.getFrontendAttributeSetType(asType);
		final IFrontendLabel labelASType = frontendASType.getLabel();

		IRepositoryPropertySetSample objectId = exception.getObjectID();
		// Formatting the object ID needs its object type ID and the presentation context, which
		// are passed on to the shared helper.
		String objectIDAsString = FrontendExceptionTypes.getObjectIDAsString(objectId, objectTypeID, frontendTypeManager, presentationContext);

		// Parts are joined with no separator added here: header, attribute set type prefix and
		// label, object type prefix and label, then object ID prefix and text; any spacing must
		// come from the resource strings.
		String exceptionMessage = Messages.getString("EXTransactionExecution.AttributeSetReferenceCannotBeResolved", presentationContext.getLocale()) //$NON-NLS-1$
				+ Messages.getString("LABEL.AttributeSetType", presentationContext.getLocale()) + labelASType.getText() //$NON-NLS-1$
				+ Messages.getString("LABEL.ObjectType", presentationContext.getLocale()) + labelObjectType.getText() //$NON-NLS-1$
				+ Messages.getString("LABEL.RepositoryObjectID", presentationContext.getLocale()) + objectIDAsString; //$NON-NLS-1$

		return exceptionMessage;
	}
}
