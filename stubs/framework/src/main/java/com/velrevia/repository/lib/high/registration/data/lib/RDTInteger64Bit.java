// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

/** Data type of a 64 bit signed integer; data value class {@link Long}. */
public final class RDTInteger64Bit extends AbstractRepositoryDataTypeNumber<Long> {

	public static final class Parameters extends NumberParameters<Long> {
		public Parameters(final boolean isSetAlways, final long minValue, final long maxValue) {
			super(isSetAlways, minValue, maxValue);
		}

		public Parameters(final boolean isSetAlways) {
			this(isSetAlways, Long.MIN_VALUE, Long.MAX_VALUE);
		}
	}

	private static final RDTInteger64Bit INSTANCE = new RDTInteger64Bit();

	public static RDTInteger64Bit getInstance() {
		return INSTANCE;
	}

	private RDTInteger64Bit() {
		super("velrevia.datatype.integer64bit");
	}

	/** Text: decimal. */
	@Override
	protected Long valueFromString(final String text) {
		return Long.valueOf(text.trim());
	}
}
