/*
 * Formats the import error raised when an occurring object was not imported, naming its object
 * type by frontend label. Instances come only from the nested registration class because the
 * constructor is private. getExceptionMessage reads the frontend type manager back from the
 * superclass to reach the repository type manager.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXOccurringObjectNotImported;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

import org.eclipse.osgi.util.NLS;

public class FETOccurringObjectNotImported extends AbstractFrontendRepositoryAccessExceptionType<EXOccurringObjectNotImported> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETOccurringObjectNotImported(frontendTypeManager);
		}
	}

	private FETOccurringObjectNotImported(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXOccurringObjectNotImported> getConcreteRepositoryExceptionType() {
		return EXOccurringObjectNotImported.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXOccurringObjectNotImported exception) {
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();

		// Unlike the containing-object variants, the type ID here is read directly from the
		// exception rather than from an object reference. It is mapped to a repository object type
		// and then to its frontend object type for the label.
		final IRepositoryObjectType occurringObjectObjectType = repositoryTypeManager.getObjectType(exception.getOccurringObjectObjectTypeID());
		final IFrontendLabel lblOccurringObjectObjectType = frontendTypeManager.getFrontendObjectType(occurringObjectObjectType).getLabel();

		// The label text is the single binding for the pattern, which is looked up in the
		// presentation context's locale.
		return NLS.bind(Messages.getString("EXOccurringObjectNotImported", presentationContext.getLocale()), //$NON-NLS-1$
				lblOccurringObjectObjectType.getText());
	}
}
