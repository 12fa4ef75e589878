// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

/** Data type of a single-line string (no control characters); data value class {@link String}. */
public final class RDTFreeString extends AbstractRepositoryStringDataType {

	public static final class Parameters extends AbstractStringParameters {
		public Parameters(final boolean isSetAlways, final long minLength, final long maxLength) {
			super(isSetAlways, minLength, maxLength);
		}
	}

	private static final RDTFreeString INSTANCE = new RDTFreeString();

	public static RDTFreeString getInstance() {
		return INSTANCE;
	}

	private RDTFreeString() {
		super("velrevia.datatype.freestring");
	}

	@Override
	protected boolean isValidCharacter(final char character) {
		return !Character.isISOControl(character);
	}
}
