/*
 * Produces the frontend message for a cross-link relation contribution reference that could not be
 * resolved, naming the relation type and the one contribution that failed. The exception carries
 * the relation type ID, the role ID and the object ID. The relation type is resolved first, the
 * role selects its contribution type, and that type's related object type decides how the object
 * ID is rendered.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationContributionReferenceCannotBeResolved;

public class FETRelationContributionReferenceCannotBeResolved extends AbstractFrontendRepositoryAccessExceptionType<EXCrossLinkRelationContributionReferenceCannotBeResolved>{

	/**
	 * Factory for the type, handing the frontend type manager to the private constructor.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETRelationContributionReferenceCannotBeResolved(frontendTypeManager);
		}

	}
	
	private FETRelationContributionReferenceCannotBeResolved(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	protected Class<EXCrossLinkRelationContributionReferenceCannotBeResolved> getConcreteRepositoryExceptionType() {
		return EXCrossLinkRelationContributionReferenceCannotBeResolved.class;
	}
	
	protected String getExceptionMessage(PresentationContext presentationContext, EXCrossLinkRelationContributionReferenceCannotBeResolved exception) {

		IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();		
		IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();
		
		IRepositoryRelationTypeID relationTypeID = exception.getRelationTypeID();
		// Resolved to the repository relation type because both its frontend label and its
		// contribution types are needed below.
		ICrossLinkRepositoryRelationType relationType  = repositoryTypeManager.getCrossLinkRelationType(relationTypeID);	
		IFrontendRelationType frontendRelationType = frontendTypeManager.getFrontendRelationType(relationType);		
		IFrontendLabel  labelRelationType = frontendRelationType.getLabel();
				
		// determine who's relation contribution could not be resolved
		IRepositoryRelationContributionRoleID roleID = exception.getRoleID(); 		
		// Only the single role named by the exception is looked up; other roles of the relation
		// are not mentioned in the message.
		ICrossLinkRepositoryRelationContributionType rcType 
			= relationType.getRelationContributionType(roleID);
		
		// The object type ID comes from the contribution type, not from the object ID, and is what
		// the formatter uses to render that ID.
		IRepositoryObjectTypeID objectTypeID = rcType.getRelatedObjectType().getRepositoryObjectTypeID();			
		IRepositoryPropertySetSample objectID = exception.getObjectID();
		
		String objectIDAsString = FrontendExceptionTypes.getObjectIDAsString(
				objectID,
				objectTypeID,
				frontendTypeManager,
				presentationContext);

		// The contribution type's own frontend label names the role side of the pair.
		IFrontendLabel  labelRCType = 
			frontendTypeManager.getFrontendRelationContributionType(rcType).getLabel();  

		// Pairs the role label with the object ID; for example, role label 'Owner' and formatted
		// ID '42' give 'Owner<->42'.
		String rcType2ObjectID = labelRCType.getText() + "<->" + objectIDAsString; //$NON-NLS-1$
		
	    // Joined with no separators added here; spacing between the looked-up texts, the relation
	    // type label and the pair must come from those texts.
	    String exceptionMessage = Messages.getString("EXTransactionExecution.RelationContributionReferenceCannotBeResolved", presentationContext.getLocale()) + //$NON-NLS-1$
			Messages.getString("LABEL.RelationType", presentationContext.getLocale()) + //$NON-NLS-1$
			labelRelationType.getText() +
			Messages.getString("LABEL.rcType2ObjectID", presentationContext.getLocale()) + //$NON-NLS-1$
			rcType2ObjectID;		
		
		return exceptionMessage;		
	}
}
