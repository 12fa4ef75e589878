/*
 * Builds a localized, multi-line report for EXMissingCrossLinkTarget: which cross-link relation
 * type is involved and, for each role, which related object could not be found. The relation type
 * ID in the exception is resolved through the repository type manager and then turned into a
 * frontend relation type, whose label goes into the header. The exception's map from role ID to
 * object ID is then walked. Each role leads to its relation contribution type and, through it, to
 * the related object type, whose labels and the formatted object ID make up one block per entry.
 * Instances come only from the nested registration factory.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXMissingCrossLinkTarget;

import java.util.Iterator;

public class FETMissingCrossLinkTargets extends AbstractFrontendRepositoryAccessExceptionType<EXMissingCrossLinkTarget> {
	
	/**
	 * Factory for this type; the private constructor can only be reached through it from outside
	 * the class.
	 */
	public static class FrontendExceptionTypeRegistration
			implements
			IFrontendExceptionTypeRegistration {
		
		@Override
		public IFrontendExceptionType createFrontendExceptionType(
				final IFrontendTypeManager frontendTypeManager) {
			return new FETMissingCrossLinkTargets(frontendTypeManager);
		}
	}
	
	private FETMissingCrossLinkTargets(
			final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
	
	@Override
	protected Class<EXMissingCrossLinkTarget> getConcreteRepositoryExceptionType() {
		return EXMissingCrossLinkTarget.class;
	}
	
	@Override
	protected String getExceptionMessage(
			final PresentationContext presentationContext,
			final EXMissingCrossLinkTarget exception) {
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		// The repository type manager is needed to resolve the relation type ID carried by the
		// exception into a full type.
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();
		
		// The separator is the platform line separator from the system properties, used to end
		// each per-object line below; the header itself gets none.
		String lineSeperator = System.getProperty("line.separator"); //$NON-NLS-1$
		StringBuffer exceptionMessage = new StringBuffer();
		
		// Map from each relation role to the property-set sample that identifies the object for
		// that role.
		IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> missingObjects = exception.getRoleID2MissingObjectIDs();
		
		// The relation type resolved here is used twice: for the header label and, inside the
		// loop, to look up the contribution type for each role key.
		ICrossLinkRepositoryRelationType relationType = repositoryTypeManager.getCrossLinkRelationType(exception
				.getRelationTypeID());
				
		IFrontendRelationType frontendRelationType = frontendTypeManager.getFrontendRelationType(relationType);
		IFrontendLabel labelRelationType = frontendRelationType.getLabel();
		// Header: two localized texts followed by the relation type's label, without a trailing
		// separator, so the first related-object text follows directly on the same line.
		exceptionMessage.append(Messages.getString("EXTransactionExecution.ObjectPartOfRelationCannotBeFound", presentationContext.getLocale()) +
				Messages.getString("LABEL.RelationType", presentationContext.getLocale()) +
				labelRelationType.getText()); //$NON-NLS-1$
				
		// Each map entry adds two lines: the related object type label, then the role label and
		// the object ID joined by "<->". Two entries give four lines after the header; an empty
		// map leaves only the header.
		for (Iterator iterator = missingObjects.iterator(); iterator.hasNext();) {
			// The iterator is untyped, so each element is cast back to an entry of role ID and
			// property-set sample.
			IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> missingObject = (IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample>) iterator.next();
			
			IRepositoryPropertySetSample objectID = missingObject.getValue();
			
			// The role ID selects the relation contribution type, which in turn gives the type of
			// object expected in that role.
			ICrossLinkRepositoryRelationContributionType rcType = relationType
					.getRelationContributionType(missingObject.getKey());
			IRepositoryObjectType objectType = rcType.getRelatedObjectType();
			
			IFrontendLabel labelRCType = frontendTypeManager.getFrontendRelationContributionType(rcType).getLabel();
			
			// The object ID is formatted by FrontendExceptionTypes using the related object type's
			// ID and the presentation context.
			String objectIDAsString = FrontendExceptionTypes.getObjectIDAsString(objectID, objectType
					.getRepositoryObjectTypeID(), frontendTypeManager, presentationContext);
					
			IFrontendLabel labelObjectType = frontendTypeManager.getFrontendObjectType(objectType).getLabel();
			
			// Block for one entry: object type label, line separator, then role label "<->" object
			// ID, ended by another separator.
			exceptionMessage
					.append(Messages.getString("LABEL.RelatedObjectType", presentationContext.getLocale()) + labelObjectType.getText() //$NON-NLS-1$
							+ lineSeperator
							+ Messages.getString("LABEL.rcType2ObjectID", presentationContext.getLocale()) + //$NON-NLS-1$
							labelRCType.getText() + "<->" + objectIDAsString + lineSeperator); //$NON-NLS-1$
		}
		
		return exceptionMessage.toString();
	}
}
