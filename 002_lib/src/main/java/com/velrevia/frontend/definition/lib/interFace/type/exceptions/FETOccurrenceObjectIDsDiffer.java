/*
 * Formats the transaction error raised when occurrence object IDs differ, naming the affected
 * property type by its frontend label in the presentation locale. Instances are made through the
 * nested registration class, which passes in the frontend type manager that getExceptionMessage
 * reads back. The property type is reached in two steps. The exception's object type ID gives the
 * repository object type, and the property type ID then picks the attribute set type holding it
 * and the property type inside that set.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.transactions.exceptions.EXOccurrenceObjectIDsDiffer;

import org.eclipse.osgi.util.NLS;

public class FETOccurrenceObjectIDsDiffer extends AbstractFrontendRepositoryAccessExceptionType<EXOccurrenceObjectIDsDiffer> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETOccurrenceObjectIDsDiffer(frontendTypeManager);
		}
	}

	private FETOccurrenceObjectIDsDiffer(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXOccurrenceObjectIDsDiffer> getConcreteRepositoryExceptionType() {
		return EXOccurrenceObjectIDsDiffer.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXOccurrenceObjectIDsDiffer exception) {
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();

		final IRepositoryPropertyTypeID propertyTypeID = exception.getPropertyTypeID();
		final IRepositoryObjectType objectType = repositoryTypeManager.getObjectType(exception.getObjectTypeID());
		// Both lookups use the same property type ID, so the property must belong to an attribute
		// set type of the exception's object type for this chain to yield a property type.
		final IRepositoryPropertyType propertyType = objectType.getAttributeSetType(propertyTypeID).getPropertyType(propertyTypeID);
		final IFrontendLabel labelPropertyType = frontendTypeManager.getFrontendPropertyType(propertyType).getLabel();
		// The label text is the only binding, filling placeholder {0} of the pattern.
		final String exceptionMessage = NLS.bind(Messages.getString("EXOccurrenceObjectIDsDiffer", //$NON-NLS-1$
				presentationContext.getLocale()), labelPropertyType.getText());

		return exceptionMessage;
	}
}
