// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.prefixidformat;

/**
 * How the IDs of objects are built: a prefix and a number of digits (e.g. "REQ" and 4: REQ0001). Construction
 * modes: 0 inherited (from the nearest parent that does not inherit), 1 standard (the default prefix of the
 * property type), 2 individual (the given prefix). The create* factories check their input; the constructor does not.
 */
public class PrefixIDFormat {

	private static final int MODE_INHERITED = 0;
	private static final int MODE_STANDARD = 1;
	private static final int MODE_INDIVIDUAL = 2;

	private static final int MAXIMUM_NUMBER_OF_DIGITS = 10;

	private final int constructionMode;
	private final String prefixString;
	private final int numberOfDigits;

	public PrefixIDFormat(final int constructionMode, final String prefixString, final int numberOfDigits) {
		this.constructionMode = constructionMode;
		this.prefixString = prefixString;
		this.numberOfDigits = numberOfDigits;
	}

	public static PrefixIDFormat createInheritedIDPrefix() {
		return new PrefixIDFormat(MODE_INHERITED, null, 0);
	}

	/** @throws IllegalArgumentException when the number of digits is not within 1..MAXIMUM_NUMBER_OF_DIGITS */
	public static PrefixIDFormat createStandardIDPrefix(final int numberOfDigits) {
		checkNumberOfDigits(numberOfDigits);
		return new PrefixIDFormat(MODE_STANDARD, null, numberOfDigits);
	}

	/**
	 * @throws IllegalArgumentException when the prefix is empty or holds other characters than letters, digits, '-'
	 *         and '_', or when the number of digits is not within 1..MAXIMUM_NUMBER_OF_DIGITS
	 */
	public static PrefixIDFormat createIndividualPrefix(final String prefixString, final int numberOfDigits) {
		if (prefixString == null || prefixString.isEmpty()) {
			throw new IllegalArgumentException("The ID prefix must not be empty.");
		}
		for (final char character : prefixString.toCharArray()) {
			if (!Character.isLetterOrDigit(character) && character != '-' && character != '_') {
				throw new IllegalArgumentException("The ID prefix must hold letters, digits, '-' and '_' only: " + prefixString);
			}
		}
		checkNumberOfDigits(numberOfDigits);
		return new PrefixIDFormat(MODE_INDIVIDUAL, prefixString, numberOfDigits);
	}

	private static void checkNumberOfDigits(final int numberOfDigits) {
		if (numberOfDigits < 1 || numberOfDigits > MAXIMUM_NUMBER_OF_DIGITS) {
			throw new IllegalArgumentException("The number of digits must be between 1 and " + MAXIMUM_NUMBER_OF_DIGITS + ": " + numberOfDigits);
		}
	}

	public int getConstructionMode() {
		return this.constructionMode;
	}

	/** The prefix of mode individual; null otherwise. */
	public String getPrefixString() {
		return this.prefixString;
	}

	public int getNumberOfDigits() {
		return this.numberOfDigits;
	}

	@Override
	public String toString() {
		switch (this.constructionMode) {
		case MODE_INHERITED:
			return "inherited";
		case MODE_STANDARD:
			return "standard, " + this.numberOfDigits + " digits";
		default:
			return this.prefixString + ", " + this.numberOfDigits + " digits";
		}
	}
}
