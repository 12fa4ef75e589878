/*
 * Presents 64-bit millisecond durations from the repository duration type in the frontend: it
 * labels values, converts them to and from editor numbers and supplies localized validation
 * messages. A Parameters instance picks the unit, minutes or hours, and every conversion method
 * casts the frontend parameters it receives to that class, so any other parameter class fails with
 * ClassCastException. Reading divides the stored milliseconds by the unit size with integer
 * division, and writing multiplies the editor number back, so a round trip drops any remainder
 * below one unit. Nothing is allocated for a sample, which is why disposal does nothing and
 * hasResourcesAllocated is constant.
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
import com.velrevia.repository.lib.high.registration.data.lib.RDTDuration64Bitmsec;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class FDTDuration64Bitmsec extends AbstractFrontendDataType {

	/**
	 * Unit selector handed over as frontend parameters; the two shared constants cover the mode
	 * codes that the conversion code recognises.
	 */
	public final static class Parameters extends FrontendDataTypeParameters {

		private static final int IN_MINUTES = 1;
		private static final int IN_HOURS = 0;
		public static final Parameters IS_IN_MINUTES = new Parameters(IN_MINUTES);
		public static final Parameters IS_IN_HOURS = new Parameters(IN_HOURS);

		/**
		 * Mode code compared against IN_MINUTES and IN_HOURS; a code matching neither makes both
		 * queries false, so labels fall back to time formatting.
		 */
		private final int mode;

		public Parameters(final int mode) {
			super();
			this.mode = mode;
		}

		private boolean isInMinutes() {
			if(mode == IN_MINUTES) {
				return true;
			}
			return false;
		}

		private boolean isInHours() {
			if(mode == IN_HOURS) {
				return true;
			}
			return false;
		}

	}

	/**
	 * Fetches the instance the type manager registered for the repository duration singleton and
	 * casts it; the cast fails if the manager holds another frontend type for that key.
	 */
	public static FDTDuration64Bitmsec getInstance(final IFrontendTypeManager frontendTypeManager) {
		final FDTDuration64Bitmsec frontendDataType = (FDTDuration64Bitmsec) frontendTypeManager.getFrontendDataType(RDTDuration64Bitmsec.getInstance());
		return frontendDataType;
	}

	/**
	 * Maps the repository's invalid-duration exception to a localized message for display.
	 */
	public static class FETDuration64BitmsecValueInvalid extends AbstractFrontendDataValidationExceptionType<RDTDuration64Bitmsec.EXDurationValueInvalid> {

		public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {
			@Override
			public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
				return new FETDuration64BitmsecValueInvalid(frontendTypeManager);
			}
		}

		private FETDuration64BitmsecValueInvalid(final IFrontendTypeManager frontendTypeManager) {
			super(frontendTypeManager);
		}

		@Override
		protected Class<RDTDuration64Bitmsec.EXDurationValueInvalid> getConcreteRepositoryExceptionType() {
			return RDTDuration64Bitmsec.EXDurationValueInvalid.class;
		}

		@Override
		protected String getExceptionMessage(final PresentationContext presentationContext, final RDTDuration64Bitmsec.EXDurationValueInvalid exception) {
			// Picks the text from the exception's length diagnostics: 2 selects the too-low text,
			// 3 the too-high text and any other value the generic one.
			final int lengthDiagnostics = exception.getLengthDiagnostics();
			if(lengthDiagnostics == 2) {
				return Messages.getString("EXValueInvalid.Duration64Bitmsec.TooLow", presentationContext.getLocale()); //$NON-NLS-1$
			} else if(lengthDiagnostics == 3) {
				return Messages.getString("EXValueInvalid.Duration64Bitmsec.TooHigh", presentationContext.getLocale()); //$NON-NLS-1$
			} else {
				return Messages.getString("EXValueInvalid.Duration64Bitmsec", presentationContext.getLocale()); //$NON-NLS-1$
			}
		}

	}


	private final static IStreamResource ICON_16x16 = new FileResourceInPackage(FDTDuration64Bitmsec.class, "duration.gif"); //$NON-NLS-1$

	/**
	 * Repository singleton used for every conversion between repository data and Long values.
	 */
	private final RDTDuration64Bitmsec repositoryDataType = RDTDuration64Bitmsec.getInstance();

	/**
	 * Public form of the unit query, so callers can test the mode held in an opaque parameters
	 * object.
	 */
	public boolean isInMinutes(final IFrontendDataTypeParameters parameters) {
		final Parameters typedParameters = (Parameters) parameters;
		return typedParameters.isInMinutes();
	}

	public boolean isInHours(final IFrontendDataTypeParameters parameters) {
		final Parameters typedParameters = (Parameters) parameters;
		return typedParameters.isInHours();
	}

	public FDTDuration64Bitmsec(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	public IRepositoryDataType getRepositoryDataType() {
		return repositoryDataType;
	}

	@Override
	public IFrontendLabel getLabel(final Locale userLocale) {
		return Messages.createFrontendLabel("FDTDuration64Bitmsec", userLocale, ICON_16x16); //$NON-NLS-1$
	}

	@Override
	public IFrontendLabel getLabelForValue(final IRepositoryData value, final IRepositoryDataTypeParameters repositoryDataTypeParameters, final IFrontendDataTypeParameters frontendDataTypeParameters, final PresentationContext userLocale) {
		// dataToValue gives null for an unset value, which selects the localized null label below.
		final Long valueAsLong = repositoryDataType.dataToValue(value);
		final IFrontendLabel label;
		if(valueAsLong != null) {
			final String valueAsString;
			// Whole units by integer division, e.g. 5,430,000 ms shows as 90 in minutes and as 1
			// in hours.
			if(isInMinutes(frontendDataTypeParameters)) {
				valueAsString = Long.valueOf(valueAsLong.longValue() / 60000).toString();
			} else if(isInHours(frontendDataTypeParameters)) {
				// 60000 * 60 is evaluated in int as 3,600,000, which fits, before the long
				// division.
				valueAsString = new Long(valueAsLong.longValue() / (60000 * 60)).toString();
			} else {
				// Neither unit selected: the millisecond count is formatted as a short time string
				// in the repository locale, not in the presentation context passed in.
				final DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, getRepositoryLocale());
				valueAsString = dateFormat.format(new Date(valueAsLong.longValue()));
			}
			label = new FrontendLabel(valueAsString, null);
		} else {
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16); //$NON-NLS-1$
		}
		return label;
	}

	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		// Builds a fresh list on each call holding the value-not-set registration and this type's
		// invalid-value registration.
		final ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();
		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataType.FETValueNotSet.FrontendExceptionTypeRegistration());
		frontendExceptionTypeRegistrations.add(new FETDuration64BitmsecValueInvalid.FrontendExceptionTypeRegistration());
		return frontendExceptionTypeRegistrations;
	}

	@Override
	public Object getCurrentValueAsEditorValue(final IRepositoryData value, final IFrontendDataTypeParameters parameters) {
		// Stored milliseconds become whole units for the editor, truncated toward zero; a null
		// value passes through as null so the editor shows nothing set.
		final Long longVal = repositoryDataType.dataToValue(value);
		if(longVal != null) {
			long returnVal = 0;
			if(isInMinutes(parameters)) {
				returnVal = longVal / 60000;
			} else if(isInHours(parameters)) {
				returnVal = longVal / 3600000;
			}
			return returnVal;
		} else {
			return null;
		}
	}

	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(final Object editorValue, final IRepositoryPropertyType propertyType, final IFrontendDataTypeParameters frontendParameters) {
		// The editor value must be a Long or null; null reaches createData unchanged.
		final Long longVal = (Long) editorValue;
		Long newValue = null;
		if(longVal != null) {
			long newVal = 0;
			if(isInMinutes(frontendParameters)) {
				// Scales back to milliseconds, e.g. 90 minutes becomes 5,400,000; long
				// multiplication wraps silently if the product passes Long.MAX_VALUE.
				newVal = longVal * 60000;
			} else if(isInHours(frontendParameters)) {
				newVal = longVal * 3600000;
			}
			newValue = newVal;
		}

		final IRepositoryData data = repositoryDataType.createData(newValue);
		return new RepositoryPropertySample(data);
	}

	/**
	 * Samples built here hold only a value, so there is nothing to release.
	 */
	@Override
	public void disposePropertySample(final IRepositoryPropertySample repositoryPropertySample) {
		// nothing to be done here
	}

	@Override
	public boolean hasResourcesAllocated() {
		return false; // this IFrontendDataType does not allocate resources
	}

	/**
	 * Factory the type manager calls to create this frontend type.
	 */
	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration {
		@Override
		public IFrontendDataType createFrontendDataType(final IFrontendTypeManager frontendTypeManager) {
			return new FDTDuration64Bitmsec(frontendTypeManager);
		}
	}
}
