// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

/** Data type of one key out of a value list ({@link AbstractRepositoryDataTypeEnumeration.EnumerationParameters}); data value class {@link String}. */
public final class RDTSingleChoice extends AbstractRepositoryDataTypeEnumeration<String> {

	private static final RDTSingleChoice INSTANCE = new RDTSingleChoice();

	public static RDTSingleChoice getInstance() {
		return INSTANCE;
	}

	private RDTSingleChoice() {
		super("velrevia.datatype.singlechoice");
	}

	@Override
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) throws EXValueInvalid {
		if (!((EnumerationParameters) parameters).getValues().contains((String) storedValue)) {
			throw new EXInvalidElements(new String[] { (String) storedValue });
		}
		return storedValue;
	}

	/** Text: the key. */
	@Override
	protected String valueFromString(final String text) {
		return text;
	}
}
