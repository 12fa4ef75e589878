// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

/** Data type of a multi-line text (line breaks and tabs, no other control characters); data value class {@link String}. */
public final class RDTFreeText extends AbstractRepositoryStringDataType {

	public static final class Parameters extends AbstractStringParameters {
		public Parameters(final boolean isSetAlways, final long minLength, final long maxLength) {
			super(isSetAlways, minLength, maxLength);
		}
	}

	private static final RDTFreeText INSTANCE = new RDTFreeText();

	public static RDTFreeText getInstance() {
		return INSTANCE;
	}

	private RDTFreeText() {
		super("velrevia.datatype.freetext");
	}

	@Override
	protected boolean isValidCharacter(final char character) {
		return !Character.isISOControl(character) || character == '\n' || character == '\r' || character == '\t';
	}
}
