// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

import java.util.Arrays;
import java.util.Locale;

/**
 * Data type of a locale; data value class {@link Locale}. The language must be an ISO 639 language; without
 * country and variant (parameters) the value must have neither, with them a country must be an ISO 3166 country.
 */
public final class RDTLocale extends AbstractRepositoryDataType<Locale> {

	/** withCountryOrVariant: the value has a country or variant where the parameters allow none. */
	public static class EXLocaleValueInvalid extends EXValueInvalid {
		private static final long serialVersionUID = 1L;
		private final boolean withCountryOrVariant;

		public EXLocaleValueInvalid(final boolean withCountryOrVariant) {
			this.withCountryOrVariant = withCountryOrVariant;
		}

		public boolean isWithCountryOrVariant() {
			return this.withCountryOrVariant;
		}
	}

	public static final class Parameters extends AbstractParameters {
		private final boolean withCountryAndVariant;

		public Parameters(final boolean isSetAlways, final boolean withCountryAndVariant) {
			super(isSetAlways);
			this.withCountryAndVariant = withCountryAndVariant;
		}

		public boolean isWithCountryAndVariant() {
			return this.withCountryAndVariant;
		}
	}

	private static final RDTLocale INSTANCE = new RDTLocale();

	public static RDTLocale getInstance() {
		return INSTANCE;
	}

	private RDTLocale() {
		super("velrevia.datatype.locale");
	}

	public boolean isWithCountryAndVariant(final IRepositoryDataTypeParameters parameters) {
		return ((Parameters) parameters).isWithCountryAndVariant();
	}

	@Override
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) throws EXValueInvalid {
		final Locale value = (Locale) storedValue;
		if (!Arrays.asList(Locale.getISOLanguages()).contains(value.getLanguage())) {
			throw new EXLocaleValueInvalid(false);
		}
		final boolean withCountryOrVariant = !value.getCountry().isEmpty() || !value.getVariant().isEmpty();
		if (withCountryOrVariant && !isWithCountryAndVariant(parameters)) {
			throw new EXLocaleValueInvalid(true);
		}
		if (!value.getCountry().isEmpty() && !Arrays.asList(Locale.getISOCountries()).contains(value.getCountry())) {
			throw new EXLocaleValueInvalid(false);
		}
		return value;
	}

	/** Text: an IETF language tag ("de", "de-CH"). */
	@Override
	protected Locale valueFromString(final String text) {
		return Locale.forLanguageTag(text.trim());
	}

	@Override
	protected String valueToString(final Locale value) {
		return value.toLanguageTag();
	}
}
