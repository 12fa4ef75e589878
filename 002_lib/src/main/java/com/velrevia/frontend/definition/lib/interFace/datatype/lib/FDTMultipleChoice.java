/*
 * Presents multiple-choice repository values, which are sets of string IDs, in the frontend. The
 * editor value is the Set<String> itself, read from and written back to the repository type
 * without conversion. Labels come from the enumeration parameters, which map each ID to a label,
 * with separate texts and icons for an unset value and an empty selection.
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
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.registration.data.lib.RDTMultipleChoice;

import java.util.Locale;
import java.util.Set;

public class FDTMultipleChoice extends AbstractFrontendDataTypeEnumeration {

	private static final IStreamResource ICON_16x16 = new FileResourceInPackage(FDTMultipleChoice.class, "multiplechoice.gif");
	/**
	 * Used by getLabelForValue to mark an empty selection, as distinct from an unset value.
	 */
	private static final IStreamResource EMPTY_ICON_16x16 = new FileResourceInPackage(FDTMultipleChoice.class, "multiplechoiceempty.gif");

	private final RDTMultipleChoice repositoryDataType;

	public static FDTMultipleChoice getInstance(IFrontendTypeManager frontendTypeManager) {
		FDTMultipleChoice frontendDataType = (FDTMultipleChoice) frontendTypeManager.getFrontendDataType(RDTMultipleChoice.getInstance());
		return frontendDataType;
	}

	public FDTMultipleChoice(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);

		this.repositoryDataType = RDTMultipleChoice.getInstance();
	}

	@Override
	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	@Override
	public IFrontendLabel getLabel(Locale userLocale) {
		return Messages.createFrontendLabel("FDTMultipleChoice", userLocale, FDTMultipleChoice.ICON_16x16);
	}

	@Override
	public IFrontendLabel getLabelForValue(
			IRepositoryData value,
			IRepositoryDataTypeParameters repositoryDataTypeParameters,
			IFrontendDataTypeParameters frontendDataTypeParameters,
			PresentationContext userLocale) {

		IFrontendLabel label;
		
		// Throws ClassCastException unless the frontend parameters are the enumeration's
		// Parameters, which resolve IDs to labels.
		AbstractFrontendDataTypeEnumeration.Parameters typedFrontendDataTypeParameters = (AbstractFrontendDataTypeEnumeration.Parameters) frontendDataTypeParameters;

		Set<String> valueIDs = repositoryDataType.dataToValue(value);
		
		// There are four cases: a null set, an empty set, one ID (its label is returned as is,
		// icon included) and several IDs (their texts are joined into one label without an icon).
		if (valueIDs == null) {
			// The NULL text uses the locale of the presentation context, whereas the
			// empty-selection text below uses the repository locale.
			label = new FrontendLabel(Messages.getString("FDT.NULL", userLocale.getLocale()), NULL_ICON_16x16);
		} else if(valueIDs.size() == 0) {
			label = new FrontendLabel(Messages.getString("FDTMultipleChoice.EMPTY", getRepositoryLocale()), EMPTY_ICON_16x16);
		} else if(valueIDs.size() == 1) {
			label = typedFrontendDataTypeParameters.getLabel(valueIDs.iterator().next());
		} else {
			String stringValue = null;
			// Texts are joined with ", " in the set's iteration order. For IDs a and b labeled Red
			// and Blue, the result is "Red, Blue" when the set yields a first.
			for(String valueID : valueIDs) {
				IFrontendLabel currentLabel = typedFrontendDataTypeParameters.getLabel(valueID);
				String currentText = currentLabel.getText();
				// A label without text is shown as ??? so that the other entries still appear in
				// the joined text.
				if(currentText == null) {
					currentText = "???";
				}
				if(stringValue != null) {
					stringValue += ", " + currentText;
				} else {
					stringValue = currentText;
				}
			}
			

			label = new FrontendLabel(stringValue, null);
		}

		return label;
	}

	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		// Returns a new list on each call, holding the value-not-set and
		// invalid-enumeration-element registrations.
		ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();

		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataType.FETValueNotSet.FrontendExceptionTypeRegistration());
		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataTypeEnumeration.FETAbstractRepositoryDataTypeEnumerationInvalidElement.FrontendExceptionTypeRegistration());

		return frontendExceptionTypeRegistrations;
	}

	@Override
	public Object getCurrentValueAsEditorValue(IRepositoryData value, @SuppressWarnings("unused") IFrontendDataTypeParameters parameters) {
		Set<String> actualValues = null;

		// A null repository value yields null without calling dataToValue.
		if (value != null) {
			IRepositoryData currentRepositoryValue = value;
			
			actualValues = repositoryDataType.dataToValue(currentRepositoryValue);
		}

		return actualValues;
	}

	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(Object editorValue, IRepositoryPropertyType propertyType, @SuppressWarnings("unused") IFrontendDataTypeParameters frontendParameters) {
		Set<String> values = null;

		if (editorValue != null) {
			// Unchecked cast: an editor value that is not a Set throws ClassCastException here.
			values = (Set<String>) editorValue;
		}

		// A null editor value reaches createData as null, which is kept apart from an empty set
		// that getLabelForValue labels differently.
		IRepositoryData data = repositoryDataType.createData(values);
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
			// Creates a new instance on each call, whereas getInstance looks up the instance the
			// manager registered under the RDTMultipleChoice singleton.
			return new FDTMultipleChoice(frontendTypeManager);
		}
	}
	
	
}
