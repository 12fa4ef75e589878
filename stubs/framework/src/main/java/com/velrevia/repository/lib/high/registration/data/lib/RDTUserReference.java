// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Data type of a reference to a user; data value class {@link UserReference}. */
public final class RDTUserReference extends AbstractRepositoryDataType<UserReference> {

	public static final class Parameters extends AbstractParameters {
		public Parameters(final boolean isSetAlways) {
			super(isSetAlways);
		}
	}

	private static final RDTUserReference INSTANCE = new RDTUserReference();

	public static RDTUserReference getInstance() {
		return INSTANCE;
	}

	private RDTUserReference() {
		super("velrevia.datatype.userreference");
	}

	@Override
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) {
		return storedValue;
	}

	/**
	 * Text: directory type, directory name or URL, distinguished name, login ID and real name separated by '|'
	 * (an empty part: null; missing trailing parts: null).
	 */
	@Override
	protected UserReference valueFromString(final String text) {
		final String[] parts = Arrays.copyOf(text.split("\\|", -1), 5);
		for (int i = 0; i < parts.length; i++) {
			if (parts[i] != null && parts[i].isEmpty()) {
				parts[i] = null;
			}
		}
		return new UserReference(parts[0], parts[1], parts[2], parts[3], parts[4]);
	}

	@Override
	protected String valueToString(final UserReference value) {
		return Arrays.stream(new String[] { value.getDirectoryType(), value.getDirectoryNameOrURL(), value.getDistinguishedName(), value.getLoginID(), value.getRealName() })
				.map(part -> part == null ? "" : part).collect(Collectors.joining("|"));
	}
}
