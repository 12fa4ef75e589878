/*
 * Presents 64-bit integer repository values in the frontend and converts between the stored long
 * and a Double editor value. On read, the long is divided by a configured factor and rounded to a
 * set number of decimal places. On write, the Double is multiplied by the factor and rounded to a
 * whole long. Wherever a frontend parameters object is expected, it must be the nested Parameters,
 * because the private helpers cast to it. The nested registration creates instances for the type
 * manager, and getInstance fetches the instance the manager holds for the RDTInteger64Bit
 * singleton.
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
import com.velrevia.repository.lib.high.registration.data.lib.RDTInteger64Bit;

import java.util.Locale;

public class FDTInteger64Bit extends AbstractFrontendDataTypeNumber {

	private static final IStreamResource ICON_16x16 = new FileResourceInPackage(FDTInteger64Bit.class, "integer.gif");

	private final RDTInteger64Bit repositoryDataType;
	

	public static final class Parameters extends FrontendDataTypeParameters {

		/**
		 * With these defaults the editor value equals the stored number: factor 1 and zero decimal
		 * places, so a stored 42 is shown as 42.0 and written back as 42.
		 */
		public static final Parameters DEFAULTS = new Parameters(false,0,1);
		
		/**
		 * Marks whether the value is displayed as a fixed point number.
		 */
		private final boolean displayAsFixedPointNumber;
		
		/**
		 * The number of decimal places the editor value is rounded to.
		 */
		private final int noOfDecimalPlaces;
		
		/**
		 * This field defines the factor, which is used to convert the value,
		 * which is displayed by the editor to the value, which is
		 * stored in the repository.
		 */
		private final long factor;
		
		/**
		 * The asserts run only when assertions are enabled. Callers must still pass a non-negative
		 * decimal count and a non-zero factor, because the factor is used as a divisor when a
		 * value is read.
		 */
		public Parameters(boolean displayAsFixedPointNumber, int noOfDecimalPlaces, long factor) {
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

		public long getFactor() {
			return this.factor;
		}
	}

	public static FDTInteger64Bit getInstance(IFrontendTypeManager frontendTypeManager) {
		// Looks up the instance the manager registered under the repository type singleton. The
		// cast throws ClassCastException if the manager maps that key to another frontend type.
		FDTInteger64Bit frontendDataType = (FDTInteger64Bit) frontendTypeManager.getFrontendDataType(RDTInteger64Bit.getInstance());
		return frontendDataType;
	}
	
	public FDTInteger64Bit(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
		this.repositoryDataType = RDTInteger64Bit.getInstance();
	}

	@Override
	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	@Override
	public IFrontendLabel getLabel(Locale userLocale) {
		return Messages.createFrontendLabel("FDTInteger64Bit", userLocale, FDTInteger64Bit.ICON_16x16);
	}

	/**
	 * Throws ClassCastException unless the parameters are an FDTInteger64Bit.Parameters instance;
	 * the same holds for the decimal-places helper below.
	 */
	private long getFactor(IFrontendDataTypeParameters parameters) {
		FDTInteger64Bit.Parameters typedParameters = (Parameters) parameters;
		return typedParameters.getFactor();
	}
	
	private int getNoOfDecimalPlaces(IFrontendDataTypeParameters parameters) {
		FDTInteger64Bit.Parameters typedParameters = (Parameters) parameters;
		return typedParameters.getNoOfDecimalPlaces();
	}
	

	@Override
	public IFrontendLabel getLabelForValue(IRepositoryData value, IRepositoryDataTypeParameters repositoryDataTypeParameters, IFrontendDataTypeParameters frontendDataTypeParameters, PresentationContext userLocale) {
		// Formats the stored long as it is, through formatNumber. Unlike the editor conversion, no
		// factor or decimal rounding is applied to the label.
		Long valueAsLong = repositoryDataType.dataToValue(value);
		IFrontendLabel label;
		if (valueAsLong != null) {
			String valueAsString = formatNumber(valueAsLong);
			label = new FrontendLabel(valueAsString, null);
		} else {
			// A null stored value gets the localized NULL text with the null icon, resolved in the
			// repository locale.
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16);
		}

		return label;
	}

	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		// Returns a new list on each call, holding the value-not-set and invalid-number
		// registrations.
		ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();

		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataType.FETValueNotSet.FrontendExceptionTypeRegistration());
		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataTypeNumber.FETNumberValueInvalid.FrontendExceptionTypeRegistration());
		
		return frontendExceptionTypeRegistrations;
	}

	@Override
	public Object getCurrentValueAsEditorValue(IRepositoryData value, IFrontendDataTypeParameters parameters) {
		
		Long longVal = repositoryDataType.dataToValue(value);
		if (longVal == null) {
			return null;
		}
		double newVal = longVal.doubleValue();
		// The division is done in double, so the result can carry a fraction. Longs larger than
		// 2^53 in magnitude may not convert to double exactly.
		newVal = longVal.doubleValue() / getFactor(parameters);
		
		
		// restrict the newVal to the set number of digits after the decimal point
		int noOfDecimalsPlaces = getNoOfDecimalPlaces(parameters);
		// Scales by 10^decimals, rounds half up to a long and scales back. Example: a stored 12346
		// with factor 100 gives 123.46; with one decimal place, 1234.6 rounds to 1235, giving
		// 123.5.
		newVal = Math.round(newVal * Math.pow(10, noOfDecimalsPlaces)) / Math.pow(10, noOfDecimalsPlaces);
		
		// Boxed as a Double, the type getPropertySampleForEditorValue casts the editor value back
		// to.
		return new Double(newVal);
	}

	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(Object editorValue, IRepositoryPropertyType propertyType, IFrontendDataTypeParameters frontendParameters) {
		// Stays null when the editor value is null, and that null is handed to createData.
		Long newData = null;

		if (editorValue != null) {
			// Reverses the read conversion: 123.5 with factor 100 becomes 12350.0 and then the
			// long 12350. An editor value that is not a Double throws ClassCastException.
			double newValue = ((Double) editorValue).doubleValue() * getFactor(frontendParameters);
			// Math.round returns 0 for NaN and clamps results outside the long range to
			// Long.MIN_VALUE or Long.MAX_VALUE.
			newData = Math.round(newValue);
		}

		IRepositoryData data = repositoryDataType.createData(newData);
		return new RepositoryPropertySample(data);
	}

	@Override
	public void disposePropertySample(IRepositoryPropertySample repositoryPropertySample) {
		// nothing to dispose because getPropertySampleForEditorValue has not allocated any resources
	}

	@Override
	public boolean hasResourcesAllocated() {
		return false;
	}
	
	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration {

		@Override
		public IFrontendDataType createFrontendDataType(IFrontendTypeManager frontendTypeManager) {
			// Creates a new instance on each call, whereas getInstance returns the instance the
			// manager already holds.
			return new FDTInteger64Bit(frontendTypeManager);
		}
	}
}
