// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;

/** Data type of a truth value; data value class {@link Boolean}. */
public final class RDTBoolean extends AbstractRepositoryDataType<Boolean> {

	public static final class Parameters extends AbstractParameters {
		public Parameters(final boolean isSetAlways) {
			super(isSetAlways);
		}
	}

	private static final RDTBoolean INSTANCE = new RDTBoolean();

	public static RDTBoolean getInstance() {
		return INSTANCE;
	}

	private RDTBoolean() {
		super("velrevia.datatype.boolean");
	}

	@Override
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) {
		return storedValue;
	}

	/** Text: "true" or "false". */
	@Override
	protected Boolean valueFromString(final String text) {
		if (!text.trim().equalsIgnoreCase("true") && !text.trim().equalsIgnoreCase("false")) {
			throw new IllegalArgumentException("Not a boolean: " + text);
		}
		return Boolean.valueOf(text.trim());
	}
}
