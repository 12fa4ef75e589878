/*
 * Provides the frontend data type for booleans. It turns repository boolean data into one of three
 * label pairs (true/false, yes/no, on/off), selected by the mode of a Parameters object. It also
 * converts between repository data and Boolean editor values through the RDTBoolean instance held
 * in repositoryDataType. The six labels are built once per instance at construction, in the
 * repository locale, so every label request returns the same objects. getInstance asks the type
 * manager for the frontend type registered for RDTBoolean. Any method that takes frontend
 * parameters requires an FDTBoolean.Parameters, because each mode check casts to it.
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
import com.velrevia.repository.lib.high.registration.data.lib.RDTBoolean;

import java.util.Locale;

public class FDTBoolean extends AbstractFrontendDataType {

	public static FDTBoolean getInstance(IFrontendTypeManager frontendTypeManager) {
		// The cast requires the manager to map RDTBoolean to an FDTBoolean. Any other frontend
		// type throws ClassCastException here.
		FDTBoolean frontendDataType = (FDTBoolean) frontendTypeManager.getFrontendDataType(RDTBoolean.getInstance());
		return frontendDataType;
	}

	public FDTBoolean(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	public boolean hasResourcesAllocated() {
		// Reports that no resources are allocated. The icons are static and the labels are plain
		// fields.
		return false;
	}

	/**
	 * Shared by all instances. The true, yes and on labels use this icon; the false, no and off
	 * labels use the one below.
	 */
	private static final IStreamResource ICON_16x16 = new FileResourceInPackage(FDTBoolean.class, "boolean.gif");
	private static final IStreamResource FALSE_ICON_16x16 = new FileResourceInPackage(FDTBoolean.class, "booleanfalse.gif");

	@Override
	public IFrontendLabel getLabel(Locale userLocale) {
		// Labels the data type itself in the user's locale, as opposed to the value labels, which
		// use the repository locale.
		return Messages.createFrontendLabel("FDTBoolean", userLocale, ICON_16x16);
	}

	@Override
	public IFrontendLabel getLabelForValue(IRepositoryData value, IRepositoryDataTypeParameters repositoryDataTypeParameters,
			IFrontendDataTypeParameters frontendDataTypeParameters, PresentationContext userLocale) {

		IFrontendLabel label;
		// Tests the modes in the order true/false, yes/no, on/off. A mode other than 1, 2 or 3
		// throws UnsupportedOperationException.
		if (isTrueFalse(frontendDataTypeParameters)) {
			label = getLabelForValueTrueFalse(value);
		} else if (isYesNo(frontendDataTypeParameters)) {
			label = getLabelForValueYesNo(value);
		} else if (isOnOff(frontendDataTypeParameters)) {
			label = getLabelForValueOnOff(value);
		} else {
			throw new UnsupportedOperationException();
		}

		return label;
	}

	/**
	 * Index 0 holds the positive label and index 1 the negative one. A Parameters holds a single
	 * mode, so at most one of the three checks matches. With an unknown mode both entries stay
	 * null and nothing is thrown.
	 */
	public IFrontendLabel[] getLabelsForValues(IFrontendDataTypeParameters frontendDataTypeParameters) {
		IFrontendLabel[] labels = new IFrontendLabel[2];

		if (isOnOff(frontendDataTypeParameters)) {

			labels[0] = frontendLabelOn;
			labels[1] = frontendLabelOff;
		}
		if (isYesNo(frontendDataTypeParameters)) {
			labels[0] = frontendLabelYes;
			labels[1] = frontendLabelNo;
		}
		if (isTrueFalse(frontendDataTypeParameters)) {
			labels[0] = frontendLabelTrue;
			labels[1] = frontendLabelFalse;
		}
		return labels;
	}

	public IFrontendLabel getLabelForValueTrueFalse(IRepositoryData value) {
		IFrontendLabel label;
		// When dataToValue returns null, this builds a new label on each call from the FDT.NULL
		// text and the inherited null icon. Otherwise it returns one of the two shared labels.
		Boolean typedValue = repositoryDataType.dataToValue(value);
		if (typedValue == null) {
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16);
		} else {
			label = typedValue ? frontendLabelTrue : frontendLabelFalse;
		}
		return label;
	}

	public IFrontendLabel getLabelForValueYesNo(IRepositoryData value) {
		IFrontendLabel label;
		// Handles null the same way as getLabelForValueTrueFalse; only the label pair differs.
		Boolean typedValue = repositoryDataType.dataToValue(value);
		if (typedValue == null) {
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16);
		} else {
			label = typedValue ? frontendLabelYes : frontendLabelNo;
		}
		return label;
	}

	public IFrontendLabel getLabelForValueOnOff(IRepositoryData value) {
		IFrontendLabel label;
		// Handles null the same way as getLabelForValueTrueFalse; only the label pair differs.
		Boolean typedValue = repositoryDataType.dataToValue(value);
		if (typedValue == null) {
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16);
		} else {
			label = typedValue ? frontendLabelOn : frontendLabelOff;
		}
		return label;
	}

	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		// Registers only the value-not-set exception type. A new list is built on each call.
		ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();
		frontendExceptionTypeRegistrations.add(new FETValueNotSet.FrontendExceptionTypeRegistration());
		return frontendExceptionTypeRegistrations;
	}

	static public final class Parameters extends FrontendDataTypeParameters {
		/**
		 * Mode codes. A Parameters holds exactly one, and the three constants below are shared
		 * instances, one per code.
		 */
		public final static int IS_TRUE_FALSE = 1;
		public final static int IS_YES_NO = 2;
		public final static int IS_ON_OFF = 3;

		public final static Parameters TRUE_FALSE = new Parameters(Parameters.IS_TRUE_FALSE);
		public final static Parameters YES_NO = new Parameters(Parameters.IS_YES_NO);
		public final static Parameters ON_OFF = new Parameters(Parameters.IS_ON_OFF);

		private final int mode;

		/**
		 * Accepts any int. A value other than 1, 2 or 3 makes getLabelForValue throw and makes
		 * getLabelsForValues return two nulls.
		 */
		public Parameters(int mode) {
			this.mode = mode;
		}

		private boolean isTrueFalse() {
			if (this.mode == IS_TRUE_FALSE) {
				return true;
			}
			return false;
		}

		private boolean isYesNo() {
			if (this.mode == IS_YES_NO) {
				return true;
			}
			return false;
		}

		private boolean isOnOff() {
			if (this.mode == IS_ON_OFF) {
				return true;
			}
			return false;
		}
	}

	/**
	 * The repository singleton that every conversion and every label lookup in this class goes
	 * through.
	 */
	private final RDTBoolean repositoryDataType = RDTBoolean.getInstance();

	@Override
	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	public boolean isTrueFalse(IFrontendDataTypeParameters frontendDataTypeParameters) {
		// Throws ClassCastException for any other parameters class, and NullPointerException on
		// the call when the argument is null.
		Parameters parameters = (Parameters) frontendDataTypeParameters;
		return parameters.isTrueFalse();
	}

	public boolean isYesNo(IFrontendDataTypeParameters frontendDataTypeParameters) {
		Parameters parameters = (Parameters) frontendDataTypeParameters;
		return parameters.isYesNo();
	}

	public boolean isOnOff(IFrontendDataTypeParameters frontendDataTypeParameters) {
		Parameters parameters = (Parameters) frontendDataTypeParameters;
		return parameters.isOnOff();
	}

	/**
	 * These are initialized when the instance is constructed, after the superclass constructor has
	 * run. Their texts use the repository locale, not a caller's locale.
	 */
	private final IFrontendLabel frontendLabelTrue = Messages.createFrontendLabel("FDTBoolean.TRUE", getRepositoryLocale(), ICON_16x16);
	private final IFrontendLabel frontendLabelFalse = Messages.createFrontendLabel("FDTBoolean.FALSE", getRepositoryLocale(), FALSE_ICON_16x16);
	private final IFrontendLabel frontendLabelYes = Messages.createFrontendLabel("FDTBoolean.YES", getRepositoryLocale(), ICON_16x16);
	private final IFrontendLabel frontendLabelNo = Messages.createFrontendLabel("FDTBoolean.NO", getRepositoryLocale(), FALSE_ICON_16x16);
	private final IFrontendLabel frontendLabelOn = Messages.createFrontendLabel("FDTBoolean.ON", getRepositoryLocale(), ICON_16x16);
	private final IFrontendLabel frontendLabelOff = Messages.createFrontendLabel("FDTBoolean.OFF", getRepositoryLocale(), FALSE_ICON_16x16);

	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration {

		@Override
		public IFrontendDataType createFrontendDataType(IFrontendTypeManager frontendTypeManager) {
			// Creates a new FDTBoolean on every call. getInstance is the way to reach the one
			// registered with a manager.
			return new FDTBoolean(frontendTypeManager);
		}
	}

	@Override
	public Object getCurrentValueAsEditorValue(IRepositoryData value, IFrontendDataTypeParameters parameters) {
		// Returns the Boolean from dataToValue, which may be null. getPropertySampleForEditorValue
		// accepts the same shape back.
		return repositoryDataType.dataToValue(value);
	}

	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(Object editorValue, IRepositoryPropertyType propertyType, IFrontendDataTypeParameters frontendParameters) {
		// The editor value must be a Boolean or null. Anything else fails this cast.
		IRepositoryData data = repositoryDataType.createData((Boolean) editorValue);
		return new RepositoryPropertySample(data);
	}

	@Override
	public void disposePropertySample(IRepositoryPropertySample repositoryPropertySample) {
		// nothing to do
	}
}
