// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

/** Data type of a 64 bit IEEE 754 floating point number (finite); data value class {@link Double}. */
public final class RDTFloat64BitIEEE754 extends AbstractRepositoryDataTypeNumber<Double> {

	public static final class Parameters extends NumberParameters<Double> {
		public Parameters(final boolean isSetAlways, final double minValue, final double maxValue) {
			super(isSetAlways, minValue, maxValue);
		}

		public Parameters(final boolean isSetAlways) {
			this(isSetAlways, -Double.MAX_VALUE, Double.MAX_VALUE);
		}
	}

	private static final RDTFloat64BitIEEE754 INSTANCE = new RDTFloat64BitIEEE754();

	public static RDTFloat64BitIEEE754 getInstance() {
		return INSTANCE;
	}

	private RDTFloat64BitIEEE754() {
		super("velrevia.datatype.float64bitieee754");
	}

	/** Text: decimal. */
	@Override
	protected Double valueFromString(final String text) {
		return Double.valueOf(text.trim());
	}
}
