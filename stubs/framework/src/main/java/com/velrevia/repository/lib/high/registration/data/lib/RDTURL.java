// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Data type of a URL; data value class {@link URL} (stored as its external form, so values compare by it).
 * A value that is no valid URI (RFC 2396) is malformed.
 */
public final class RDTURL extends AbstractRepositoryDataType<URL> {

	public static class EXMalformedURL extends EXValueInvalid {
		private static final long serialVersionUID = 1L;
	}

	public static final class Parameters extends AbstractParameters {
		public Parameters(final boolean isSetAlways) {
			super(isSetAlways);
		}
	}

	private static final RDTURL INSTANCE = new RDTURL();

	public static RDTURL getInstance() {
		return INSTANCE;
	}

	public static String urlToExternalForm(final URL url) {
		return url == null ? null : url.toExternalForm();
	}

	private RDTURL() {
		super("velrevia.datatype.url");
	}

	@Override
	protected Object valueToStored(final URL value) {
		return value.toExternalForm();
	}

	@Override
	protected URL storedToValue(final Object storedValue) {
		try {
			return new URL((String) storedValue);
		} catch (final MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) throws EXValueInvalid {
		try {
			new URI((String) storedValue);
		} catch (final URISyntaxException e) {
			throw new EXMalformedURL();
		}
		return storedValue;
	}

	/** Text: the URL. */
	@Override
	protected URL valueFromString(final String text) {
		try {
			return new URL(text.trim());
		} catch (final MalformedURLException e) {
			throw new IllegalArgumentException("Not a URL: " + text, e);
		}
	}

	@Override
	protected String valueToString(final URL value) {
		return value.toExternalForm();
	}
}
