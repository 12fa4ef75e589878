/*
 * Turns a repository exception saying a cross-link relation sample cannot be of a given type into
 * a localized message that names the relation type by its frontend label. The nested registration
 * builds the instance with the frontend type manager, which the base class keeps and
 * getExceptionMessage reads back. The message starts from the exception's relation type ID, which
 * is resolved through the repository type manager to a frontend relation type and then to its
 * label.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationSampleCannotBeOfType;

public class FETRelationSampleCannotBeOfType extends AbstractFrontendRepositoryAccessExceptionType<EXCrossLinkRelationSampleCannotBeOfType> {

	/**
	 * Factory for this exception type. Because the constructor is private, outside code gets an
	 * instance only through this method.
	 */
	public static class FrontendExceptionTypeRegistration implements
	IFrontendExceptionTypeRegistration {
		@Override
		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETRelationSampleCannotBeOfType(frontendTypeManager);
		}
	}

	private FETRelationSampleCannotBeOfType(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXCrossLinkRelationSampleCannotBeOfType> getConcreteRepositoryExceptionType() {
		return EXCrossLinkRelationSampleCannotBeOfType.class;
	}

	@Override
	protected String getExceptionMessage(PresentationContext presentationContext, EXCrossLinkRelationSampleCannotBeOfType exception) {
		IFrontendTypeManager frontendTypeManager = this.getFrontendTypeManager();
		// The ID is resolved in two steps, first to the repository relation type and then to its
		// frontend counterpart, because the label is read from the frontend type.
		ICrossLinkRepositoryRelationType relationType = frontendTypeManager.getRepositoryTypeManager().getCrossLinkRelationType(exception.getRelationTypeId());
		IFrontendRelationType frontendRelationType = frontendTypeManager.getFrontendRelationType(relationType);
		IFrontendLabel labelRelationType = frontendRelationType.getLabel();
		
		// Two localized fragments and the label text are joined with no separator added here, so
		// any spacing has to come from the bundle texts.
		String exceptionMessage = Messages.getString("EXTransactionExecution.RelationTypeDoesNotExist", presentationContext.getLocale()) //$NON-NLS-1$
				+ Messages.getString("LABEL.RelationType", presentationContext.getLocale()) + labelRelationType.getText(); //$NON-NLS-1$
		
		return exceptionMessage;
	}
}
