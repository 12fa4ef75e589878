/*
 * Produces the frontend message for a cross-link relation reference that could not be resolved,
 * listing every role of the reference with the object it points to. The reference in the exception
 * gives the relation type ID and a map from contribution role ID to object ID. The relation type
 * is resolved once; each map entry then becomes a role label paired with the formatted object ID,
 * and the pairs are appended after the relation type label.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationReferenceCannotBeResolved;

public class FETRelationReferenceCannotBeResolved extends AbstractFrontendRepositoryAccessExceptionType<EXCrossLinkRelationReferenceCannotBeResolved>{

	/**
	 * Factory for this type; it passes the frontend type manager to the private constructor.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETRelationReferenceCannotBeResolved(frontendTypeManager);
		}

	}
	
	private FETRelationReferenceCannotBeResolved(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	protected Class<EXCrossLinkRelationReferenceCannotBeResolved> getConcreteRepositoryExceptionType() {
		
		return EXCrossLinkRelationReferenceCannotBeResolved.class;
	}
	
	protected String getExceptionMessage(PresentationContext presentationContext, EXCrossLinkRelationReferenceCannotBeResolved exception) {
		
		IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		// Collects the role-to-object pairs, whose count depends on the number of map entries.
		StringBuffer rcType2ObjectID = new StringBuffer();   
		IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();
		
		ICrossLinkRepositoryRelationReference relationReference = exception.getRelationReference();
		IRepositoryRelationTypeID relationTypeID = relationReference.getRelationTypeID();
		// Resolved once before the loop because every role's contribution type is looked up on
		// this relation type.
		ICrossLinkRepositoryRelationType relationType  = repositoryTypeManager.getCrossLinkRelationType(relationTypeID);
		IFrontendRelationType frontendRelationType = frontendTypeManager.getFrontendRelationType(relationType);		
		IFrontendLabel  labelRelationType = frontendRelationType.getLabel();

		IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleID2ObjectID = relationReference.getRoleID2ObjectIDMap();
		// Only the map's keys are iterated; each object ID is fetched again by key, and the pairs
		// follow the key set's iteration order.
		IIterator_<IRepositoryRelationContributionRoleID> iteratorRoleIDs = roleID2ObjectID.keySet().iterator();
		while (iteratorRoleIDs.hasNext()) {
		    IRepositoryRelationContributionRoleID roleID = iteratorRoleIDs.next();
		    ICrossLinkRepositoryRelationContributionType rcType 
		    	= relationType.getRelationContributionType(roleID);
		    // The object type comes from the role's contribution type and decides how the object
		    // ID is formatted.
		    IRepositoryObjectTypeID objectTypeID = rcType.getRelatedObjectType().getRepositoryObjectTypeID();			
		    IRepositoryPropertySetSample objectID = roleID2ObjectID.getByKey(roleID);			
		    String objectIDAsString = FrontendExceptionTypes.getObjectIDAsString(
		    	objectID, 
		    	objectTypeID, 
		    	frontendTypeManager,
		    	presentationContext);

		    IFrontendLabel  labelRCType = 
				frontendTypeManager.getFrontendRelationContributionType(rcType).getLabel();  
		    
		    // Pairs are appended back to back with no delimiter, so roles 'A' to '1' and 'B' to
		    // '2' give 'A<->1B<->2'; an empty map leaves the buffer empty.
		    rcType2ObjectID.append(labelRCType.getText() + "<->" + objectIDAsString); //$NON-NLS-1$         
		}
	
	    // The buffer is converted to text by string concatenation; no separators are added between
	    // the looked-up texts, the label and the pairs.
	    String exceptionMessage = Messages.getString("EXTransactionExecution.RelationReferenceCannotBeResolved", presentationContext.getLocale()) + //$NON-NLS-1$
    						  Messages.getString("LABEL.RelationType", presentationContext.getLocale()) + //$NON-NLS-1$
    						  labelRelationType.getText() +
    						  Messages.getString("LABEL.rcType2ObjectID", presentationContext.getLocale()) + //$NON-NLS-1$
    						  rcType2ObjectID;		
    
		return exceptionMessage;		
	}
}
