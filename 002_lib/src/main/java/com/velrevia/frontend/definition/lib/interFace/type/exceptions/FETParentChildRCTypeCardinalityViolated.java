/*
 * Builds a multi-line message for a violated cardinality of a parent-child relation contribution
 * type. The relation type label comes from a base frontend declaration chosen by the repository
 * locale's language. The cardinality is described by its frontend description followed by the
 * value text from its toString. The lines are joined from localized strings for the presentation
 * locale, and the registration class supplies the type manager through the private constructor.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.implementation.lib.BaseFrontendDeclaration_ENGLISH;
import com.velrevia.frontend.definition.lib.implementation.lib.BaseFrontendDeclaration_GERMAN;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationContributionTypeCardinality;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.transactions.exceptions.EXParentChildRCTypeCardinalityViolated;

import java.util.Locale;

public class FETParentChildRCTypeCardinalityViolated extends AbstractFrontendRepositoryAccessExceptionType<EXParentChildRCTypeCardinalityViolated> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETParentChildRCTypeCardinalityViolated(frontendTypeManager);
		}
	}

	private FETParentChildRCTypeCardinalityViolated(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXParentChildRCTypeCardinalityViolated> getConcreteRepositoryExceptionType() {
		return EXParentChildRCTypeCardinalityViolated.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXParentChildRCTypeCardinalityViolated exception) {
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();

		final IFrontendLabel labelRelationType;
		// The label language follows the repository locale, not the presentation locale used for
		// the surrounding text. German selects the German declaration and any other language falls
		// back to English. A new declaration object is created on each call.
		if (frontendTypeManager.getRepositoryLocale().getLanguage().equals(Locale.GERMAN.getLanguage())) {
			labelRelationType = new BaseFrontendDeclaration_GERMAN().getRelationTypeLabelBaseParentChildRelationType();
		} else {
			labelRelationType = new BaseFrontendDeclaration_ENGLISH().getRelationTypeLabelBaseParentChildRelationType();
		}

		final RepositoryRelationContributionTypeCardinality cardinality = exception.getRcTypeCardinality();
		String cardinalityAsString = IFrontendRelationContributionTypeCardinality.getCardinalityDescription(cardinality);
		String cardinalityValueAsString = cardinality.toString();
		// Keeps only the text between the last opening and the last closing parenthesis of the
		// toString result, so a value ending in "(0..1)" appends " (0..1)" to the description. The
		// string needs a closing parenthesis after its last opening one; otherwise substring
		// throws StringIndexOutOfBoundsException.
		cardinalityAsString =  cardinalityAsString + " (" + cardinalityValueAsString.substring(cardinalityValueAsString.lastIndexOf("(")+1, cardinalityValueAsString.lastIndexOf(")")) +")";	 //$NON-NLS-1$
		
		// Each of the three lines, including the last, ends with a newline. The relation type
		// label and the cardinality text are appended directly after their localized prefixes,
		// with no separator added here.
		final String exceptionMessage =
				Messages.getString("EXTransactionExecution.EXParentChildRCTypeCardinalityViolated", presentationContext.getLocale()) //$NON-NLS-1$
			+ "\n"
			+ Messages.getString("LABEL.RelationType", presentationContext.getLocale())
				+ labelRelationType.getText() + "\n" //$NON-NLS-1$
			+ Messages.getString("LABEL.ViolatedCardinality", presentationContext.getLocale()) //$NON-NLS-1$
				+ cardinalityAsString + "\n" //$NON-NLS-1$
			;

		return exceptionMessage;
	}
}
