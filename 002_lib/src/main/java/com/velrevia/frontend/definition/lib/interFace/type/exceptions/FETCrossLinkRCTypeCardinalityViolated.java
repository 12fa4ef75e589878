/*
 * Renders a localized, multi-line message for a repository error in which a cross-link relation
 * contribution cardinality was violated. The nested registration creates the instance with the
 * frontend type manager, which the base class holds. getExceptionMessage reads that manager back
 * to resolve the relation type from the exception's ID, its frontend counterpart and label, and
 * the frontend label of every relation contribution type whose role the exception lists. The
 * violated cardinality becomes a description plus the text inside the last parentheses of its
 * toString. The four parts are joined in order as heading, relation type, contribution types and
 * cardinality, each ending in a newline.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationContributionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationContributionTypeCardinality;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRCTypeCardinalityViolated;

public class FETCrossLinkRCTypeCardinalityViolated
		extends
		AbstractFrontendRepositoryAccessExceptionType<EXCrossLinkRCTypeCardinalityViolated> {

	/**
	 * Factory called with the frontend type manager; the constructor is private, so instances come
	 * only through it.
	 */
	public static class FrontendExceptionTypeRegistration implements
			IFrontendExceptionTypeRegistration {
	
		@Override
		public IFrontendExceptionType createFrontendExceptionType(
				final IFrontendTypeManager frontendTypeManager) {
			return new FETCrossLinkRCTypeCardinalityViolated(frontendTypeManager);
		}
	}

	private FETCrossLinkRCTypeCardinalityViolated(
			final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
	
	/**
	 * Tells the base class which repository exception class this type renders.
	 */
	@Override
	protected Class<EXCrossLinkRCTypeCardinalityViolated> getConcreteRepositoryExceptionType() {
		return EXCrossLinkRCTypeCardinalityViolated.class;
	}
	
	@Override
	protected String getExceptionMessage(PresentationContext presentationContext, EXCrossLinkRCTypeCardinalityViolated exception) {
		IFrontendLabel labelRelationType = null;
		
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		String involvedRCTypes = "";
		
		// The repository relation type is looked up by the ID carried in the exception. It is
		// reused in the loop below to map each role ID to its contribution type.
		ICrossLinkRepositoryRelationType relationType = frontendTypeManager.getRepositoryTypeManager().getCrossLinkRelationType(exception.getRelationTypeID());
		IFrontendRelationType frontendRelationType = frontendTypeManager.getFrontendRelationType(relationType);//returns interface type
		labelRelationType = frontendRelationType.getLabel();
		
		// The loop joins the contribution labels in the iteration order of the role IDs, with " -
		// " between them and none after the last. Roles labelled A, B, C give "A - B - C"; no role
		// IDs leave the string empty.
		ICollection_<IRepositoryRelationContributionRoleID> roleIDs = exception.getAllRoleIDsOfRelationType();
		IIterator_<IRepositoryRelationContributionRoleID> iteratorRoleIDs = roleIDs.iterator();
		while(iteratorRoleIDs.hasNext()){
			IRepositoryRelationContributionRoleID roleID = iteratorRoleIDs.next();
			ICrossLinkRepositoryRelationContributionType rcType = relationType.getRelationContributionType(roleID);
			IFrontendRelationContributionType frontendRCType = frontendRelationType.getFrontendRelationContributionType(rcType);
			involvedRCTypes += frontendRCType.getLabel().getText();
			if(iteratorRoleIDs.hasNext()){
				involvedRCTypes += " - ";
			}
		}
		
		//decode cardinality description
		RepositoryRelationContributionTypeCardinality cardinality = exception.getRcTypeCardinality();
		String cardinalityAsString = IFrontendRelationContributionTypeCardinality.getCardinalityDescription(cardinality);
		final String cardinalityValueAsString = cardinality.toString();
		// Keeps only the text between the last "(" and the last ")" of toString, so a value
		// printing as "X (0..1)" appends " (0..1)" to the description. toString must contain both
		// characters in that order, or substring throws StringIndexOutOfBoundsException.
		cardinalityAsString += " (" + cardinalityValueAsString.substring(cardinalityValueAsString.lastIndexOf("(")+1, cardinalityValueAsString.lastIndexOf(")")) + ")";
		
		// Each of the four lines, including the last, ends with "\n". The localized label strings
		// act only as prefixes, and the value follows directly with no separator added.
		String exceptionMessage = Messages.getString("EXTransactionExecution.EXCrossLinkRCTypeCardinalityViolated", presentationContext.getLocale()) + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			Messages.getString("LABEL.RelationType", presentationContext.getLocale()) + labelRelationType.getText() + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			Messages.getString("LABEL.RelationContributionType", presentationContext.getLocale()) + involvedRCTypes + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			Messages.getString("LABEL.ViolatedCardinality", presentationContext.getLocale()) + cardinalityAsString +"\n"; //$NON-NLS-1$ //$NON-NLS-2$
		
		return exceptionMessage;
	}
	
}
