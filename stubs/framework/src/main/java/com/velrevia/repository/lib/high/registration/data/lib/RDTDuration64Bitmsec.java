// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

/** Data type of a duration in milliseconds; data value class {@link Long}. */
public final class RDTDuration64Bitmsec extends AbstractRepositoryDataType<Long> {

	/** Length diagnostics: 2 too short, 3 too long. */
	public static class EXDurationValueInvalid extends EXValueInvalid {
		private static final long serialVersionUID = 1L;
		private final int lengthDiagnostics;

		public EXDurationValueInvalid(final int lengthDiagnostics) {
			this.lengthDiagnostics = lengthDiagnostics;
		}

		public int getLengthDiagnostics() {
			return this.lengthDiagnostics;
		}
	}

	public static final class Parameters extends AbstractParameters {
		private final long minMsec;
		private final long maxMsec;

		public Parameters(final boolean isSetAlways, final long minMsec, final long maxMsec) {
			super(isSetAlways);
			this.minMsec = minMsec;
			this.maxMsec = maxMsec;
		}

		public long getMinMsec() {
			return this.minMsec;
		}

		public long getMaxMsec() {
			return this.maxMsec;
		}
	}

	private static final RDTDuration64Bitmsec INSTANCE = new RDTDuration64Bitmsec();

	public static RDTDuration64Bitmsec getInstance() {
		return INSTANCE;
	}

	private RDTDuration64Bitmsec() {
		super("velrevia.datatype.duration64bitmsec");
	}

	@Override
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) throws EXValueInvalid {
		final long value = ((Long) storedValue).longValue();
		final Parameters typedParameters = (Parameters) parameters;
		if (value < typedParameters.getMinMsec()) {
			throw new EXDurationValueInvalid(2);
		}
		if (value > typedParameters.getMaxMsec()) {
			throw new EXDurationValueInvalid(3);
		}
		return storedValue;
	}

	@Override
	protected boolean isOrdered() {
		return true;
	}

	@Override
	protected int compareStored(final Object storedValue1, final Object storedValue2, final IRepositoryDataTypeParameters parameters) {
		return ((Long) storedValue1).compareTo((Long) storedValue2);
	}

	/** Text: decimal (milliseconds). */
	@Override
	protected Long valueFromString(final String text) {
		return Long.valueOf(text.trim());
	}
}
