/*
 * Produces the localized message for a repository exception saying an attribute set type may not
 * be modified. Instances come only from the nested registration class, which receives the frontend
 * type manager. The message resolves the exception's object type ID and attribute set type ID into
 * repository types. It then maps both to frontend types and appends their labels after fixed
 * resource strings.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendAttributeSetType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.transactions.exceptions.EXAttributeSetTypeNotModifiable;

public class FETAttributeSetTypeNotModifiable extends AbstractFrontendRepositoryAccessExceptionType<EXAttributeSetTypeNotModifiable> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETAttributeSetTypeNotModifiable(frontendTypeManager);
		}
	}

	private FETAttributeSetTypeNotModifiable(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXAttributeSetTypeNotModifiable> getConcreteRepositoryExceptionType() {
		return EXAttributeSetTypeNotModifiable.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXAttributeSetTypeNotModifiable exception) {
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		// Only read access to repository types is needed here; this manager is used solely to look
		// up the object type.
		final IRepositoryTypeManagerRO repositoryTypeMananger = frontendTypeManager.getRepositoryTypeManager();

		final IRepositoryObjectType objectType = repositoryTypeMananger.getObjectType(exception.getObjectTypeID());
		// The attribute set type ID is resolved through the object type found first, so both IDs
		// from the exception are needed and must belong together.
		final IRepositoryAttributeSetType asType = objectType.getAttributeSetType(exception.getAttributeSetTypeID());

		final IFrontendAttributeSetType attributeSetType = frontendTypeManager.getFrontendAttributeSetType(asType);
		final IFrontendLabel labelASType = attributeSetType.getLabel();

		final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType(objectType);
		final IFrontendLabel labelObjectType = frontendObjectType.getLabel();

		// The result is the header, the attribute set type prefix and label, then the related
		// object type prefix and label, concatenated without any separator added in code.
		String exceptionMessage = Messages.getString("EXTransactionExecution.AttributeSetTypeNotModifiable", presentationContext.getLocale()) //$NON-NLS-1$
				+ Messages.getString("LABEL.AttributeSetType", presentationContext.getLocale()) + labelASType.getText() //$NON-NLS-1$
				+ Messages.getString("LABEL.relatedObjectType", presentationContext.getLocale()) + labelObjectType.getText(); //$NON-NLS-1$
		return exceptionMessage;
	}
}
