/*
 * Turns a repository exception raised when a property set sample cannot be of a given type into a
 * localized frontend message. The nested registration builds the instance with the frontend type
 * manager. The message builder reads the object type ID and attribute set type ID carried by the
 * exception, resolves them to repository types and then to frontend labels, and joins those labels
 * with looked-up texts.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.transactions.exceptions.EXPropertySetSampleCannotBeOfType;

public class FETPropertySetSampleCannotBeOfType extends AbstractFrontendRepositoryAccessExceptionType<EXPropertySetSampleCannotBeOfType>{

	/**
	 * Factory through which the type is created; the constructor is private, so this nested class
	 * is the only creator shown.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
			return new FETPropertySetSampleCannotBeOfType(frontendTypeManager);
		}

	}
	
	private FETPropertySetSampleCannotBeOfType(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	protected Class<EXPropertySetSampleCannotBeOfType> getConcreteRepositoryExceptionType() {
		return EXPropertySetSampleCannotBeOfType.class;
	}
	
	protected String getExceptionMessage(PresentationContext presentationContext, EXPropertySetSampleCannotBeOfType exception) {

		IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		IRepositoryTypeManagerRO repositoryTypeMananger = frontendTypeManager.getRepositoryTypeManager();
		
		// The object type has to be resolved first, because the attribute set type is looked up
		// inside that object type rather than in the type manager.
		IRepositoryObjectType objectType = repositoryTypeMananger.getObjectType(exception.getObjectTypeID());		
		IRepositoryAttributeSetType asType  = objectType.getAttributeSetType(exception.getAttributeSetTypeID());
		
		IFrontendLabel labelASType  		= frontendTypeManager.getFrontendAttributeSetType(asType).getLabel();
		IFrontendLabel labelObjectType  	= frontendTypeManager.getFrontendObjectType(objectType).getLabel();
				
	    // The parts are joined directly with no separator added here, so any spacing between the
	    // looked-up texts and the label texts must come from the texts themselves.
	    String exceptionMessage  = Messages.getString("EXTransactionExecution.PropertySetSampleCannotBeOfType", presentationContext.getLocale()) + //$NON-NLS-1$
	    					Messages.getString("LABEL.AttributeSetType", presentationContext.getLocale()) + //$NON-NLS-1$
	    					labelASType.getText() +
	    					Messages.getString("LABEL.relatedObjectType", presentationContext.getLocale()) + //$NON-NLS-1$
	    					labelObjectType.getText();		
	    return exceptionMessage;
		
	}
	
}
