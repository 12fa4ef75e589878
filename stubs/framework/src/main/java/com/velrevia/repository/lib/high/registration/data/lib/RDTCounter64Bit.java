// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;

/** Data type of a 64 bit counter; data value class {@link Long}. */
public final class RDTCounter64Bit extends AbstractRepositoryDataType<Long> {

	public static final class Parameters extends AbstractParameters {
		public Parameters(final boolean isSetAlways) {
			super(isSetAlways);
		}
	}

	private static final RDTCounter64Bit INSTANCE = new RDTCounter64Bit();

	public static RDTCounter64Bit getInstance() {
		return INSTANCE;
	}

	private RDTCounter64Bit() {
		super("velrevia.datatype.counter64bit");
	}

	@Override
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) {
		return storedValue;
	}

	@Override
	protected boolean isOrdered() {
		return true;
	}

	@Override
	protected int compareStored(final Object storedValue1, final Object storedValue2, final IRepositoryDataTypeParameters parameters) {
		return ((Long) storedValue1).compareTo((Long) storedValue2);
	}

	/** Text: decimal. */
	@Override
	protected Long valueFromString(final String text) {
		return Long.valueOf(text.trim());
	}
}
