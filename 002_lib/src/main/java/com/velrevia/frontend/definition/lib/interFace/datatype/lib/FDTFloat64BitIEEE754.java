/*
 * Adapts the repository's 64-bit floating-point data type for the frontend: it supplies the type's
 * label and icon, renders stored values as locale-formatted text, and converts between repository
 * data and the Double used by editors. The constructor fetches the repository type singleton, and
 * every conversion method uses it. getCurrentValueAsEditorValue and
 * getPropertySampleForEditorValue are inverses that pass the Double through unchanged in both
 * directions. The nested registration class builds new instances, and getInstance retrieves one
 * from the type manager by the repository type singleton.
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
import com.velrevia.repository.lib.high.registration.data.lib.RDTFloat64BitIEEE754;

import java.text.NumberFormat;
import java.util.Locale;

public class FDTFloat64BitIEEE754 extends AbstractFrontendDataTypeNumber {
	/**
	 * Icon shared by all instances; getLabel pairs it with the localized type name.
	 */
	private final static IStreamResource ICON_16x16 = new FileResourceInPackage(FDTFloat64BitIEEE754.class, "float.gif");

	private final RDTFloat64BitIEEE754 repositoryDataType;

	public static FDTFloat64BitIEEE754 getInstance(final IFrontendTypeManager frontendTypeManager) {
		// The lookup key is the repository type singleton; the cast throws ClassCastException if
		// the manager holds a different frontend class for that key.
		final FDTFloat64BitIEEE754 frontendDataType = (FDTFloat64BitIEEE754) frontendTypeManager.getFrontendDataType(RDTFloat64BitIEEE754.getInstance());
		return frontendDataType;
	}

	public FDTFloat64BitIEEE754(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
		this.repositoryDataType = RDTFloat64BitIEEE754.getInstance();
	}

	@Override
	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	@Override
	public IFrontendLabel getLabel(final Locale userLocale) {
		return Messages.createFrontendLabel("FDTFloat64BitIEEE754", userLocale, ICON_16x16);
	}

	@Override
	public IFrontendLabel getLabelForValue(final IRepositoryData value, final IRepositoryDataTypeParameters repositoryDataTypeParameters, final IFrontendDataTypeParameters frontendDataTypeParameters,
			final PresentationContext userLocale) {
		// A null result means the data holds no number, which sends control to the else branch
		// with its localized null text and null icon.
		final Double valueAsDouble = this.repositoryDataType.dataToValue(value);

		final IFrontendLabel label;
		if (valueAsDouble != null) {
			// A fresh NumberFormat is built on each call because NumberFormat instances are not
			// thread-safe; the locale comes from getRepositoryLocale, not from the passed
			// presentation context.
			final NumberFormat numberFormat = NumberFormat.getNumberInstance(getRepositoryLocale());
			// Up to 12 fraction digits with none forced: 2.0 renders as "2", 0.1 as "0.1", and
			// 1234.5 in an English locale as "1,234.5" with grouping.
			numberFormat.setMaximumFractionDigits(12);
			numberFormat.setMinimumFractionDigits(0);

			final String valueAsString = numberFormat.format(valueAsDouble.doubleValue());
			// A concrete value gets no icon; only the null case below carries one.
			label = new FrontendLabel(valueAsString, null);
		}
		else {
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), IFrontendDataType.NULL_ICON_16x16);
		}

		return label;
	}

	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		// A new list on each call, so a caller can add to it without affecting later calls; it
		// holds the not-set and invalid-number exception types.
		final ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();
		frontendExceptionTypeRegistrations.add(new FETValueNotSet.FrontendExceptionTypeRegistration());
		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataTypeNumber.FETNumberValueInvalid.FrontendExceptionTypeRegistration());
		return frontendExceptionTypeRegistrations;
	}

	@Override
	public Object getCurrentValueAsEditorValue(final IRepositoryData value, final IFrontendDataTypeParameters parameters) {
		// Hands the Double to the editor unchanged, or null when no value is stored.
		return this.repositoryDataType.dataToValue(value);
	}

	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(final Object editorValue, final IRepositoryPropertyType propertyType, final IFrontendDataTypeParameters frontendParameters) {
		// The editor value must be a Double or null; any other type throws ClassCastException.
		final IRepositoryData data = this.repositoryDataType.createData((Double) editorValue);
		return new RepositoryPropertySample(data);
	}

	/**
	 * Nothing to release, consistent with hasResourcesAllocated returning false.
	 */
	@Override
	public void disposePropertySample(final IRepositoryPropertySample repositoryPropertySample) {
	}

	@Override
	public boolean hasResourcesAllocated() {
		return false;
	}

	public final static class Parameters extends FrontendDataTypeParameters {
		/**
		 * Shared default instance; this type declares no parameters of its own.
		 */
		public final static Parameters DEFAULTS = new Parameters();
	}

	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration {
		@Override
		public IFrontendDataType createFrontendDataType(final IFrontendTypeManager frontendTypeManager) {
			// Each call builds a new instance bound to the given manager.
			return new FDTFloat64BitIEEE754(frontendTypeManager);
		}
	}
}
