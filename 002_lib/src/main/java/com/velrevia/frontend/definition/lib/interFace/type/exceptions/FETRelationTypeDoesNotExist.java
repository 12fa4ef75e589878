/*
 * Renders a repository exception about a nonexistent relation type as a localized message. Unlike
 * the sibling type that shows a frontend label, it prints the ID's canonical string instead of
 * resolving a label. The instance is built through the nested registration, which passes the
 * frontend type manager on.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.transactions.exceptions.EXRelationTypeDoesNotExist;

public class FETRelationTypeDoesNotExist extends AbstractFrontendRepositoryAccessExceptionType<EXRelationTypeDoesNotExist> {

	public static class FrontendExceptionTypeRegistration implements
	IFrontendExceptionTypeRegistration {
		@Override
		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETRelationTypeDoesNotExist(frontendTypeManager);
		}
	}

	/**
	 * Private, so instances come only from the nested registration.
	 */
	private FETRelationTypeDoesNotExist(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXRelationTypeDoesNotExist> getConcreteRepositoryExceptionType() {
		return EXRelationTypeDoesNotExist.class;
	}

	@Override
	protected String getExceptionMessage(PresentationContext presentationContext, EXRelationTypeDoesNotExist exception) {
		IRepositoryRelationTypeID relationTypeID = exception.getRelationTypeID();
		
		// The canonical ID string is appended directly after the two localized fragments, with no
		// separator added in code.
		String exceptionMessage = Messages.getString("EXTransactionExecution.RelationTypeDoesNotExist", presentationContext.getLocale()) //$NON-NLS-1$
				+ Messages.getString("LABEL.RelationType", presentationContext.getLocale()) + relationTypeID.toCanonicalString(); //$NON-NLS-1$
		
		return exceptionMessage;
	}

}
