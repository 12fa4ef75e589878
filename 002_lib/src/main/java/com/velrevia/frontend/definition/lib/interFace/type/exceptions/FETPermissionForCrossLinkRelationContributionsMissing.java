/*
 * Builds the frontend message for a repository EXPermissionForCrossLinkRelationMissing exception.
 * As in the sibling permission types, the nested registration class creates the instance through
 * the private constructor. getConcreteRepositoryExceptionType returns the exception class that
 * matches the generic argument. The message is built in a fixed order: a localized headline and a
 * newline, then the shared detailed-permission text, then the exception's user hints.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissionForCrossLinkRelationMissing;

public class FETPermissionForCrossLinkRelationContributionsMissing extends
		AbstractFrontendRepositoryAccessExceptionType<EXPermissionForCrossLinkRelationMissing> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(
				IFrontendTypeManager frontendTypeManager) {
			return new FETPermissionForCrossLinkRelationContributionsMissing(
					frontendTypeManager);
		}
	}

	private FETPermissionForCrossLinkRelationContributionsMissing(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXPermissionForCrossLinkRelationMissing> getConcreteRepositoryExceptionType() {
		return EXPermissionForCrossLinkRelationMissing.class;
	}

	@Override
	protected String getExceptionMessage(PresentationContext presentationContext,
			EXPermissionForCrossLinkRelationMissing exception) {

		// The headline key ends in ContributionsMissing, unlike the handled exception class, and
		// Messages looks it up by that exact string. The detailed text and the hints are joined
		// with no separator between them.
		String exceptionMessage = Messages.getString("EXPermissionForCrossLinkRelationContributionsMissing", presentationContext.getLocale()) //$NON-NLS-1$
				+ "\n" //$NON-NLS-1$
				+ Messages.getString("EXPermissionMissing.DetailedMessage", presentationContext.getLocale()) //$NON-NLS-1$
				+ StringUtil.concatWithLineBreaks(exception.getLocalizedUserHints(),true);

		return exceptionMessage;
	}
}
