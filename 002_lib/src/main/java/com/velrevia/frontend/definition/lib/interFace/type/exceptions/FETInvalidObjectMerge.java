/*
 * Renders a localized message for an invalid object merge, identifying the object that is already
 * the merge target and its type. getExceptionMessage takes the existing merge target sample from
 * the exception and resolves its object type through the repository type manager to get the type
 * label. It also asks the frontend type manager for a label of the object itself in the given
 * presentation context. The message is a heading, the current target object and the object type,
 * one per line.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.importexport.exceptions.EXInvalidObjectMerge;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

public class FETInvalidObjectMerge extends AbstractFrontendRepositoryAccessExceptionType<EXInvalidObjectMerge> {

	/**
	 * Factory called with the frontend type manager; the private constructor makes this the only
	 * way to obtain an instance.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETInvalidObjectMerge(frontendTypeManager);
		}
	}

	private FETInvalidObjectMerge(final IFrontendTypeManager frontendTypeManager){
		super(frontendTypeManager);
	}
	
	@Override
	protected Class<EXInvalidObjectMerge> getConcreteRepositoryExceptionType() {
		return EXInvalidObjectMerge.class;
	}
	
	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXInvalidObjectMerge exception) {
		
		final IRepositoryObjectSample existingMergeTarget = exception.getExistingMergeTarget();
		
		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();
		final IRepositoryObjectTypeID objectTypeID = existingMergeTarget.getObjectTypeID();
		final IRepositoryObjectType objectType = repositoryTypeManager.getObjectType(objectTypeID);
		final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType(objectType);
		
		final IFrontendLabel labelObjectType = frontendObjectType.getLabel();
		// The object label depends on the presentation context and is an expiring label, while the
		// type label comes from the frontend object type alone. Both are read only once here.
		final IExpiringFrontendLabel labelObject = frontendTypeManager.getLabelForObject(existingMergeTarget, presentationContext);

		// The last line has no trailing newline, unlike the two before it.
		final String exceptionMessage = Messages.getString("EXInvalidObjectMerge", presentationContext.getLocale()) + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			Messages.getString("LABEL.CurrentTargetObject", presentationContext.getLocale()) + labelObject.getText() + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			Messages.getString("LABEL.ObjectType", presentationContext.getLocale()) + labelObjectType.getText(); //$NON-NLS-1$
		
		return exceptionMessage;
	}
	
}
