/*
 * Maps EXLockForObjectOperationDenied to a localized frontend message that names the affected
 * object and the operation that was refused. getExceptionMessage first asks the frontend type
 * manager, taken from the base class, for the label of the object sample carried by the exception.
 * The object operation then picks one of four message keys, and NLS.bind puts the label into that
 * text. The lock details from FrontendExceptionTypes are appended last. Instances come only from
 * the nested registration factory, since the constructor is private.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockForObjectOperationDenied;

import org.eclipse.osgi.util.NLS;

public class FETLockForObjectOperationDenied extends
		AbstractFrontendRepositoryAccessExceptionType<EXLockForObjectOperationDenied> {
	
	@Override
	protected Class<EXLockForObjectOperationDenied> getConcreteRepositoryExceptionType() {
		return EXLockForObjectOperationDenied.class;
	}
	
	private FETLockForObjectOperationDenied(
			final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
	
	@Override
	protected String getExceptionMessage(
			final PresentationContext presentationContext,
			final EXLockForObjectOperationDenied exception) {
		// Set by the switch below, which has one case for each operation handled here.
		String exceptionMessage = null;
		
		final IRepositoryObjectSample repositoryObjectSample = exception.getRepositoryObjectSample();
		
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		// The label is resolved once before the switch, so whichever operation applies, the
		// message names the object by the same label text for this presentation context.
		final String labelObject = frontendTypeManager.getLabelForObject(repositoryObjectSample, presentationContext)
				.getText();
		// Each operation has its own message key; NLS.bind replaces the {0} placeholder with the
		// object label. For example, a text "Creating {0} denied" with label "Report" gives
		// "Creating Report denied" followed by "\n".
		switch (exception.getObjectOperation()) {
			case CREATE: {
				// The trailing newline puts the lock information appended after the switch on its
				// own line.
				exceptionMessage = NLS
						.bind(Messages.getString("EXLockForCreatingObjectDenied", presentationContext.getLocale()), //$NON-NLS-1$
								labelObject)
						+ "\n"; //$NON-NLS-1$
				break;
			}
			case MODIFY: {
				exceptionMessage = NLS
						.bind(Messages.getString("EXLockForModifyingObjectDenied", presentationContext.getLocale()), //$NON-NLS-1$
								labelObject)
						+ "\n"; //$NON-NLS-1$
				break;
			}
			case DELTE: {
				exceptionMessage = NLS
						.bind(Messages.getString("EXLockForDeletingObjectDenied", presentationContext.getLocale()), //$NON-NLS-1$
								labelObject)
						+ "\n"; //$NON-NLS-1$
				break;
			}
			case MOVE: {
				exceptionMessage = NLS
						.bind(Messages.getString("EXLockForMovingObjectDenied", presentationContext.getLocale()), //$NON-NLS-1$
								labelObject)
						+ "\n"; //$NON-NLS-1$
				break;
			}
		}
		
		// The lock details come after the operation line whatever the operation, so that line's
		// newline separates the two parts.
		exceptionMessage = exceptionMessage + FrontendExceptionTypes.getLockInformationAsMessage(exception);
		return exceptionMessage;
	}
	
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
			return new FETLockForObjectOperationDenied(frontendTypeManager);
		}
	}
}
