// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

/** Data type of a display name (single line, no control characters); data value class {@link String}. */
public final class RDTDisplayName extends AbstractRepositoryStringDataType {

	public static final class Parameters extends AbstractStringParameters {
		public Parameters(final boolean isSetAlways, final long minLength, final long maxLength) {
			super(isSetAlways, minLength, maxLength);
		}
	}

	private static final RDTDisplayName INSTANCE = new RDTDisplayName();

	public static RDTDisplayName getInstance() {
		return INSTANCE;
	}

	private RDTDisplayName() {
		super("velrevia.datatype.displayname");
	}

	@Override
	protected boolean isValidCharacter(final char character) {
		return !Character.isISOControl(character);
	}
}
