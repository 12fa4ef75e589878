/*
 * Presents the repository's URL type in the frontend, using java.net.URL objects as editor values.
 * RDTURL.dataToValue decodes the stored data. Labels are built with RDTURL.urlToExternalForm and
 * fall back to the localized null text when that yields null. Editor values are compared by a
 * hasher keyed on each URL's external form, and edits are written back through createData inside a
 * RepositoryPropertySample. Malformed-URL failures from the repository type get a localized
 * message from the nested FETMalformedURL, which is registered together with the value-not-set
 * type.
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
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.registration.data.lib.RDTURL;

import java.net.URL;
import java.util.Locale;

public class FDTURL extends AbstractFrontendDataType {

	public static final class Parameters extends FrontendDataTypeParameters {
		public static final Parameters DEFAULTS = new Parameters();
	}

	/**
	 * Frontend counterpart of RDTURL.EXMalformedURL; the base class is typed by that exception,
	 * and getConcreteRepositoryExceptionType supplies its Class.
	 */
	public static class FETMalformedURL extends AbstractFrontendDataValidationExceptionType<RDTURL.EXMalformedURL> {

		public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {

			@Override
			public IFrontendExceptionType createFrontendExceptionType(
					IFrontendTypeManager frontendTypeManager) {
				return new FETMalformedURL(frontendTypeManager);
			}

		}

		/**
		 * Private, so instances come only from the nested registration.
		 */
		private FETMalformedURL(IFrontendTypeManager frontendTypeManager) {
			super(frontendTypeManager);
		}

		@Override
		protected Class<RDTURL.EXMalformedURL> getConcreteRepositoryExceptionType() {
			return RDTURL.EXMalformedURL.class;
		}

		@Override
		protected String getExceptionMessage(
				final PresentationContext presentationContext,
				final RDTURL.EXMalformedURL exception) {
			// The message is always the fixed localized URLMalformed text in the presentation
			// context's locale; nothing from the exception itself goes into it.
			return Messages.getString("URLMalformed", presentationContext.getLocale()); //$NON-NLS-1$
		}

	}
	
	private static final IStreamResource ICON_16x16 = new FileResourceInPackage(FDTURL.class, "url.gif"); //$NON-NLS-1$

	private final RDTURL repositoryDataType = RDTURL.getInstance();

	public static FDTURL getInstance(IFrontendTypeManager frontendTypeManager) {
		// Returns the manager's instance for the RDTURL singleton; the cast throws
		// ClassCastException if the manager maps that key to another type.
		final FDTURL frontendDataType = (FDTURL) frontendTypeManager.getFrontendDataType(RDTURL.getInstance());
		return frontendDataType;
	}

	public FDTURL(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}

	@Override
	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	@Override
	public IFrontendLabel getLabel(final Locale userLocale) {
		return Messages.createFrontendLabel("FDTURL", userLocale, ICON_16x16);
	}

	@Override
	public IFrontendLabel getLabelForValue(
			final IRepositoryData value,
			final IRepositoryDataTypeParameters repositoryDataTypeParameters,
			final IFrontendDataTypeParameters frontendDataTypeParameters,
			final PresentationContext userLocale) {
		URL url =  this.repositoryDataType.dataToValue(value);
		// Conversion to text goes through RDTURL.urlToExternalForm, and a null result takes the
		// null-label branch below.
		final String valueAsString = RDTURL.urlToExternalForm(url);

		final IFrontendLabel label;
		if (valueAsString != null) {
			label = new FrontendLabel(valueAsString, null);
		} else {
			// The null case uses the FDT.NULL text in the repository locale, not the presentation
			// context's locale, and shows the null icon.
			label = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16); //$NON-NLS-1$
		}
		return label;
	}
	
	@Override
	public Object getCurrentValueAsEditorValue(
			final IRepositoryData value,
			final IFrontendDataTypeParameters parameters) {
		// The editor gets the URL object itself, and editors judge whether it changed with
		// editorValueHasher.
		return this.repositoryDataType.dataToValue(value);
	}

	/**
	 * Compares editor values by their external-form strings instead of URL.equals and
	 * URL.hashCode, which in java.net.URL may resolve host names.
	 */
	private static final IHasher_<Object> editorValueHasher = new IHasher_<Object>() {
		public boolean isEqual(final Object object1, final Object object2) {
			// Two nulls are equal. A URL compared with null, or any pair where a side is not a
			// URL, is unequal. Two URL objects with the same external-form text are equal.
			if (object1 == null && object2 == null) {
				return true;
			} else if (object1 instanceof URL && object2 instanceof URL) {
				if (((URL) object1).toExternalForm().equals(((URL) object2).toExternalForm())) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}

		public int getHashCode(final Object object) {
			if (object instanceof URL) {
				// The hash uses the same external-form string as isEqual, so equal URLs hash
				// alike; null and every non-URL object hash to 0, which agrees with two nulls
				// being equal.
				return ((URL) object).toExternalForm().hashCode();
			} else {
				return 0;
			}
		}
	};
	@Override
	public IHasher_<Object> getEditorValueHasher() {
		return editorValueHasher;
	}
	
	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(
			final Object editorValue,
			final IRepositoryPropertyType propertyType,
			final IFrontendDataTypeParameters frontendParameters) {

		// The editor value must be a URL; any other non-null type fails this cast with
		// ClassCastException.
		final IRepositoryData data = this.repositoryDataType.createData((URL) editorValue);

		return new RepositoryPropertySample(data);
	}

	@Override
	public void disposePropertySample(
			final IRepositoryPropertySample repositoryPropertySample) {
		// nothing to do here
	}

	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		final ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();
		// A new list is built per call, with value-not-set first and then the malformed-URL type
		// defined above.
		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataType.FETValueNotSet.FrontendExceptionTypeRegistration());
		frontendExceptionTypeRegistrations.add(new FETMalformedURL.FrontendExceptionTypeRegistration());
		return frontendExceptionTypeRegistrations;
	}

	@Override
	public boolean hasResourcesAllocated() {
		// Nothing is allocated, which agrees with the empty disposePropertySample.
		return false;
	}



	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration {

		public IFrontendDataType createFrontendDataType(final IFrontendTypeManager frontendTypeManager) {
			// Each call builds a new instance for the given manager.
			return new FDTURL(frontendTypeManager);
		}

	}


}
