/*
 * Renders the frontend message for a cross-link relation type that cannot be instantiated. The
 * relation type ID in the exception is resolved through the repository type manager and mapped to
 * its frontend relation type, and that type's label is appended to two looked-up texts.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationNotInstanciable;

public class FETRelationNotInstanciable extends AbstractFrontendRepositoryAccessExceptionType<EXCrossLinkRelationNotInstanciable>{

	/**
	 * Creates the instance for the given type manager; the constructor is private.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETRelationNotInstanciable(frontendTypeManager);
		}

	}
	
	private FETRelationNotInstanciable(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	protected Class<EXCrossLinkRelationNotInstanciable> getConcreteRepositoryExceptionType() {
		
		return EXCrossLinkRelationNotInstanciable.class;
	}
	
	protected String getExceptionMessage(PresentationContext presentationContext, EXCrossLinkRelationNotInstanciable exception) {
			
		IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		// The repository type serves only as the key for the frontend relation type, whose label
		// is what appears in the message.
		ICrossLinkRepositoryRelationType relationType = frontendTypeManager
				.getRepositoryTypeManager()
				.getCrossLinkRelationType(exception.getRelationTypeID());
		
		IFrontendRelationType frontendRelationType = frontendTypeManager.getFrontendRelationType(relationType);
		IFrontendLabel labelRelationType = frontendRelationType.getLabel();
		
		// The result is the fixed text, then the relation type caption, then the label,
		// concatenated with no separator added here.
		String exceptionMessage = Messages.getString("EXTransactionExecution.RelationNotInstanciable", presentationContext.getLocale()) +     //$NON-NLS-1$
						          Messages.getString("LABEL.RelationType", presentationContext.getLocale()) + //$NON-NLS-1$
						          labelRelationType.getText();
	        
		return exceptionMessage; 
	}
}
