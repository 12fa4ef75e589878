/*
 * Connects the repository's prefix ID format data type to the frontend. It translates between
 * stored repository data and the PrefixIDFormat objects that editors work with. Reading goes
 * through RDTPrefixIDFormat.dataToValue, both for display labels and for the editor's starting
 * value. Writing goes back through createData, and the result is wrapped in a
 * RepositoryPropertySample. Instances are built by the nested registration and looked up through
 * the frontend type manager, with the repository type singleton as the key. No resources are held,
 * so disposing a sample does nothing.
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
import com.velrevia.repository.interFace.prefixidformat.PrefixIDFormat;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.registration.data.lib.RDTPrefixIDFormat;

import java.util.Locale;

public class FDTPrefixIDFormat extends AbstractFrontendDataType {

	public static final class Parameters extends FrontendDataTypeParameters {
		/**
		 * Shared default parameter set; this subclass adds nothing to FrontendDataTypeParameters.
		 */
		public static final Parameters DEFAULTS = new Parameters();
	}

	private static final IStreamResource ICON_16x16 = new FileResourceInPackage(FDTPrefixIDFormat.class, "uid.gif"); //$NON-NLS-1$

	/**
	 * Repository singleton that does every conversion in this class; getInstance uses the same
	 * singleton as its lookup key.
	 */
	private final RDTPrefixIDFormat repositoryDataType = RDTPrefixIDFormat.getInstance();

	public static FDTPrefixIDFormat getInstance(IFrontendTypeManager frontendTypeManager) {
		// Asks the manager for the instance it holds for the repository type instead of
		// constructing one; the cast throws ClassCastException if the manager maps that key to a
		// different frontend type.
		final FDTPrefixIDFormat frontendDataType = (FDTPrefixIDFormat) frontendTypeManager.getFrontendDataType(RDTPrefixIDFormat.getInstance());
		return frontendDataType;
	}

	public FDTPrefixIDFormat(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	@Override
	public IFrontendLabel getLabel(final Locale userLocale) {
		return Messages.createFrontendLabel("FDTPrefixIDFormat", userLocale, ICON_16x16);
	}

	@Override
	public IFrontendLabel getLabelForValue(
			final IRepositoryData value,
			final IRepositoryDataTypeParameters repositoryDataTypeParameters,
			final IFrontendDataTypeParameters frontendDataTypeParameters,
			final PresentationContext userLocale) {

		final PrefixIDFormat prefixIDFormat = this.repositoryDataType.dataToValue(value);
		// The label text is the PrefixIDFormat's toString form, and the label has no icon.
		return new FrontendLabel(prefixIDFormat.toString(), null);
	}
	
	@Override
	public Object getCurrentValueAsEditorValue(
			final IRepositoryData value,
			final IFrontendDataTypeParameters parameters) {
		// The editor receives the decoded PrefixIDFormat object itself, which is the type
		// getPropertySampleForEditorValue casts back to.
		return this.repositoryDataType.dataToValue(value);
	}

	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(
			final Object editorValue,
			final IRepositoryPropertyType propertyType,
			final IFrontendDataTypeParameters frontendParameters) {

		// The editor value must be a PrefixIDFormat; any other non-null type fails this cast with
		// ClassCastException.
		final IRepositoryData data = this.repositoryDataType.createData((PrefixIDFormat) editorValue);

		return new RepositoryPropertySample(data);
	}

	@Override
	public void disposePropertySample(
			final IRepositoryPropertySample repositoryPropertySample) {
		// nothing to do here
	}

	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		// A fresh, empty list on each call, because this type registers no frontend exception
		// types.
		final ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();
		return frontendExceptionTypeRegistrations;
	}

	@Override
	public boolean hasResourcesAllocated() {
		// Nothing is allocated, which agrees with the empty disposePropertySample.
		return false;
	}




	/**
	 * Factory the frontend type manager can use to create this data type; each call builds a new
	 * instance.
	 */
	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration {

		public IFrontendDataType createFrontendDataType(final IFrontendTypeManager frontendTypeManager) {
			return new FDTPrefixIDFormat(frontendTypeManager);
		}

	}


}
