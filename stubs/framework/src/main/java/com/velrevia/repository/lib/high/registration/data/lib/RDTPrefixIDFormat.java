// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.prefixidformat.PrefixIDFormat;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;

import java.util.Objects;

/**
 * Data type of the format of prefixed object IDs; data value class {@link PrefixIDFormat} (its factories check it).
 * Values compare by construction mode, prefix string and number of digits.
 */
public final class RDTPrefixIDFormat extends AbstractRepositoryDataType<PrefixIDFormat> {

	public static final class PrefixIDFormatParameters extends AbstractParameters {
		private final String defaultPrefix;

		public PrefixIDFormatParameters(final boolean isSetAlways, final String defaultPrefix) {
			super(isSetAlways);
			this.defaultPrefix = defaultPrefix;
		}

		public String getDefaultPrefix() {
			return this.defaultPrefix;
		}
	}

	private static final RDTPrefixIDFormat INSTANCE = new RDTPrefixIDFormat();

	public static RDTPrefixIDFormat getInstance() {
		return INSTANCE;
	}

	private RDTPrefixIDFormat() {
		super("velrevia.datatype.prefixidformat");
	}

	@Override
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) {
		return storedValue;
	}

	@Override
	protected boolean isEqualStored(final Object storedValue1, final Object storedValue2) {
		if (storedValue1 == null || storedValue2 == null) {
			return storedValue1 == storedValue2;
		}
		final PrefixIDFormat format1 = (PrefixIDFormat) storedValue1;
		final PrefixIDFormat format2 = (PrefixIDFormat) storedValue2;
		return format1.getConstructionMode() == format2.getConstructionMode() && Objects.equals(format1.getPrefixString(), format2.getPrefixString())
				&& format1.getNumberOfDigits() == format2.getNumberOfDigits();
	}

	@Override
	protected int getStoredHashCode(final Object storedValue) {
		final PrefixIDFormat format = (PrefixIDFormat) storedValue;
		return Objects.hash(Integer.valueOf(format.getConstructionMode()), format.getPrefixString(), Integer.valueOf(format.getNumberOfDigits()));
	}

	/** Text: "inherited", "standard:&lt;digits&gt;" or "individual:&lt;prefix&gt;:&lt;digits&gt;". */
	@Override
	protected PrefixIDFormat valueFromString(final String text) {
		final String[] parts = text.trim().split(":", 3);
		try {
			if (parts[0].equals("inherited") && parts.length == 1) {
				return PrefixIDFormat.createInheritedIDPrefix();
			} else if (parts[0].equals("standard") && parts.length == 2) {
				return PrefixIDFormat.createStandardIDPrefix(Integer.parseInt(parts[1]));
			} else if (parts[0].equals("individual") && parts.length == 3) {
				return PrefixIDFormat.createIndividualPrefix(parts[1], Integer.parseInt(parts[2]));
			}
		} catch (final IllegalArgumentException e) {
			throw e;
		} catch (final Exception e) {
			throw new IllegalArgumentException("Not a prefix ID format: " + text, e);
		}
		throw new IllegalArgumentException("Not a prefix ID format: " + text);
	}

	@Override
	protected String valueToString(final PrefixIDFormat value) {
		switch (value.getConstructionMode()) {
		case 0:
			return "inherited";
		case 1:
			return "standard:" + value.getNumberOfDigits();
		default:
			return "individual:" + value.getPrefixString() + ":" + value.getNumberOfDigits();
		}
	}
}
