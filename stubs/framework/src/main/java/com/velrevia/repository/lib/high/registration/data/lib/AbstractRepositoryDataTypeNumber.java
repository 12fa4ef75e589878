// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

/** A number data type: a set value must lie within [minimum, maximum] of the parameters. */
public abstract class AbstractRepositoryDataTypeNumber<V extends Number & Comparable<V>> extends AbstractRepositoryDataType<V> {

	/** Value diagnostics: 1 not a number, 2 too low, 3 too high. */
	public static class EXNumberValueInvalid extends EXValueInvalid {
		private static final long serialVersionUID = 1L;
		private final int valueDiagnostics;

		public EXNumberValueInvalid(final int valueDiagnostics) {
			this.valueDiagnostics = valueDiagnostics;
		}

		public int getValueDiagnostics() {
			return this.valueDiagnostics;
		}
	}

	public static abstract class NumberParameters<V extends Number & Comparable<V>> extends AbstractParameters {
		private final V minValue;
		private final V maxValue;

		protected NumberParameters(final boolean isSetAlways, final V minValue, final V maxValue) {
			super(isSetAlways);
			this.minValue = minValue;
			this.maxValue = maxValue;
		}

		public V getMinValue() {
			return this.minValue;
		}

		public V getMaxValue() {
			return this.maxValue;
		}
	}

	protected AbstractRepositoryDataTypeNumber(final String canonicalID) {
		super(canonicalID);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) throws EXValueInvalid {
		final V value = (V) storedValue;
		final NumberParameters<V> numberParameters = (NumberParameters<V>) parameters;
		if (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite())) {
			throw new EXNumberValueInvalid(1);
		}
		if (value.compareTo(numberParameters.getMinValue()) < 0) {
			throw new EXNumberValueInvalid(2);
		}
		if (value.compareTo(numberParameters.getMaxValue()) > 0) {
			throw new EXNumberValueInvalid(3);
		}
		return value;
	}

	@Override
	protected boolean isOrdered() {
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected int compareStored(final Object storedValue1, final Object storedValue2, final IRepositoryDataTypeParameters parameters) {
		return ((V) storedValue1).compareTo((V) storedValue2);
	}
}
