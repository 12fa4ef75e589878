/*
 * Renders a localized message for an import conflict in which a property already holds a different
 * value, showing that existing value as a label. getExceptionMessage starts from the property
 * reference in the exception and resolves the object type, then the property type through the
 * attribute set type. The property type's repository and frontend data type parameters drive how
 * the frontend data type formats the value. The result is a heading, a blank line and the existing
 * value.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.importexport.exceptions.EXDifferentPropertyValues;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

public class FETDifferentPropertyValues extends AbstractFrontendRepositoryAccessExceptionType<EXDifferentPropertyValues> {
	
	/**
	 * Factory invoked with the frontend type manager; instances come only through here because the
	 * constructor is private.
	 */
	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETDifferentPropertyValues(frontendTypeManager);
		}
	}
	
	private FETDifferentPropertyValues(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
	

	@Override
	protected Class<EXDifferentPropertyValues> getConcreteRepositoryExceptionType() {
		return EXDifferentPropertyValues.class;
	}
	
	
	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXDifferentPropertyValues exception) {

		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();
		
		final IRepositoryData existingValue = exception.getPropertyValue();
		final IRepositoryPropertyTypeID propertyTypeID = exception.getPropertyReference().getPropertyTypeID(); 
		final IRepositoryObjectTypeID objectTypeID = exception.getPropertyReference().getObjectReference().getObjectTypeID();
		
		final IRepositoryObjectType objectType = repositoryTypeManager.getObjectType(objectTypeID);
		// The property type is reached through the attribute set type that holds the property type
		// ID, not directly from the object type.
		final IRepositoryPropertyType propertyType = objectType.getAttributeSetType(propertyTypeID).getPropertyType(propertyTypeID);
		final IRepositoryDataTypeParameters dataTypeParameters = propertyType.getDataTypeParameters();
		final IFrontendDataTypeParameters frontendDataTypeParameters = frontendTypeManager.getFrontendPropertyType(propertyType).getFrontendDataTypeParameters();
		// The frontend data type is chosen from the data type of the stored value itself. The
		// formatting parameters, by contrast, come from the property type's declaration.
		final IFrontendDataType frontendDataType = frontendTypeManager.getFrontendDataType(existingValue.getDataType());
		final IFrontendLabel labelPropertyValue = frontendDataType.getLabelForValue(existingValue, dataTypeParameters, frontendDataTypeParameters, presentationContext);
		String propertyValue = labelPropertyValue.getText();
		// An empty or single-space label is replaced by the localized no-original-value text.
		// Longer runs of whitespace are kept as they are.
		if (propertyValue.equals("") || propertyValue.equals(" ")) { //$NON-NLS-1$ //$NON-NLS-2$
			propertyValue = Messages.getString("EXDifferentPropertyValues.NoOriginalValueSet", presentationContext.getLocale()); //$NON-NLS-1$
		}
		
		// The two newlines put a blank line between the heading and the existing-value line, which
		// has no trailing newline.
		final String exceptionMessage = 
		Messages.getString("EXDifferentPropertyValues", presentationContext.getLocale()) + "\n" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Messages.getString("LABEL.ExistingPropertyValue", presentationContext.getLocale()) + propertyValue; //$NON-NLS-1$
		return exceptionMessage;
	}


}
