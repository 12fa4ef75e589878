/*
 * Produces the localized message for a repository exception refusing to delete an object that
 * takes part in a relation. The exception carries an object sample whose object type ID is
 * resolved to a frontend object type for the type label. The frontend type manager also supplies a
 * label for the object sample itself in the given presentation context. Instances come only from
 * the nested registration class.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.transactions.exceptions.EXCannotDeleteObjectPartOfRelation;

public class FETCannotDeleteObjectPartOfRelation extends AbstractFrontendRepositoryAccessExceptionType<EXCannotDeleteObjectPartOfRelation> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETCannotDeleteObjectPartOfRelation(frontendTypeManager);
		}
	}

	private FETCannotDeleteObjectPartOfRelation(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXCannotDeleteObjectPartOfRelation> getConcreteRepositoryExceptionType() {
		return EXCannotDeleteObjectPartOfRelation.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXCannotDeleteObjectPartOfRelation exception) {
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		final IRepositoryObjectSample objectSample = exception.getObjectSample();
		// The object type comes from the sample itself, not from a separate ID on the exception.
		final IRepositoryObjectTypeID objectTypeID = objectSample.getObjectTypeID();
		final IRepositoryObjectType objectType = frontendTypeManager.getRepositoryTypeManager().getObjectType(objectTypeID);
		final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType(objectType);
		final IFrontendLabel labelObjectType = frontendObjectType.getLabel();
		// This label depends on the presentation context, unlike the object type label, which is
		// taken without it.
		final IExpiringFrontendLabel labelObjectSample = frontendTypeManager.getLabelForObject(objectSample, presentationContext);

		// The result has three lines joined by newline characters: the header, the object sample
		// prefix with its label, and the object type prefix with its label.
		String exceptionMessage = Messages.getString("EXTransactionExecution.CannotDeleteObjectPartOfRelation", presentationContext.getLocale()) + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ Messages.getString("LABEL.RepositoryObjectSample", presentationContext.getLocale()) + labelObjectSample.getText() + "\n" //$NON-NLS-1$ //$NON-NLS-2$ 
				+ Messages.getString("LABEL.ObjectType", presentationContext.getLocale()) + labelObjectType.getText(); //$NON-NLS-1$ 

		return exceptionMessage;
	}
}
