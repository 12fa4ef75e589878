/*
 * Produces the localized message for a repository exception refusing to delete an object that
 * still has children. The exception's object sample supplies its own label, fetched through the
 * frontend type manager for the presentation context. It also supplies its object type ID, which
 * the repository type manager resolves into a frontend object type label. Instances are created
 * only through the nested registration class.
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
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.transactions.exceptions.EXCannotDeleteObjectWithChildren;

public class FETCannotDeleteObjectWithChildren extends AbstractFrontendRepositoryAccessExceptionType<EXCannotDeleteObjectWithChildren> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETCannotDeleteObjectWithChildren(frontendTypeManager);
		}
	}

	private FETCannotDeleteObjectWithChildren(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXCannotDeleteObjectWithChildren> getConcreteRepositoryExceptionType() {
		return EXCannotDeleteObjectWithChildren.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXCannotDeleteObjectWithChildren exception) {
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		// The repository type manager is reached through the frontend one, so both type lookups go
		// through the manager passed in at registration.
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();

		final IRepositoryObjectSample objectSample = exception.getObjectSample();
		final IRepositoryObjectTypeID objectTypeID = objectSample.getObjectTypeID();
		final IRepositoryObjectType objectType = repositoryTypeManager.getObjectType(objectTypeID);
		final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType(objectType);
		final IFrontendLabel labelObjectType = frontendObjectType.getLabel();

		// The sample's label is fetched with the presentation context, while the object type label
		// above is taken without it.
		final IExpiringFrontendLabel labelObjectSample = frontendTypeManager.getLabelForObject(objectSample, presentationContext);
		// The result has three newline-separated lines: the header, the object sample prefix plus
		// label, and the object type prefix plus label. Only the header key differs from the
		// relation variant; the layout is the same.
		String exceptionMessage = Messages.getString("EXTransactionExecution.CannotDeleteObjectWithChildren", presentationContext.getLocale()) + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ Messages.getString("LABEL.RepositoryObjectSample", presentationContext.getLocale()) + labelObjectSample.getText() + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ Messages.getString("LABEL.ObjectType", presentationContext.getLocale()) + labelObjectType.getText(); //$NON-NLS-1$

		return exceptionMessage;
	}
}
