// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

/** Data type of a unique identifier (no white space or control characters); data value class {@link String}. */
public final class RDTUID extends AbstractRepositoryStringDataType {

	public static final class Parameters extends AbstractStringParameters {
		public Parameters(final boolean isSetAlways, final long minLength, final long maxLength) {
			super(isSetAlways, minLength, maxLength);
		}
	}

	private static final RDTUID INSTANCE = new RDTUID();

	public static RDTUID getInstance() {
		return INSTANCE;
	}

	private RDTUID() {
		super("velrevia.datatype.uid");
	}

	@Override
	protected boolean isValidCharacter(final char character) {
		return !Character.isWhitespace(character) && !Character.isISOControl(character) && !Character.isSpaceChar(character);
	}
}
