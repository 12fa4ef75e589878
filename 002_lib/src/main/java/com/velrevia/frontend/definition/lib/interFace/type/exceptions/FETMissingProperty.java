/*
 * Turns a repository EXMissingProperty exception into a localized message that names the missing
 * property by its frontend label. Outside code gets an instance only through the nested
 * registration class, which passes in the frontend type manager that getExceptionMessage later
 * reads through getFrontendTypeManager. To find the label, the code looks up the object type from
 * the exception's object type ID and takes the property type from that object type's attribute
 * set. The property type's frontend counterpart then supplies the label text, which is placed into
 * the localized template.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.importexport.exceptions.EXMissingProperty;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

import org.eclipse.osgi.util.NLS;

public class FETMissingProperty extends AbstractFrontendRepositoryAccessExceptionType<EXMissingProperty> {

	// registration //////////////////////////////////////////////////////////////////////////////
	
	public static class FrontendExceptionTypeRegistration
		implements IFrontendExceptionTypeRegistration {

		public FrontendExceptionTypeRegistration() {
			// nothing to do
		}

		/**
		 * Builds a new instance on each call, bound to the given type manager; the outer
		 * constructor is private, so this nested class is how other code obtains one.
		 */
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETMissingProperty(frontendTypeManager);
		}
	}
	
	private FETMissingProperty(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXMissingProperty> getConcreteRepositoryExceptionType() {
		// Matches the generic parameter, so the class returned here is the same type that
		// getExceptionMessage accepts.
		return EXMissingProperty.class;
	}

	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXMissingProperty exception) {

		final IRepositoryPropertyTypeID propertyTypeID = exception.getPropertyTypeID();
		final IRepositoryObjectTypeID objectTypeID = exception.getObjectTypeIDOfPropertyType();

		final IFrontendTypeManager frontendTypeManager = getFrontendTypeManager();
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();

		final IRepositoryObjectType objectType = repositoryTypeManager.getObjectType(objectTypeID);
		// The property type ID is used twice: first to find the attribute set type of the object
		// type that holds the property, then to pick the property type out of that set.
		final IRepositoryPropertyType propertyType = objectType.getAttributeSetType(propertyTypeID).getPropertyType(propertyTypeID);
	
		// The repository property type has to be mapped to its frontend form, because the label
		// belongs to the frontend type.
		final IFrontendPropertyType frontendPropertyType = frontendTypeManager.getFrontendPropertyType(propertyType);

		final IFrontendLabel labelpropertyType = frontendPropertyType.getLabel();

		// NLS.bind fills the template's placeholder with the label text; the template comes from
		// Messages in the locale of the presentation context.
		final String exceptionMessage = NLS.bind(Messages.getString("EXMissingProperty", presentationContext.getLocale()), labelpropertyType.getText());
		
		return exceptionMessage;
	}
}
