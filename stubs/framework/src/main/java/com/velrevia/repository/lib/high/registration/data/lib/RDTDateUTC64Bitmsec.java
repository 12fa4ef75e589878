// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * Data type of a point in time (UTC, milliseconds); data value class {@link Date} (stored as its milliseconds).
 * Without time component a value is snapped to the start of its UTC day, and values compare by day.
 */
public final class RDTDateUTC64Bitmsec extends AbstractRepositoryDataType<Date> {

	private static final long MSEC_PER_DAY = 24L * 60 * 60 * 1000;

	/** Length diagnostics: 2 too early, 3 too late. */
	public static class EXDateUTCValueInvalid extends EXValueInvalid {
		private static final long serialVersionUID = 1L;
		private final int lengthDiagnostics;

		public EXDateUTCValueInvalid(final int lengthDiagnostics) {
			this.lengthDiagnostics = lengthDiagnostics;
		}

		public int getLengthDiagnostics() {
			return this.lengthDiagnostics;
		}
	}

	public static final class Parameters extends AbstractParameters {
		public static final Parameters PARAMETERS__IS_SET_ALWAYS__FULL_RANGE__DATE_AND_TIME__IN_MS = new Parameters(true, Long.MIN_VALUE, Long.MAX_VALUE, true);
		public static final Parameters PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_AND_TIME__IN_MS = new Parameters(false, Long.MIN_VALUE, Long.MAX_VALUE, true);
		public static final Parameters PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_ONLY = new Parameters(false, Long.MIN_VALUE, Long.MAX_VALUE, false);

		private final long minMsec;
		private final long maxMsec;
		private final boolean withTimeComponent;

		public Parameters(final boolean isSetAlways, final long minMsec, final long maxMsec, final boolean withTimeComponent) {
			super(isSetAlways);
			this.minMsec = minMsec;
			this.maxMsec = maxMsec;
			this.withTimeComponent = withTimeComponent;
		}

		public long getMinMsec() {
			return this.minMsec;
		}

		public long getMaxMsec() {
			return this.maxMsec;
		}

		public boolean isWithTimeComponent() {
			return this.withTimeComponent;
		}
	}

	private static final RDTDateUTC64Bitmsec INSTANCE = new RDTDateUTC64Bitmsec();

	public static RDTDateUTC64Bitmsec getInstance() {
		return INSTANCE;
	}

	private RDTDateUTC64Bitmsec() {
		super("velrevia.datatype.dateutc64bitmsec");
	}

	public IRepositoryData getNow() {
		return createData(new Date());
	}

	public boolean isWithTimeComponent(final IRepositoryDataTypeParameters parameters) {
		return ((Parameters) parameters).isWithTimeComponent();
	}

	@Override
	protected Object valueToStored(final Date value) {
		return Long.valueOf(value.getTime());
	}

	@Override
	protected Date storedToValue(final Object storedValue) {
		return new Date(((Long) storedValue).longValue());
	}

	@Override
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) throws EXValueInvalid {
		final Parameters typedParameters = (Parameters) parameters;
		long value = ((Long) storedValue).longValue();
		if (!typedParameters.isWithTimeComponent()) {
			value = Math.floorDiv(value, MSEC_PER_DAY) * MSEC_PER_DAY;
		}
		if (value < typedParameters.getMinMsec()) {
			throw new EXDateUTCValueInvalid(2);
		}
		if (value > typedParameters.getMaxMsec()) {
			throw new EXDateUTCValueInvalid(3);
		}
		return Long.valueOf(value);
	}

	@Override
	protected boolean isOrdered() {
		return true;
	}

	@Override
	protected int compareStored(final Object storedValue1, final Object storedValue2, final IRepositoryDataTypeParameters parameters) {
		long value1 = ((Long) storedValue1).longValue();
		long value2 = ((Long) storedValue2).longValue();
		if (!isWithTimeComponent(parameters)) {
			value1 = Math.floorDiv(value1, MSEC_PER_DAY);
			value2 = Math.floorDiv(value2, MSEC_PER_DAY);
		}
		return Long.compare(value1, value2);
	}

	/** Text: an ISO 8601 UTC date ("2024-05-31", the start of that day) or instant ("2024-05-31T12:30:00Z"). */
	@Override
	protected Date valueFromString(final String text) {
		try {
			if (text.trim().length() == 10) {
				return Date.from(LocalDate.parse(text.trim()).atStartOfDay(ZoneOffset.UTC).toInstant());
			}
			return Date.from(Instant.parse(text.trim()));
		} catch (final DateTimeParseException e) {
			throw new IllegalArgumentException("Not an ISO 8601 date: " + text, e);
		}
	}

	@Override
	protected String valueToString(final Date value) {
		return value.toInstant().toString();
	}
}
