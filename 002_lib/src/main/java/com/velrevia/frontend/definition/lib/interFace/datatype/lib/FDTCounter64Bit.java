/*
 * Presents 64-bit counter values from the repository as Long values in the frontend. It turns
 * stored data into display labels and editor values, and turns edited Long values back into
 * repository property samples. Every conversion goes through the RDTCounter64Bit instance held in
 * a field, so both directions use the same repository encoding. Instances come either from the
 * nested registration, which builds a new one, or from getInstance, which asks the type manager
 * for the one it keeps for that repository type.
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
import com.velrevia.repository.lib.high.registration.data.lib.RDTCounter64Bit;

import java.util.Locale;

public class FDTCounter64Bit extends AbstractFrontendDataType {
	/**
	 * Shared by all instances; it is used only as the type's own label icon, while value labels
	 * carry no icon unless the value is unset.
	 */
	private static final IStreamResource ICON_16x16 = new FileResourceInPackage(FDTCounter64Bit.class,"counter.gif");

	private final RDTCounter64Bit repositoryDataType = RDTCounter64Bit.getInstance(); 

	/**
	 * Looks the instance up in the type manager, keyed by the repository type. The manager must
	 * hold an FDTCounter64Bit for RDTCounter64Bit, or the cast throws ClassCastException.
	 */
	public static FDTCounter64Bit getInstance(final IFrontendTypeManager frontendTypeManager) {
		final FDTCounter64Bit frontendDataType = (FDTCounter64Bit)frontendTypeManager.getFrontendDataType(RDTCounter64Bit.getInstance());
		return frontendDataType;
	}

	public FDTCounter64Bit(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	public IFrontendLabel getLabel(final Locale userLocale) {
		return Messages.createFrontendLabel("FDTCounter64Bit", userLocale, FDTCounter64Bit.ICON_16x16);
	}
	
	/**
	 * A stored value of 42 becomes the text that formatNumber(42) produces, with no icon. An unset
	 * value becomes the localized null text with the null icon.
	 */
	public IFrontendLabel getLabelForValue(
			final IRepositoryData value, 
			final IRepositoryDataTypeParameters repositoryDataTypeParameters, 
			final IFrontendDataTypeParameters frontendDataTypeParameters, 
			final PresentationContext userLocale) {
		
		final Long valueAsLong = this.repositoryDataType.dataToValue(value);
		
		final IFrontendLabel label;
		
		if (valueAsLong != null) {
			final String valueAsString = formatNumber(valueAsLong.longValue());
			label = new FrontendLabel(valueAsString,null);
		} else {
			// The null text is looked up with the repository locale, not with the passed
			// presentation context.
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16);
		
		}
		return label;
	}

	@Override
	public Object getCurrentValueAsEditorValue(final IRepositoryData value, final IFrontendDataTypeParameters parameters) {
		return this.repositoryDataType.dataToValue(value); 
	}

	/**
	 * The editor value must be a Long or null, since any other type makes the cast throw
	 * ClassCastException. The sample only wraps data that was just created.
	 */
	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(final Object editorValue, final IRepositoryPropertyType propertyType, final IFrontendDataTypeParameters frontendParameters) {
		final IRepositoryData data = this.repositoryDataType.createData((Long)editorValue);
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
	 * Builds a new list on each call; the value-not-set exception is the only one mapped for this
	 * type.
	 */
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		final ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();

		frontendExceptionTypeRegistrations.add(new FETValueNotSet.FrontendExceptionTypeRegistration());
		
		return frontendExceptionTypeRegistrations;
	}

	/**
	 * Creates a new instance on every call, unlike getInstance, which returns the one the type
	 * manager holds.
	 */
	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration {
		public IFrontendDataType createFrontendDataType(final IFrontendTypeManager frontendTypeManager) {
			return new FDTCounter64Bit(frontendTypeManager);
		}
	}
}
