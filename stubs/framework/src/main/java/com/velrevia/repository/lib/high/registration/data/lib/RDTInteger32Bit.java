// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

/** Data type of a 32 bit signed integer; data value class {@link Integer}. */
public final class RDTInteger32Bit extends AbstractRepositoryDataTypeNumber<Integer> {

	public static final class Parameters extends NumberParameters<Integer> {
		public Parameters(final boolean isSetAlways, final int minValue, final int maxValue) {
			super(isSetAlways, minValue, maxValue);
		}

		public Parameters(final boolean isSetAlways) {
			this(isSetAlways, Integer.MIN_VALUE, Integer.MAX_VALUE);
		}
	}

	private static final RDTInteger32Bit INSTANCE = new RDTInteger32Bit();

	public static RDTInteger32Bit getInstance() {
		return INSTANCE;
	}

	private RDTInteger32Bit() {
		super("velrevia.datatype.integer32bit");
	}

	/** Text: decimal. */
	@Override
	protected Integer valueFromString(final String text) {
		return Integer.valueOf(text.trim());
	}
}
