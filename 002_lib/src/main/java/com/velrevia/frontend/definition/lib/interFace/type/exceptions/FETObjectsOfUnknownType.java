/*
 * Turns a repository exception raised for objects of an unknown type into a localized message that
 * names the unknown type ID. Because the constructor is private, the nested registration class is
 * the only way to create an instance, and it passes the frontend type manager to the superclass.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.importexport.exceptions.EXObjectsOfUnknownType;

import org.eclipse.osgi.util.NLS;

public class FETObjectsOfUnknownType extends AbstractFrontendRepositoryAccessExceptionType<EXObjectsOfUnknownType> {

	public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

		@Override
		public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
			return new FETObjectsOfUnknownType(frontendTypeManager);
		}
	}

	private FETObjectsOfUnknownType(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	protected Class<EXObjectsOfUnknownType> getConcreteRepositoryExceptionType() {
		return EXObjectsOfUnknownType.class;
	}

	/**
	 * The ID is not resolved to a label, so no type manager lookup is needed here. Its canonical
	 * string fills the single placeholder of the pattern found under this key for the context's
	 * locale.
	 */
	@Override
	protected String getExceptionMessage(final PresentationContext presentationContext, final EXObjectsOfUnknownType exception) {
		return NLS.bind(
				Messages.getString("EXObjectsOfUnknownType", presentationContext.getLocale()), //$NON-NLS-1$
				exception.getUnknownObjectTypeID().toCanonicalString());
	}
}
