/*
 * Builds a frontend message for a cross-link relation that already exists, naming the relation
 * type and then each participating object. The relation sample carried by the exception supplies
 * the relation type ID and, for each contribution role, the object ID. The type manager resolves
 * the relation type, and from it each role's related object type, whose label and formatted object
 * ID are appended in turn.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.transactions.exceptions.EXRelationAlreadyExists;

public class FETRelationAlreadyExists extends AbstractFrontendRepositoryAccessExceptionType<EXRelationAlreadyExists>{

	/**
	 * Creates the instance; the private constructor leaves this factory as the only creator shown.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETRelationAlreadyExists(frontendTypeManager);
		}

	}
	
	private FETRelationAlreadyExists(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	protected Class<EXRelationAlreadyExists> getConcreteRepositoryExceptionType() {
		return EXRelationAlreadyExists.class;
	}
	
	protected String getExceptionMessage(PresentationContext presentationContext, EXRelationAlreadyExists exception) {

		// A buffer is used because the number of appended parts depends on how many roles the
		// relation has.
		StringBuffer exceptionMessage = new StringBuffer();
		
		IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();						
		ICrossLinkRepositoryRelationSample relationAlreadyExist = exception.getRelationAlreadyExist(); 
		
		// Kept as a local because the loop below needs it to find each role's contribution type.
		ICrossLinkRepositoryRelationType relationType = frontendTypeManager
				.getRepositoryTypeManager()
				.getCrossLinkRelationType(relationAlreadyExist.getRelationTypeID());

		IFrontendRelationType frontendRelationType = frontendTypeManager.getFrontendRelationType(relationType);
		
		IFrontendLabel labelRelationType = frontendRelationType.getLabel();
		
		exceptionMessage.append(Messages.getString("EXTransactionExecution.RelationAlreadyExist", presentationContext.getLocale()) + //$NON-NLS-1$
							  Messages.getString("LABEL.RepositoryRelationTypeID", presentationContext.getLocale()) + //$NON-NLS-1$
							  labelRelationType.getText());
		
		// Roles are visited in the order their collection's iterator yields them; with no roles
		// the message ends after the relation type label.
		IIterator_<IRepositoryRelationContributionRoleID> iteratorRoleIDs = relationAlreadyExist.getRelationContributionRoleIDs().iterator();
		
		while(iteratorRoleIDs.hasNext()){
			
			IRepositoryRelationContributionRoleID roleID = iteratorRoleIDs.next();
			IRepositoryPropertySetSample objectID = relationAlreadyExist.getObjectID(roleID);
			
			IRepositoryObjectType objectType = 
				relationType.getRelationContributionType(roleID).getRelatedObjectType();
					
			// The object ID is formatted against the related object type's ID, not the relation
			// type, so each role's ID is rendered for its own object type.
			String objectIDAsString = FrontendExceptionTypes.getObjectIDAsString(
					objectID,
					objectType.getRepositoryObjectTypeID(),
					frontendTypeManager,
					presentationContext);
						
			IFrontendLabel labelObjectType = frontendTypeManager
					.getFrontendObjectType(objectType)
					.getLabel();
			
			// For a relation with two roles, the result reads header, relation type caption and
			// label, then two segments, each made of related-object-type caption, label, '--',
			// object-ID caption and formatted ID, with nothing between segments.
			exceptionMessage.append(Messages.getString("LABEL.RelatedObjectType", presentationContext.getLocale()) + //$NON-NLS-1$
									labelObjectType.getText() + "--" + //$NON-NLS-1$
									Messages.getString("LABEL.RepositoryObjectID", presentationContext.getLocale()) + //$NON-NLS-1$
									objectIDAsString);
				
		}		
				
		return exceptionMessage.toString();
		
	}
}
