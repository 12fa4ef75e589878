// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Data type of a set of keys out of a value list ({@link AbstractRepositoryDataTypeEnumeration.EnumerationParameters});
 * data value class {@link Set} of {@link String} (the empty set is a set value).
 */
public final class RDTMultipleChoice extends AbstractRepositoryDataTypeEnumeration<Set<String>> {

	private static final RDTMultipleChoice INSTANCE = new RDTMultipleChoice();

	public static RDTMultipleChoice getInstance() {
		return INSTANCE;
	}

	private RDTMultipleChoice() {
		super("velrevia.datatype.multiplechoice");
	}

	@Override
	protected Object valueToStored(final Set<String> value) {
		return Collections.unmodifiableSet(new TreeSet<String>(value));
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Set<String> storedToValue(final Object storedValue) {
		return new TreeSet<String>((Set<String>) storedValue);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) throws EXValueInvalid {
		final List<String> invalidValues = new ArrayList<String>();
		for (final String value : (Set<String>) storedValue) {
			if (!((EnumerationParameters) parameters).getValues().contains(value)) {
				invalidValues.add(value);
			}
		}
		if (!invalidValues.isEmpty()) {
			throw new EXInvalidElements(invalidValues.toArray(new String[invalidValues.size()]));
		}
		return storedValue;
	}

	/** Text: the keys separated by commas (the empty text: the empty set). */
	@Override
	protected Set<String> valueFromString(final String text) {
		final Set<String> keys = new TreeSet<String>();
		for (final String key : text.split(",")) {
			if (!key.trim().isEmpty()) {
				keys.add(key.trim());
			}
		}
		return keys;
	}

	@Override
	protected String valueToString(final Set<String> value) {
		return String.join(",", value);
	}
}
