/*
 * Formats the transaction error raised when occurrence relation type IDs differ, naming the
 * affected property type by its frontend label in the presentation locale. The nested registration
 * class creates the instance and supplies the frontend type manager, which getExceptionMessage
 * reads back. The object type ID on the exception resolves to a repository object type. Within
 * that object type, the property type ID selects its attribute set type and then the property type
 * itself, whose frontend label is used.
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
import com.velrevia.repository.interFace.transactions.exceptions.EXOccurrenceRelationTypeIDsDiffer;

import org.eclipse.osgi.util.NLS;

public class FETOccurrenceRelationTypeIDsDiffer extends AbstractFrontendRepositoryAccessExceptionType<EXOccurrenceRelationTypeIDsDiffer> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETOccurrenceRelationTypeIDsDiffer(frontendTypeManager);
		}
	}

	private FETOccurrenceRelationTypeIDsDiffer(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXOccurrenceRelationTypeIDsDiffer> getConcreteRepositoryExceptionType() {
		return EXOccurrenceRelationTypeIDsDiffer.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXOccurrenceRelationTypeIDsDiffer exception) {
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();

		final IRepositoryPropertyTypeID propertyTypeID = exception.getPropertyTypeID();
		final IRepositoryObjectType objectType = repositoryTypeManager.getObjectType(exception.getObjectTypeID());
		// The same property type ID is used twice, first to find the attribute set type that
		// contains it and then to pick the property type out of that set. The property therefore
		// has to belong to the object type named by the exception.
		final IRepositoryPropertyType propertyType = objectType.getAttributeSetType(propertyTypeID).getPropertyType(propertyTypeID);
		final IFrontendLabel labelPropertyType = frontendTypeManager.getFrontendPropertyType(propertyType).getLabel();
		// The property label text is the single binding, filling placeholder {0}.
		final String exceptionMessage = NLS.bind(Messages.getString("EXOccurrenceRelationTypeIDsDiffer", //$NON-NLS-1$
				presentationContext.getLocale()), labelPropertyType.getText());

		return exceptionMessage;
	}
}
