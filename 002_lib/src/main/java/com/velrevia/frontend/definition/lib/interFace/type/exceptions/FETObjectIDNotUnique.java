/*
 * Turns a repository EXObjectIDNotUnique exception into a localized message. The message names the
 * object that already holds the same object ID and shows that ID as text. The frontend type
 * manager, handed in through the nested registration class, supplies both the object label and the
 * ID rendering.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectIDNotUnique;

public class FETObjectIDNotUnique extends AbstractFrontendRepositoryAccessExceptionType<EXObjectIDNotUnique> {

	// registration //////////////////////////////////////////////////////////////////////////////
	
	
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {
		public FrontendExceptionTypeRegistration() {
		}

		/**
		 * Returns a new instance on each call, tied to the passed manager; the private constructor
		 * leaves this nested class as the outside route to one.
		 */
		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETObjectIDNotUnique(frontendTypeManager);
		}
	}

	
	private FETObjectIDNotUnique(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXObjectIDNotUnique> getConcreteRepositoryExceptionType() {
		return EXObjectIDNotUnique.class;
	}

	protected String getExceptionMessage(
			PresentationContext presentationContext, final EXObjectIDNotUnique exception) {

		IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		
		IRepositoryObjectSample object = exception.getObjectWithSameObjectID();
		// The label is resolved for the presentation context, so it follows the same locale as the
		// message strings below.
		IExpiringFrontendLabel labelObjectWithSameObjectID = frontendTypeManager.getLabelForObject(object, presentationContext);

		IRepositoryPropertySetSample objectId = exception.getObjectID();
		// The ID is rendered using the type ID of the conflicting object, which is read from the
		// object sample.
		String objectIDAsString = FrontendExceptionTypes.getObjectIDAsString(objectId, object.getObjectTypeID(), frontendTypeManager, presentationContext);
		
		// The parts are appended with no separator added here, so any spacing or punctuation
		// between the header, the captions and the values must come from the message strings.
		final String exceptionMessage = new StringBuilder()
				.append(Messages.getString("EXTransactionExecution.ObjectIDNotUnique", presentationContext.getLocale()))
				.append(Messages.getString("LABEL.ObjectWithSameObjectID", presentationContext.getLocale())).append(labelObjectWithSameObjectID.getText())
				.append(Messages.getString("LABEL.RepositoryObjectID", presentationContext.getLocale())).append(objectIDAsString)
				.toString();

		return exceptionMessage;
	}
}
