/*
 * Provides the frontend side of string data types. It turns the repository's invalid-string
 * exception into a localized message, and converts a string from an editor into a repository
 * property sample. When choosing the message, an invalid character takes priority over the length
 * diagnostics. The editor conversion reads the property type's string parameters and may replace
 * an empty string with null. It then lets the repository string data type build the data that the
 * returned sample wraps.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype.lib;

import com.velrevia.frontend.definition.lib.interFace.datatype.AbstractFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.AbstractFrontendDataValidationExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryStringDataType;

import org.eclipse.osgi.util.NLS;

public abstract class AbstractFrontendDataTypeString extends AbstractFrontendDataType {

	public AbstractFrontendDataTypeString(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	public static class FETAbstractRepositoryStringDataTypeValueInvalid extends AbstractFrontendDataValidationExceptionType<AbstractRepositoryStringDataType.EXStringValueInvalid> {
		public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {
			@Override
			public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
				return new FETAbstractRepositoryStringDataTypeValueInvalid(frontendTypeManager);
			}
		}

		/**
		 * Private, so instances are created only through the nested
		 * FrontendExceptionTypeRegistration.
		 */
		private FETAbstractRepositoryStringDataTypeValueInvalid(IFrontendTypeManager frontendTypeManager) {
			super(frontendTypeManager);
		}

		@Override
		protected Class<AbstractRepositoryStringDataType.EXStringValueInvalid> getConcreteRepositoryExceptionType() {
			return AbstractRepositoryStringDataType.EXStringValueInvalid.class;
		}

		@Override
		protected String getExceptionMessage(PresentationContext presentationContext, AbstractRepositoryStringDataType.EXStringValueInvalid exception) {
			String exceptionMessage;
			int lengthDiagnostics = exception.getLengthDiagnostics();
			// length diagnostics code 3: too short, 4: too long
			if (exception.getFirstInvalidCharacter() != null) {
				exceptionMessage = NLS.bind(Messages.getString("EXValueInvalid.StringDataType.ContainsInvalidCharacters", presentationContext.getLocale()), exception
						.getFirstInvalidCharacter().toString());
			} else if (lengthDiagnostics == 3) {
				exceptionMessage = Messages.getString("EXValueInvalid.StringDataType.TooShort", presentationContext.getLocale());
			} else if (lengthDiagnostics == 4) {
				exceptionMessage = Messages.getString("EXValueInvalid.StringDataType.TooLong", presentationContext.getLocale());
			} else {
				// Reached when no invalid character is reported and the length code is neither 3
				// nor 4.
				exceptionMessage = Messages.getString("EXValueInvalid.StringDataType", presentationContext.getLocale());
			}
			return exceptionMessage;
		}
	}

	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(Object editorValue, IRepositoryPropertyType propertyType, IFrontendDataTypeParameters frontendParameters) {
		// The cast requires the property type's data type parameters to be string parameters. Any
		// other kind fails here with ClassCastException.
		final AbstractRepositoryStringDataType.AbstractStringParameters parameters = (AbstractRepositoryStringDataType.AbstractStringParameters) propertyType.getDataTypeParameters();

		// The editor value must be a String or null. Any other type fails this cast.
		String value = (String) editorValue;
		// an empty string is treated as unset when a minimum length is required
		if (value != null && value.equals("")) {
			final boolean isSetAlways = parameters.isSetAlways();
			final long minLength = parameters.getMinLength();
			// Both clauses together reduce to minLength > 0, so isSetAlways does not change the
			// outcome. For example, an empty string with minLength 1 becomes null, while with
			// minLength 0 it stays empty.
			if (isSetAlways && minLength > 0 || !isSetAlways && minLength > 0) {
				value = null;
			}
		}

		// This is checked only when assertions are enabled. Otherwise a non-string repository type
		// makes the cast below fail instead.
		assert (getRepositoryDataType() instanceof AbstractRepositoryStringDataType);

		AbstractRepositoryStringDataType stringDataType = (AbstractRepositoryStringDataType) getRepositoryDataType();
		// A value set to null above is passed to createData as null rather than as an empty
		// string.
		IRepositoryData data = stringDataType.createData(value);
		return new RepositoryPropertySample(data);
	}
}
