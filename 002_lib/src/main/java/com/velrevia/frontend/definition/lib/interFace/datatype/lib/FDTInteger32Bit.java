/*
 * Adapts the repository's 32-bit integer data type for the frontend and lets the stored integer be
 * edited as a scaled decimal. Per-property Parameters carry a factor and a number of decimal
 * places. Reading divides the stored int by the factor and rounds to that many places; writing
 * multiplies the editor's Double by the factor and rounds to a whole number. Labels come from the
 * inherited formatNumber applied to the raw int, without the factor. The parameters passed in must
 * be this class's Parameters, since both private helpers cast to it.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype.lib;

import com.velrevia.frontend.definition.lib.interFace.datatype.FrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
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
import com.velrevia.repository.lib.high.registration.data.lib.RDTInteger32Bit;

import java.util.Locale;

public class FDTInteger32Bit extends AbstractFrontendDataTypeNumber {
	/**
	 * Icon shared by all instances and shown by getLabel.
	 */
	private final static IStreamResource ICON_16x16 = new FileResourceInPackage(FDTInteger32Bit.class, "integer.gif");

	private final RDTInteger32Bit repositoryDataType;

	public static FDTInteger32Bit getInstance(final IFrontendTypeManager frontendTypeManager) {
		// The lookup key is the repository type singleton; the cast fails with ClassCastException
		// if the manager maps that key to another class.
		final FDTInteger32Bit frontendDataType = (FDTInteger32Bit) frontendTypeManager.getFrontendDataType(RDTInteger32Bit.getInstance());
		return frontendDataType;
	}

	public FDTInteger32Bit(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
		this.repositoryDataType = RDTInteger32Bit.getInstance();
	}

	@Override
	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	@Override
	public IFrontendLabel getLabel(final Locale userLocale) {
		return Messages.createFrontendLabel("FDTInteger32Bit", userLocale, ICON_16x16);
	}

	private long getFactor(final IFrontendDataTypeParameters parameters) {
		// Throws ClassCastException if the parameters belong to another frontend type.
		final FDTInteger32Bit.Parameters typedParameters = (Parameters) parameters;
		return typedParameters.getFactor();
	}

	private int getNoOfDecimalPlaces(final IFrontendDataTypeParameters parameters) {
		final FDTInteger32Bit.Parameters typedParameters = (Parameters) parameters;
		return typedParameters.getNoOfDecimalPlaces();
	}

	@Override
	public IFrontendLabel getLabelForValue(final IRepositoryData value, final IRepositoryDataTypeParameters repositoryDataTypeParameters, final IFrontendDataTypeParameters frontendDataTypeParameters,
			final PresentationContext userLocale) {
		// Null means no integer is stored and leads to the localized null label.
		final Integer valueAsInt = this.repositoryDataType.dataToValue(value);

		final IFrontendLabel label;
		if (valueAsInt != null) {
			// The raw stored int is formatted by the inherited formatNumber; the factor and the
			// decimal places are not applied to labels.
			final String valueAsString = formatNumber(valueAsInt.intValue());
			label = new FrontendLabel(valueAsString, null);
		}
		else {
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), IFrontendDataType.NULL_ICON_16x16);
		}

		return label;
	}

	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		// A new list per call, holding the not-set and invalid-number exception types.
		final ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();
		frontendExceptionTypeRegistrations.add(new FETValueNotSet.FrontendExceptionTypeRegistration());
		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataTypeNumber.FETNumberValueInvalid.FrontendExceptionTypeRegistration());
		return frontendExceptionTypeRegistrations;
	}

	@Override
	public Object getCurrentValueAsEditorValue(final IRepositoryData value, final IFrontendDataTypeParameters parameters) {
		double newVal;
		final Integer intVal = this.repositoryDataType.dataToValue(value);
		// No stored value gives a null editor value, which skips the scaling below.
		if (intVal == null) {
			return null;
		}
		else {
			newVal = intVal.doubleValue();
		}
		// The stored int is divided by the factor in double arithmetic; with factor 100, a stored
		// 12345 becomes 123.45.
		newVal = intVal.doubleValue() / getFactor(parameters);
		final int noOfDecimalsPlaces = getNoOfDecimalPlaces(parameters);
		// Rounds half up to noOfDecimalPlaces: with 1 place, 123.45 times 10 is 1234.5, which
		// rounds to 1235 and gives 123.5 after dividing by 10.
		newVal = Math.round(newVal * Math.pow(10, noOfDecimalsPlaces)) / Math.pow(10, noOfDecimalsPlaces);
		return new Double(newVal);
	}

	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(final Object editorValue, final IRepositoryPropertyType propertyType, final IFrontendDataTypeParameters frontendParameters) {
		Integer newData = null;
		if (editorValue != null) {
			// The inverse of the scaling above: an editor value of 123.456 with factor 100 gives
			// 12345.6.
			final double newValue = ((Double) editorValue).doubleValue() * getFactor(frontendParameters);
			// Math.round turns 12345.6 into 12346, the int that is stored.
			newData = (int) Math.round(newValue);
		}

		// A null editor value reaches createData as null.
		final IRepositoryData data = this.repositoryDataType.createData(newData);
		return new RepositoryPropertySample(data);
	}

	@Override
	public void disposePropertySample(final IRepositoryPropertySample repositoryPropertySample) {
	}

	@Override
	public boolean hasResourcesAllocated() {
		return false;
	}

	public final static class Parameters extends FrontendDataTypeParameters {
		/**
		 * Defaults to no fixed-point display, 0 places and factor 1, so a stored 42 edits as 42.0
		 * and an entered 41.6 is stored as 42.
		 */
		public final static Parameters DEFAULTS = new Parameters(false, 0, 1);

		private final boolean displayAsFixedPointNumber;
		private final int noOfDecimalPlaces;
		private final int factor;

		public Parameters(final boolean displayAsFixedPointNumber, final int noOfDecimalPlaces, final int factor) {
			super();
			// These checks run only when assertions are enabled. noOfDecimalPlaces must be 0 or
			// more. A factor of 0 would make reading divide by zero, giving Infinity or NaN.
			assert noOfDecimalPlaces > -1;
			assert factor != 0;

			this.displayAsFixedPointNumber = displayAsFixedPointNumber;
			this.noOfDecimalPlaces = noOfDecimalPlaces;
			this.factor = factor;
		}

		public boolean isDisplayedAsFixedPointNumber() {
			return this.displayAsFixedPointNumber;
		}

		public int getNoOfDecimalPlaces() {
			return this.noOfDecimalPlaces;
		}

		public int getFactor() {
			return this.factor;
		}
	}

	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration {
		@Override
		public IFrontendDataType createFrontendDataType(final IFrontendTypeManager frontendTypeManager) {
			// Each call creates a new instance for the given manager.
			return new FDTInteger32Bit(frontendTypeManager);
		}
	}
}
