// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

/** A string data type: a set value must have a length within [minLength, maxLength] and only valid characters. */
public abstract class AbstractRepositoryStringDataType extends AbstractRepositoryDataType<String> {

	/** Length diagnostics: 3 too short, 4 too long (0 when a character is invalid). */
	public static class EXStringValueInvalid extends EXValueInvalid {
		private static final long serialVersionUID = 1L;
		private final int lengthDiagnostics;
		private final Character firstInvalidCharacter;

		public EXStringValueInvalid(final int lengthDiagnostics, final Character firstInvalidCharacter) {
			this.lengthDiagnostics = lengthDiagnostics;
			this.firstInvalidCharacter = firstInvalidCharacter;
		}

		public int getLengthDiagnostics() {
			return this.lengthDiagnostics;
		}

		public Character getFirstInvalidCharacter() {
			return this.firstInvalidCharacter;
		}
	}

	public static abstract class AbstractStringParameters extends AbstractParameters {
		private final long minLength;
		private final long maxLength;

		protected AbstractStringParameters(final boolean isSetAlways, final long minLength, final long maxLength) {
			super(isSetAlways);
			this.minLength = minLength;
			this.maxLength = maxLength;
		}

		public long getMinLength() {
			return this.minLength;
		}

		public long getMaxLength() {
			return this.maxLength;
		}
	}

	protected AbstractRepositoryStringDataType(final String canonicalID) {
		super(canonicalID);
	}

	protected abstract boolean isValidCharacter(char character);

	@Override
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) throws EXValueInvalid {
		final String value = (String) storedValue;
		final AbstractStringParameters stringParameters = (AbstractStringParameters) parameters;
		for (int i = 0; i < value.length(); i++) {
			if (!isValidCharacter(value.charAt(i))) {
				throw new EXStringValueInvalid(0, Character.valueOf(value.charAt(i)));
			}
		}
		if (value.length() < stringParameters.getMinLength()) {
			throw new EXStringValueInvalid(3, null);
		}
		if (value.length() > stringParameters.getMaxLength()) {
			throw new EXStringValueInvalid(4, null);
		}
		return value;
	}

	@Override
	protected boolean isOrdered() {
		return true;
	}

	@Override
	protected int compareStored(final Object storedValue1, final Object storedValue2, final IRepositoryDataTypeParameters parameters) {
		return ((String) storedValue1).compareTo((String) storedValue2);
	}

	/** Text: the string itself. */
	@Override
	protected String valueFromString(final String text) {
		return text;
	}
}
