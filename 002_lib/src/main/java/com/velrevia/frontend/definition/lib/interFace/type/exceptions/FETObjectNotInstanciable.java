/*
 * Builds the localized message for a repository EXObjectNotInstanciable exception: a fixed header
 * followed by the frontend label of the object type that the exception names. The repository type
 * manager resolves the exception's object type ID to a type, and the frontend type manager maps
 * that type to its frontend form to get the label. Instances come only from the nested
 * registration class, which passes in the type manager.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectNotInstanciable;

public class FETObjectNotInstanciable extends AbstractFrontendRepositoryAccessExceptionType<EXObjectNotInstanciable> {

	// registration //////////////////////////////////////////////////////////////////////////////
	
	public static class FrontendExceptionTypeRegistration
		implements IFrontendExceptionTypeRegistration {

		public FrontendExceptionTypeRegistration() {
			// nothing to do
		}

		/**
		 * Creates a fresh instance on each call, bound to the given manager; the private
		 * constructor makes this the outside way to get one.
		 */
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETObjectNotInstanciable(frontendTypeManager);
		}
	}
	
	private FETObjectNotInstanciable(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXObjectNotInstanciable> getConcreteRepositoryExceptionType() {
		return EXObjectNotInstanciable.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXObjectNotInstanciable exception) {

		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();
		
		// The ID is first turned into the registered type, because the frontend type manager needs
		// the type object, not the ID, to return the frontend type and its label.
		final IRepositoryObjectType objectType = repositoryTypeManager.getObjectType(exception.getObjectTypeID());
		
		final IFrontendLabel labelObjectType = frontendTypeManager.getFrontendObjectType(objectType).getLabel();

		// The header, the object type caption and the label text are joined with no separator
		// added here, so spacing must come from the message strings.
		final String exceptionMessage = new StringBuilder()
				.append(Messages.getString("EXTransactionExecution.ObjectNotInstanciable", presentationContext.getLocale()))
				.append(Messages.getString("LABEL.ObjectType", presentationContext.getLocale())).append(labelObjectType.getText())
				.toString();

		return exceptionMessage;
	}
}
