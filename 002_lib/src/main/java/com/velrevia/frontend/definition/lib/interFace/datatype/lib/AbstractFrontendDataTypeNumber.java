/*
 * Provides the frontend side of numeric data types: an exception type that turns the repository's
 * invalid-number exception into a localized message. The message is chosen by the exception's
 * diagnostics code. The nested registration class is the only way to create the exception type,
 * because its constructor is private; it passes in the type manager.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype.lib;

import com.velrevia.frontend.definition.lib.interFace.datatype.AbstractFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.AbstractFrontendDataValidationExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryDataTypeNumber;

public abstract class AbstractFrontendDataTypeNumber extends AbstractFrontendDataType {

	public AbstractFrontendDataTypeNumber(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	public static class FETNumberValueInvalid extends AbstractFrontendDataValidationExceptionType<AbstractRepositoryDataTypeNumber.EXNumberValueInvalid> {
		public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {
			@Override
			public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
				return new FETNumberValueInvalid(frontendTypeManager);
			}
		}

		/**
		 * Private, so instances are created only through the nested
		 * FrontendExceptionTypeRegistration.
		 */
		private FETNumberValueInvalid(IFrontendTypeManager frontendTypeManager) {
			super(frontendTypeManager);
		}

		@Override
		protected Class<AbstractRepositoryDataTypeNumber.EXNumberValueInvalid> getConcreteRepositoryExceptionType() {
			// Names the repository exception class that this frontend type turns into a message.
			return AbstractRepositoryDataTypeNumber.EXNumberValueInvalid.class;
		}

		@Override
		protected String getExceptionMessage(PresentationContext presentationContext, AbstractRepositoryDataTypeNumber.EXNumberValueInvalid exception) {
			String exceptionMessage;
			// Branches on the diagnostics integer. Only the codes 2 and 3 get specific texts.
			int valueDiagnostics = exception.getValueDiagnostics();
			// diagnostics code 2: value too low, 3: value too high
			if (valueDiagnostics == 2) {
				exceptionMessage = Messages.getString("EXValueInvalid.NumberValue.TooLow", presentationContext.getLocale());
			} else if (valueDiagnostics == 3) {
				exceptionMessage = Messages.getString("EXValueInvalid.NumberValue.TooHigh", presentationContext.getLocale());
			} else {
				// Any other code falls back to the generic invalid-number text. For example, a
				// diagnostics value of 0 or 1 lands here.
				exceptionMessage = Messages.getString("EXValueInvalid.NumberValue", presentationContext.getLocale());
			}
			return exceptionMessage;
		}
	}
}
