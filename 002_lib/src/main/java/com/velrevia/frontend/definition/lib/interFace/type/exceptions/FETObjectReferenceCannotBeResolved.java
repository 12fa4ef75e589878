/*
 * Builds the localized message for a repository EXObjectReferenceCannotBeResolved exception from
 * the reference it carries. The reference's object type ID is used twice: once to find the object
 * type and its frontend label, and once to render the reference's object ID as text. The message
 * then lists a header, the object type label and the ID text in that order. The frontend type
 * manager, handed in through the nested registration class, supplies the repository type manager,
 * the frontend type and the ID rendering.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;

public class FETObjectReferenceCannotBeResolved extends AbstractFrontendRepositoryAccessExceptionType<EXObjectReferenceCannotBeResolved> {

	// registration //////////////////////////////////////////////////////////////////////////////

	public static class FrontendExceptionTypeRegistration
		implements IFrontendExceptionTypeRegistration {

		public FrontendExceptionTypeRegistration() {
			// nothing to do
		}

		/**
		 * Returns a new instance on each call, tied to the given manager; the private constructor
		 * leaves this nested class as the route to one.
		 */
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETObjectReferenceCannotBeResolved(frontendTypeManager);
		}
	}
	
	
	private FETObjectReferenceCannotBeResolved(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXObjectReferenceCannotBeResolved> getConcreteRepositoryExceptionType() {
		return EXObjectReferenceCannotBeResolved.class;
	}

	protected String getExceptionMessage(
			PresentationContext presentationContext, final EXObjectReferenceCannotBeResolved exception) {

		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();

		final IRepositoryObjectReference objectReference = exception.getObjectReference();
		// Both the type ID and the object ID are read from the reference itself, so the message
		// describes the referenced object.
		final IRepositoryObjectTypeID objectTypeID = objectReference.getObjectTypeID();
		final IRepositoryObjectType objectType = repositoryTypeManager.getObjectType(objectTypeID);
		// The repository object type is mapped to its frontend form, because the label is held by
		// the frontend type.
		final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType(objectType);
		final IFrontendLabel labelObjectType = frontendObjectType.getLabel();

		IRepositoryPropertySetSample objectId = objectReference.getObjectID();
		// The same type ID that produced the label is passed here, so the ID text is rendered in
		// terms of the referenced type.
		String objectIDAsString = FrontendExceptionTypes.getObjectIDAsString(objectId, objectTypeID, frontendTypeManager, presentationContext);

		// The pieces are appended without separators: header, then the object type caption and
		// label, then the object ID caption and ID text; any spacing comes from the message
		// strings.
		final String exceptionMessage = new StringBuilder()
				.append(Messages.getString("EXTransactionExecution.ObjectReferenceCannotBeResolved", presentationContext.getLocale()))
				.append(Messages.getString("LABEL.ObjectType", presentationContext.getLocale())).append(labelObjectType.getText())
				.append(Messages.getString("LABEL.RepositoryObjectID", presentationContext.getLocale())).append(objectIDAsString)
				.toString();

		return exceptionMessage;
	}
}
