/*
 * Provides the frontend side of enumeration data types. A Parameters object maps each stored
 * enumeration value to the label shown for it. An exception type turns the repository's
 * invalid-elements exception into a localized message. The nested registration class creates that
 * exception type and passes it the type manager. The exception type tells its base class which
 * repository exception class it handles through getConcreteRepositoryExceptionType, and builds the
 * text in getExceptionMessage.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype.lib;

import com.velrevia.frontend.definition.lib.interFace.datatype.AbstractFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.FrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.AbstractFrontendDataValidationExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryDataTypeEnumeration;

public abstract class AbstractFrontendDataTypeEnumeration extends AbstractFrontendDataType {

	public AbstractFrontendDataTypeEnumeration(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	public static final class Parameters extends FrontendDataTypeParameters {
		/**
		 * Stores the value-to-label map by reference as passed. Lookups read it directly.
		 */
		private final IMap_<String, IFrontendLabel> valueLabels;

		/**
		 * Does the same as the constructor. Each call builds a new instance, so callers never
		 * share one.
		 */
		public static final Parameters DEFAULTS(IMap_<String, IFrontendLabel> valueLabels) {
			return new Parameters(valueLabels);
		}

		public Parameters(IMap_<String, IFrontendLabel> valueLabels) {
			// Precondition: the map must be non-null. It is checked before the field is assigned.
			Assert.checkArgumentBeeingNotNull(valueLabels);
			this.valueLabels = valueLabels;
		}

		/**
		 * A null value never reaches the map and always gets the shared null label. A non-null
		 * value that has no entry in the map yields whatever getByKey returns for an absent key.
		 */
		public IFrontendLabel getLabel(String value) {
			IFrontendLabel frontendLabel;
			if (value != null) {
				frontendLabel = this.valueLabels.getByKey(value);
			} else {
				frontendLabel = FrontendLabel.NULL_LABEL;
			}
			return frontendLabel;
		}
	}

	/**
	 * Maps the repository's invalid-elements exception to a localized message that lists the
	 * offending values.
	 */
	public static class FETAbstractRepositoryDataTypeEnumerationInvalidElement extends AbstractFrontendDataValidationExceptionType<AbstractRepositoryDataTypeEnumeration.EXInvalidElements> {
		public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {
			@Override
			public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
				return new FETAbstractRepositoryDataTypeEnumerationInvalidElement(frontendTypeManager);
			}
		}

		public FETAbstractRepositoryDataTypeEnumerationInvalidElement(IFrontendTypeManager frontendTypeManager) {
			super(frontendTypeManager);
		}

		@Override
		protected Class<AbstractRepositoryDataTypeEnumeration.EXInvalidElements> getConcreteRepositoryExceptionType() {
			return AbstractRepositoryDataTypeEnumeration.EXInvalidElements.class;
		}

		@Override
		protected String getExceptionMessage(PresentationContext presentationContext, AbstractRepositoryDataTypeEnumeration.EXInvalidElements exception) {
			String exceptionMessage;
			// Appends each invalid value followed by " - ". For example, values a and b give "a -
			// b - ". An empty array adds nothing after the localized text.
			String[] invalidElements = exception.getInvalidValues();
			StringBuffer invalidElementsAsString = new StringBuffer();
			for (String element : invalidElements) {
				invalidElementsAsString.append(element + " - ");
			}

			// Puts the localized prefix first and appends the joined values directly after it,
			// with no separator in between.
			exceptionMessage = Messages.getString("EXInvalidElement.DataTypeEnumeration", presentationContext.getLocale()) + invalidElementsAsString;
			return exceptionMessage;
		}
	}
}
