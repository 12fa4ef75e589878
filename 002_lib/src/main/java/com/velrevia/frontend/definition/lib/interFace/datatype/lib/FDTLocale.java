/*
 * Presents locale repository values in the frontend, and uses java.util.Locale objects directly as
 * editor values. The label for a stored locale is either the full display name or only the
 * language, depending on the repository type parameters, and is rendered in the repository locale.
 * The nested FETLocaleValueInvalid turns RDTLocale.EXLocaleValueInvalid failures into localized
 * messages and is offered to the type manager through getFrontendExceptionTypeRegistrations.
 * Labels for language, country and variant are built once at construction and exposed through
 * getters.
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
import com.velrevia.repository.lib.high.registration.data.lib.RDTLocale;

import java.util.Locale;

public class FDTLocale extends AbstractFrontendDataType {

	public static final class Parameters extends FrontendDataTypeParameters {

		/**
		 * This type has no settings, so DEFAULTS is a plain instance with only what the base
		 * parameters class holds.
		 */
		public static final Parameters DEFAULTS = new Parameters();
	}

	/**
	 * Maps the repository's invalid-locale exception to a localized frontend message. The
	 * exception class returned below binds this type to exactly that exception.
	 */
	public static class FETLocaleValueInvalid extends AbstractFrontendDataValidationExceptionType<RDTLocale.EXLocaleValueInvalid> {

		public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {
			public FrontendExceptionTypeRegistration() {
				super();
			}

			@Override
			public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager) {
				// The exception type's constructor is private, so this registration is how
				// instances get created.
				return new FETLocaleValueInvalid(frontendTypeManager);
			}
		}

		private FETLocaleValueInvalid(final IFrontendTypeManager frontendTypeManager) {
			super(frontendTypeManager);
		}

		@Override
		protected Class<RDTLocale.EXLocaleValueInvalid> getConcreteRepositoryExceptionType() {
			return RDTLocale.EXLocaleValueInvalid.class;
		}

		@Override
		protected String getExceptionMessage(PresentationContext presentationContext, RDTLocale.EXLocaleValueInvalid exception) {
			String exceptionMessage = null;
			// Chooses between two message keys, depending on whether the failing value was
			// required to have a country or variant. Either key is resolved in the presentation
			// context's locale.
			if (exception.isWithCountryOrVariant()) {
				exceptionMessage = Messages.getString("EXValueInvalid.Locale.WithCountryOrVariant", presentationContext.getLocale());
			} else {
				exceptionMessage = Messages.getString("EXValueInvalid.Locale.NotWithCountryOrVariant", presentationContext.getLocale());
			}

			return exceptionMessage;
		}
	}

	private static final IStreamResource ICON_16x16 = new FileResourceInPackage(FDTLocale.class, "locale.gif");

	private final RDTLocale repositoryDataType;

	private final IFrontendLabel frontendLabelLanguage;
	private final IFrontendLabel frontendLabelCountry;
	private final IFrontendLabel frontendLabelVaraint;

	public static FDTLocale getInstance(IFrontendTypeManager frontendTypeManager) {
		// Looks up the instance the manager registered under the RDTLocale singleton. The cast
		// throws ClassCastException if that key maps to another frontend type.
		FDTLocale frontendDataType = (FDTLocale) frontendTypeManager.getFrontendDataType(RDTLocale.getInstance());
		return frontendDataType;
	}

	public FDTLocale(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);

		this.repositoryDataType = RDTLocale.getInstance();
		// These three labels are built once in the repository locale, so they do not follow the
		// user locale later passed to getLabel.
		this.frontendLabelLanguage = Messages.createFrontendLabel("FDTLocale.Language", getRepositoryLocale(), null);
		this.frontendLabelCountry = Messages.createFrontendLabel("FDTLocale.Country", getRepositoryLocale(), null);
		this.frontendLabelVaraint = Messages.createFrontendLabel("FDTLocale.Varaint", getRepositoryLocale(), null);
	}

	@Override
	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	@Override
	public IFrontendLabel getLabel(Locale userLocale) {
		return Messages.createFrontendLabel("FDTLocale", userLocale, FDTLocale.ICON_16x16);
	}

	@Override
	public IFrontendLabel getLabelForValue(IRepositoryData value, IRepositoryDataTypeParameters repositoryDataTypeParameters, IFrontendDataTypeParameters frontendDataTypeParameters, PresentationContext userLocale) {
		// The user locale passed in is not used here. Both display texts and the NULL text are
		// resolved in the repository locale.
		Locale valueAsLocale = repositoryDataType.dataToValue(value);
		IFrontendLabel label;

		if (valueAsLocale != null) {
			String valueAsString;
			// Example: for a stored de_CH and an English repository locale, the full form gives
			// "German (Switzerland)" and the language-only form gives "German".
			if (repositoryDataType.isWithCountryAndVariant(repositoryDataTypeParameters)) {
				valueAsString = valueAsLocale.getDisplayName(getRepositoryLocale());
			} else {
				valueAsString = valueAsLocale.getDisplayLanguage(getRepositoryLocale());
			}
			label = new FrontendLabel(valueAsString, null);
		} else {
			// A null stored locale shows the localized NULL text with the null icon.
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16);
		}
		return label;
	}

	public IFrontendLabel getFrontendLabelLanguage() {
		return frontendLabelLanguage;
	}

	public IFrontendLabel getFrontendLabelCountry() {
		return frontendLabelCountry;
	}

	public IFrontendLabel getFrontendLabelVaraint() {
		return frontendLabelVaraint;
	}

	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		// Returns a new list on each call, holding the value-not-set registration and this type's
		// invalid-locale registration.
		ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();

		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataType.FETValueNotSet.FrontendExceptionTypeRegistration());
		frontendExceptionTypeRegistrations.add(new FETLocaleValueInvalid.FrontendExceptionTypeRegistration());

		return frontendExceptionTypeRegistrations;
	}

	@Override
	public Object getCurrentValueAsEditorValue(IRepositoryData value, @SuppressWarnings("unused") IFrontendDataTypeParameters parameters) {
		// The editor works on the Locale object itself, so no parameter-driven conversion happens
		// in either direction.
		return repositoryDataType.dataToValue(value);
	}

	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(Object editorValue, IRepositoryPropertyType propertyType, @SuppressWarnings("unused") IFrontendDataTypeParameters frontendParameters) {
		// A null editor value is passed on as null. Any other value that is not a Locale throws
		// ClassCastException.
		IRepositoryData data = repositoryDataType.createData((Locale) editorValue);
		return new RepositoryPropertySample(data);
	}

	@Override
	public void disposePropertySample(@SuppressWarnings("unused") IRepositoryPropertySample repositoryPropertySample) {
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
			return new FDTLocale(frontendTypeManager);
		}
	}
}
