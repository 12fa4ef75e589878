// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryDataTypeID;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataEqualComparator;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataHasher;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataOrderComparator;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

/**
 * A repository data type with values of type V. Its data ({@link Data}) hold the value in a stored form
 * (immutable); {@link #snapAndCheckData} checks a data against the parameters of a property type and snaps
 * the stored value in place (e.g. a date without time component to its day).
 */
public abstract class AbstractRepositoryDataType<V> implements IRepositoryDataType {

	public static class EXValueNotSet extends DataValidationException {
		private static final long serialVersionUID = 1L;
	}

	/** Parameters every data type has: whether a value must be set. */
	public static abstract class AbstractParameters implements IRepositoryDataTypeParameters {
		private final boolean isSetAlways;

		protected AbstractParameters(final boolean isSetAlways) {
			this.isSetAlways = isSetAlways;
		}

		public boolean isSetAlways() {
			return this.isSetAlways;
		}
	}

	/** A value of a data type (null: not set). */
	public static final class Data implements IRepositoryData {
		private final AbstractRepositoryDataType<?> dataType;
		private Object storedValue;

		Data(final AbstractRepositoryDataType<?> dataType, final Object storedValue) {
			this.dataType = dataType;
			this.storedValue = storedValue;
		}

		@Override
		public IRepositoryDataType getDataType() {
			return this.dataType;
		}

		@Override
		public boolean equals(final Object object) {
			return object instanceof Data && ((Data) object).dataType == this.dataType && this.dataType.isEqualStored(this.storedValue, ((Data) object).storedValue);
		}

		@Override
		public int hashCode() {
			return this.storedValue == null ? 0 : this.dataType.getStoredHashCode(this.storedValue);
		}

		@Override
		public String toString() {
			return String.valueOf(this.storedValue);
		}
	}

	private final IRepositoryDataTypeID dataTypeID;

	private final IRepositoryDataEqualComparator equalComparator = new IRepositoryDataEqualComparator() {
		@Override
		public boolean isEqual(final IRepositoryData data1, final IRepositoryData data2) {
			return isEqualStored(((Data) data1).storedValue, ((Data) data2).storedValue);
		}
	};

	private final IRepositoryDataHasher hasher = new IRepositoryDataHasher() {
		@Override
		public int getHashCode(final IRepositoryData data) {
			return data.hashCode();
		}
	};

	private final IRepositoryDataOrderComparator orderComparator = new IRepositoryDataOrderComparator() {
		@Override
		public int getSgn(final IRepositoryData data1, final IRepositoryData data2, final IRepositoryDataTypeParameters parameters) {
			final Object value1 = ((Data) data1).storedValue;
			final Object value2 = ((Data) data2).storedValue;
			if (value1 == null || value2 == null) {
				return value1 == value2 ? 0 : (value1 == null ? -1 : 1);
			}
			return Integer.signum(compareStored(value1, value2, parameters));
		}
	};

	protected AbstractRepositoryDataType(final String canonicalID) {
		this.dataTypeID = new IRepositoryDataTypeID() {
			@Override
			public String toCanonicalString() {
				return canonicalID;
			}

			@Override
			public String toString() {
				return canonicalID;
			}
		};
	}

	@Override
	public IRepositoryDataTypeID getRepositoryDataTypeID() {
		return this.dataTypeID;
	}

	public IRepositoryData createData(final V value) {
		return new Data(this, value == null ? null : valueToStored(value));
	}

	@SuppressWarnings("unchecked")
	public V dataToValue(final IRepositoryData data) {
		if (data == null || ((Data) data).storedValue == null) {
			return null;
		}
		return storedToValue(((Data) data).storedValue);
	}

	/**
	 * The data of a value given as text (null: not set), as the stand-in's host and serialisations read values;
	 * malformed text is refused with an IllegalArgumentException. The data is not checked yet (see snapAndCheckData).
	 */
	public IRepositoryData createDataFromString(final String text) {
		return createData(text == null ? null : valueFromString(text));
	}

	/** The value of the data as text that createDataFromString reads back; null when not set. */
	public String dataToString(final IRepositoryData data) {
		final V value = dataToValue(data);
		return value == null ? null : valueToString(value);
	}

	@Override
	public void snapAndCheckData(final IRepositoryData data, final IRepositoryDataTypeParameters parameters) throws EXValueNotSet, EXValueInvalid {
		final Data typedData = (Data) data;
		if (typedData.storedValue == null) {
			if (((AbstractParameters) parameters).isSetAlways()) {
				throw new EXValueNotSet();
			}
			return;
		}
		typedData.storedValue = snapAndCheckStored(typedData.storedValue, parameters);
	}

	@Override
	public IRepositoryDataEqualComparator getEqualComparator() {
		return this.equalComparator;
	}

	@Override
	public IRepositoryDataHasher getHasher() {
		return this.hasher;
	}

	/** The order comparator, or null when the values of the type have no order. */
	@Override
	public IRepositoryDataOrderComparator getOrderComparator() {
		return isOrdered() ? this.orderComparator : null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

	// --- what the concrete types define

	protected Object valueToStored(final V value) {
		return value;
	}

	@SuppressWarnings("unchecked")
	protected V storedToValue(final Object storedValue) {
		return (V) storedValue;
	}

	protected abstract V valueFromString(String text);

	protected String valueToString(final V value) {
		return value.toString();
	}

	/** Checks a set value (stored form) against the parameters and returns its snapped form. */
	protected abstract Object snapAndCheckStored(Object storedValue, IRepositoryDataTypeParameters parameters) throws EXValueInvalid;

	protected boolean isEqualStored(final Object storedValue1, final Object storedValue2) {
		return storedValue1 == null ? storedValue2 == null : storedValue1.equals(storedValue2);
	}

	protected int getStoredHashCode(final Object storedValue) {
		return storedValue.hashCode();
	}

	protected boolean isOrdered() {
		return false;
	}

	protected int compareStored(final Object storedValue1, final Object storedValue2, final IRepositoryDataTypeParameters parameters) {
		throw new UnsupportedOperationException();
	}
}
