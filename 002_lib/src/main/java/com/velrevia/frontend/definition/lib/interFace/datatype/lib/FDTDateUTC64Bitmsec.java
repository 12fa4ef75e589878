/*
 * Presents repository date values as java.util.Date in the frontend. It renders them as localized
 * date or date-and-time labels and converts edited Date values back into property samples. The
 * nested exception type turns the repository's invalid-date exception into a localized message,
 * choosing a more specific text from the exception's diagnostic length.
 * getFrontendExceptionTypeRegistrations registers that exception type together with the
 * value-not-set one, so both get frontend messages wherever this data type is used. Both
 * directions of conversion go through the RDTDateUTC64Bitmsec instance held in a field.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype.lib;

import com.velrevia.frontend.definition.lib.interFace.datatype.AbstractFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.FrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.AbstractFrontendDataValidationExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec;

import java.util.Date;
import java.util.Locale;

public class FDTDateUTC64Bitmsec extends AbstractFrontendDataType {
	/**
	 * Handles RDTDateUTC64Bitmsec.EXDateUTCValueInvalid, the class named by
	 * getConcreteRepositoryExceptionType. The constructor is private, so instances are made only
	 * through the nested registration.
	 */
	public static class FETDateUTC64BitmsecValueInvalid extends AbstractFrontendDataValidationExceptionType<RDTDateUTC64Bitmsec.EXDateUTCValueInvalid> {
		public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {
			public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
				return new FETDateUTC64BitmsecValueInvalid(frontendTypeManager);
			}
		}

		private FETDateUTC64BitmsecValueInvalid(final IFrontendTypeManager frontendTypeManager) {
			super(frontendTypeManager);
		}

		@Override
		protected Class<RDTDateUTC64Bitmsec.EXDateUTCValueInvalid> getConcreteRepositoryExceptionType() {
			return RDTDateUTC64Bitmsec.EXDateUTCValueInvalid.class;
		}
		
		/**
		 * Chooses the message text by the exception's diagnostic length. Unlike the null text in
		 * the labels below, these texts use the presentation context's locale.
		 */
		@Override
		protected String getExceptionMessage(PresentationContext presentationContext, RDTDateUTC64Bitmsec.EXDateUTCValueInvalid e) {
			final int lengthDiagnostics = e.getLengthDiagnostics();

			// 2: date too early, 3: date too late
			if (lengthDiagnostics == 2) {
				return Messages.getString("EXValueInvalid.DateUTC64Bitmsec.TooEarly", presentationContext.getLocale());
			} else if (lengthDiagnostics == 3) {
				return Messages.getString("EXValueInvalid.DateUTC64Bitmsec.TooLate", presentationContext.getLocale());
			} else {
				// Any diagnostic length other than 2 or 3, for example 0 or 4, gets the generic
				// invalid-date text.
				return Messages.getString("EXValueInvalid.DateUTC64Bitmsec", presentationContext.getLocale());
			}
		}
	}

	private static final IStreamResource ICON_16x16 = new FileResourceInPackage(FDTDateUTC64Bitmsec.class,"date.gif");

	private final RDTDateUTC64Bitmsec repositoryDataType = RDTDateUTC64Bitmsec.getInstance(); 

	/**
	 * The type manager must hold an FDTDateUTC64Bitmsec for RDTDateUTC64Bitmsec, or the cast
	 * throws ClassCastException.
	 */
	public static FDTDateUTC64Bitmsec getInstance(final IFrontendTypeManager frontendTypeManager) {
		final FDTDateUTC64Bitmsec frontendDataType = (FDTDateUTC64Bitmsec)frontendTypeManager.getFrontendDataType(RDTDateUTC64Bitmsec.getInstance());
		return frontendDataType;
	}

	public FDTDateUTC64Bitmsec(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	public IFrontendLabel getLabel(final Locale userLocale) {
		return Messages.createFrontendLabel("FDTDate64Bitmsec", userLocale, FDTDateUTC64Bitmsec.ICON_16x16);
	}
	
	/**
	 * A stored date shows as date and time without seconds when the repository parameters give the
	 * type a time component, and as the date alone otherwise. An unset value shows the localized
	 * null text with the null icon.
	 */
	public IFrontendLabel getLabelForValue(
			final IRepositoryData value, 
			final IRepositoryDataTypeParameters repositoryDataTypeParameters, 
			final IFrontendDataTypeParameters frontendDataTypeParameters,			
			final PresentationContext userLocale) {
		
		final Date valueAsDate = this.repositoryDataType.dataToValue(value);
		
		final IFrontendLabel label;
		
		if (valueAsDate != null) {
			final String valueAsString;
			
			// Only the repository parameters decide whether the time is shown; the frontend
			// parameters are ignored here. Formatting is done by the presentation context, which
			// is also passed the repository locale.
			if (this.repositoryDataType.isWithTimeComponent(repositoryDataTypeParameters)) {
				valueAsString = userLocale.convertDateAndTimeWithoutSecondsToString(valueAsDate, getRepositoryLocale());
			}
			else {
				valueAsString = userLocale.convertDateWithoutTimeToString(valueAsDate, getRepositoryLocale());
			}
			
			label = new FrontendLabel(valueAsString,null);
		} else {
			// The null text uses the repository locale, as in the other data types.
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16);
		}
		return label;
	}

	/**
	 * Builds a new list on each call. Registering both entries gives an unset value and an invalid
	 * date each their own frontend message.
	 */
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		final ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();

		frontendExceptionTypeRegistrations.add(new FETValueNotSet.FrontendExceptionTypeRegistration());
		frontendExceptionTypeRegistrations.add(new FETDateUTC64BitmsecValueInvalid.FrontendExceptionTypeRegistration());
		
		return frontendExceptionTypeRegistrations;
	}
	

	/**
	 * Hands the editor the Date decoded by the repository type, or null when the value is unset.
	 */
	@Override
	public Object getCurrentValueAsEditorValue(final IRepositoryData value, final IFrontendDataTypeParameters parameters) {
		return this.repositoryDataType.dataToValue(value); 
	}

	/**
	 * The editor value must be a Date or null, since any other type makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(final Object editorValue, final IRepositoryPropertyType propertyType, final IFrontendDataTypeParameters frontendParameters) {
		final IRepositoryData data = this.repositoryDataType.createData((Date)editorValue);
		return new RepositoryPropertySample(data);
	}

	/**
	 * Nothing is released because samples built here only wrap data, which matches
	 * hasResourcesAllocated returning false.
	 */
	@Override
	public void disposePropertySample(final IRepositoryPropertySample repositoryPropertySample) {
		// nothing to do
	}
	
	@Override
	public boolean hasResourcesAllocated() {
		return false;
	}
	
	public static final class Parameters extends FrontendDataTypeParameters {
		public static final Parameters DEFAULTS = new Parameters();
	}
	
	/**
	 * Creates a new instance on every call, unlike getInstance, which returns the one the type
	 * manager holds.
	 */
	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration {
		public IFrontendDataType createFrontendDataType(final IFrontendTypeManager frontendTypeManager) {
			return new FDTDateUTC64Bitmsec(frontendTypeManager);
		}
	}
}
