/*
 * Builds the localized message for a repository EXObjectSampleCannotBeOfType exception, naming
 * both an object sample and an object type. The sample comes from the exception and is labelled
 * through the frontend type manager for the presentation context. The type is looked up from the
 * object type ID that the exception carries, not from the sample, and is labelled through its
 * frontend type. Instances are created only by the nested registration class, which passes in the
 * type manager.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectSampleCannotBeOfType;

public class FETObjectSampleCannotBeOfType extends AbstractFrontendRepositoryAccessExceptionType<EXObjectSampleCannotBeOfType> {

	// registration //////////////////////////////////////////////////////////////////////////////

	public static class FrontendExceptionTypeRegistration
		implements IFrontendExceptionTypeRegistration {

		public FrontendExceptionTypeRegistration() {
			// nothing to do
		}

		/**
		 * Creates a new instance on each call, bound to the given manager; outside code cannot
		 * reach the private constructor.
		 */
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETObjectSampleCannotBeOfType(frontendTypeManager);
		}
	}
	
	
	private FETObjectSampleCannotBeOfType(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXObjectSampleCannotBeOfType> getConcreteRepositoryExceptionType() {
		return EXObjectSampleCannotBeOfType.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXObjectSampleCannotBeOfType exception) {

		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();

		final IRepositoryObjectSample objectSampleNotMatch = exception.getObjectSample();
		// The sample's label is resolved with the presentation context, while the type label below
		// is read from the frontend type without it.
		final IExpiringFrontendLabel label = frontendTypeManager.getLabelForObject(objectSampleNotMatch, presentationContext);
		final IRepositoryTypeManagerRO repositoryTypeMananger = frontendTypeManager.getRepositoryTypeManager();
		// This type comes from the exception's own type ID, so it need not be the sample's type.
		final IRepositoryObjectType objectType = repositoryTypeMananger.getObjectType(exception.getObjectTypeID());
		final IFrontendLabel labelObjectType = frontendTypeManager.getFrontendObjectType(objectType).getLabel();

		// The order is header, then the sample caption and label, then the object type caption and
		// label, all joined without separators added here.
		final String exceptionMessage = new StringBuilder()
				.append(Messages.getString("EXTransactionExecution.ObjectSampleCannotBeOfType", presentationContext.getLocale()))
				.append(Messages.getString("LABEL.RepositoryObjectSample", presentationContext.getLocale())).append(label.getText())
				.append(Messages.getString("LABEL.ObjectType", presentationContext.getLocale())).append(labelObjectType.getText())
				.toString();

		return exceptionMessage;
	}
}
