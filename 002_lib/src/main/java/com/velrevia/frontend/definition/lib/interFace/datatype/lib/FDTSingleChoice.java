/*
 * Presents a single-choice repository value, a string ID from an enumeration, in the frontend. It
 * produces labels, supplies the editor value and writes edits back. RDTSingleChoice decodes the
 * stored data into a string ID. The display label for that ID comes from the enumeration's
 * frontend parameters, while the set of IDs allowed when writing comes from the property type's
 * repository parameters. An edited ID that is not in that set is written as null rather than
 * rejected here. Two exception types are registered, value not set and invalid enumeration
 * element.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype.lib;

import com.velrevia.frontend.definition.lib.interFace.datatype.AbstractFrontendDataType;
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
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryDataTypeEnumeration;
import com.velrevia.repository.lib.high.registration.data.lib.RDTSingleChoice;

import java.util.Locale;

/**
 * The enumeration base class provides the Parameters type whose getLabel maps each ID to its
 * label.
 */
public class FDTSingleChoice extends AbstractFrontendDataTypeEnumeration {

	private static final IStreamResource ICON_16x16 = new FileResourceInPackage(FDTSingleChoice.class, "singlechoice.gif"); //$NON-NLS-1$

	private final RDTSingleChoice repositoryDataType = RDTSingleChoice.getInstance();

	public static FDTSingleChoice getInstance(IFrontendTypeManager frontendTypeManager) {
		// Returns the instance the manager holds for the RDTSingleChoice singleton; the cast
		// throws ClassCastException if the manager maps that key to another type.
		final FDTSingleChoice frontendDataType = (FDTSingleChoice) frontendTypeManager.getFrontendDataType(RDTSingleChoice.getInstance());
		return frontendDataType;
	}

	public FDTSingleChoice(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	@Override
	public IFrontendLabel getLabel(final Locale userLocale) {
		return Messages.createFrontendLabel("FDTSingleChoice", userLocale, ICON_16x16);
	}

	@Override
	public IFrontendLabel getLabelForValue(
			final IRepositoryData value,
			final IRepositoryDataTypeParameters repositoryDataTypeParameters,
			final IFrontendDataTypeParameters frontendDataTypeParameters,
			final PresentationContext userLocale) {
		
		// The frontend parameters must be enumeration Parameters; any other parameter type makes
		// this cast throw ClassCastException.
		final AbstractFrontendDataTypeEnumeration.Parameters typedFrontendDataTypeParameters = (AbstractFrontendDataTypeEnumeration.Parameters) frontendDataTypeParameters;
		
		final String valueID = this.repositoryDataType.dataToValue(value);
		
		final IFrontendLabel label;
		// A null ID shows the localized FDT.NULL text with the null icon, looked up in the
		// repository locale rather than in the passed presentation context. A non-null ID takes
		// its label from the parameters.
		if (valueID != null) {
			label = typedFrontendDataTypeParameters.getLabel(valueID);
		} else {
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16); //$NON-NLS-1$
		}
		return label;
	}

	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		final ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();
		
		// A new list is built on every call, so changes one caller makes to it do not reach
		// another; value-not-set is added first, then invalid enumeration element.
		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataType.FETValueNotSet.FrontendExceptionTypeRegistration());
		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataTypeEnumeration.FETAbstractRepositoryDataTypeEnumerationInvalidElement.FrontendExceptionTypeRegistration());

		return frontendExceptionTypeRegistrations;
	}

	@Override
	public Object getCurrentValueAsEditorValue(
			final IRepositoryData value,
			final IFrontendDataTypeParameters parameters) {
		String actualValue = null;		
		// A null repository value yields a null editor value without calling dataToValue.
		if (value != null) {
			actualValue =this.repositoryDataType.dataToValue(value);
		}
		return actualValue;
	}

	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(
			Object editorValue,
			final IRepositoryPropertyType propertyType,
			final IFrontendDataTypeParameters frontendParameters) {
		
		final IRepositoryDataTypeParameters repositoryDataTypeParameters = propertyType.getDataTypeParameters();
		// Allowed IDs come from the property type's repository parameters, which must be
		// enumeration parameters or this cast fails.
		final AbstractRepositoryDataTypeEnumeration.EnumerationParameters typedRepositoryDataTypeParameters = (AbstractRepositoryDataTypeEnumeration.EnumerationParameters) repositoryDataTypeParameters;
		
		String key = null;
		if (editorValue != null) {
			
			final ISortedSet_<String> valueList = typedRepositoryDataTypeParameters.getValues();
			// Only an ID found in the allowed set is kept. With values {"red", "green"}, "green"
			// is stored as "green", while "blue" leaves key null, so null is written. A non-String
			// editor value fails the cast.
			if (valueList.contains((String) editorValue)) {
				key = (String) editorValue;
			}
		}
		// createData always receives either a listed ID or null.
		final IRepositoryData data = this.repositoryDataType.createData(key);

		return new RepositoryPropertySample(data);
	}	

	/**
	 * Empty, because the sample holds nothing to release; this matches hasResourcesAllocated
	 * returning false.
	 */
	@Override
	public void disposePropertySample(
			IRepositoryPropertySample repositoryPropertySample) {
	}
	
	@Override
	public boolean hasResourcesAllocated() {
		return false;
	}



	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration {

		public IFrontendDataType createFrontendDataType(final IFrontendTypeManager frontendTypeManager) {
			// Each call builds a new instance for the given manager.
			return new FDTSingleChoice(frontendTypeManager);
		}

	}

}
