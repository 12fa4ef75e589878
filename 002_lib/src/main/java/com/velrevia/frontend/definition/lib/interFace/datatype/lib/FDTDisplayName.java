/*
 * Presents repository display-name strings in the frontend as single-line labels and as String
 * editor values, building on the string data type base class. Labels strip line breaks and control
 * characters from the stored text, while the editor value is the stored string unchanged. The
 * repository type instance in a field does all decoding. The exception registrations add a
 * string-invalid message alongside the value-not-set one.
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
import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDisplayName;

import java.util.Locale;

public class FDTDisplayName extends AbstractFrontendDataTypeString {
	private static final IStreamResource ICON_16x16 = new FileResourceInPackage(FDTDisplayName.class,"displayname.gif");

	/**
	 * Decodes stored data for both labels and editor values, so both read the same string.
	 */
	private final RDTDisplayName repositoryDataType = RDTDisplayName.getInstance(); 

	/**
	 * The type manager must hold an FDTDisplayName for RDTDisplayName, or the cast throws
	 * ClassCastException.
	 */
	public static FDTDisplayName getInstance(final IFrontendTypeManager frontendTypeManager) {
		final FDTDisplayName frontendDataType = (FDTDisplayName)frontendTypeManager.getFrontendDataType(RDTDisplayName.getInstance());
		return frontendDataType;
	}

	public FDTDisplayName(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	public IFrontendLabel getLabel(final Locale userLocale) {
		return Messages.createFrontendLabel("FDTDisplayName", userLocale, FDTDisplayName.ICON_16x16);
	}

	/**
	 * Decodes the value, cleans it for display if it is set, and otherwise falls back to the
	 * localized null text with the null icon.
	 */
	public IFrontendLabel getLabelForValue(
			final IRepositoryData value, 
			final IRepositoryDataTypeParameters repositoryDataTypeParameters, 
			final IFrontendDataTypeParameters frontendDataTypeParameters,			
			final PresentationContext userLocale) {
		
		String typedValue = this.repositoryDataType.dataToValue(value);
		
		final IFrontendLabel label;
		
		if (typedValue != null) {
			// Removing line breaks and control characters keeps the label on one line. The stored
			// value is not changed, and getCurrentValueAsEditorValue still gives the editor the
			// text without stripping.
			typedValue = StringUtil.removeLineBreaksAndControlCharacters(typedValue);
			label = new FrontendLabel(typedValue,null);
		} else {
			// The null text is looked up with the repository locale, not with the passed
			// presentation context.
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16);
		
		}
		return label;
	}

	/**
	 * Builds a new list on each call. It maps both an unset value and the repository's
	 * invalid-string exception to frontend messages.
	 */
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		final ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();

		frontendExceptionTypeRegistrations.add(new FETValueNotSet.FrontendExceptionTypeRegistration());
		frontendExceptionTypeRegistrations.add(new FETAbstractRepositoryStringDataTypeValueInvalid.FrontendExceptionTypeRegistration());
		
		return frontendExceptionTypeRegistrations;
	}

	
	/**
	 * Returns the decoded String, or null when unset, without the cleanup applied to labels.
	 */
	@Override
	public Object getCurrentValueAsEditorValue(final IRepositoryData value, final IFrontendDataTypeParameters parameters) {
		return this.repositoryDataType.dataToValue(value); 
	}

	/**
	 * Nothing is released, which matches hasResourcesAllocated returning false.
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
			return new FDTDisplayName(frontendTypeManager);
		}
	}
}
