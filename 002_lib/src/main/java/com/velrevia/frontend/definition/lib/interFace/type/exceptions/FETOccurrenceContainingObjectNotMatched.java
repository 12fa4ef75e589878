/*
 * Builds a localized message for the import error in which an occurrence's containing object could
 * not be matched, naming both object types by their frontend labels. The nested registration class
 * creates the instance through the private constructor with a frontend type manager.
 * getExceptionMessage reads that manager back to reach the repository type manager. Each type ID
 * is mapped first to a repository object type and then to its frontend object type, whose label
 * supplies the text.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.importexport.exceptions.EXOccurrenceContainingObjectNotMatched;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

import org.eclipse.osgi.util.NLS;

public class FETOccurrenceContainingObjectNotMatched extends AbstractFrontendRepositoryAccessExceptionType<EXOccurrenceContainingObjectNotMatched> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETOccurrenceContainingObjectNotMatched(frontendTypeManager);
		}
	}

	private FETOccurrenceContainingObjectNotMatched(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXOccurrenceContainingObjectNotMatched> getConcreteRepositoryExceptionType() {
		return EXOccurrenceContainingObjectNotMatched.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXOccurrenceContainingObjectNotMatched exception) {

		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();

		// The containing object's type ID is read directly from the exception. The occurring
		// object's type ID is read from the exception's object reference instead.
		final IRepositoryObjectType occContainingObjectType = repositoryTypeManager.getObjectType(exception.getOccContainingObjectObjectTypeID());
		final IFrontendLabel lblOccContainingObjectType = frontendTypeManager.getFrontendObjectType(occContainingObjectType).getLabel();

		final IRepositoryObjectTypeID occurringObjectObjectTypeID = exception.getObjectReference().getObjectTypeID();
		final IRepositoryObjectType occurringObjectObjectType = repositoryTypeManager.getObjectType(occurringObjectObjectTypeID);
		final IFrontendLabel lblOccurringObjectObjectType = frontendTypeManager.getFrontendObjectType(occurringObjectObjectType).getLabel();

		// The occurring object's label is bound to {0} and the containing object's label to {1},
		// so swapping these arguments would swap the names in the rendered text.
		return NLS.bind(Messages.getString("EXOccurrenceContainingObjectNotMatched", presentationContext.getLocale()), //$NON-NLS-1$
				lblOccurringObjectObjectType.getText(), lblOccContainingObjectType.getText());
	}
}
