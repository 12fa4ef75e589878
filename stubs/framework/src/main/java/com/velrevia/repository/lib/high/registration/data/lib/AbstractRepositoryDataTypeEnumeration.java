// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.lib.java.collections.IComparator_;
import com.velrevia.lib.java.collections.ISortedSetRW_;
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.collections.SortedSet_;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

import java.util.Arrays;
import java.util.List;

/** A data type whose values are keys out of the value list of the parameters. */
public abstract class AbstractRepositoryDataTypeEnumeration<V> extends AbstractRepositoryDataType<V> {

	public static class EXInvalidElements extends EXValueInvalid {
		private static final long serialVersionUID = 1L;
		private final String[] invalidValues;

		public EXInvalidElements(final String[] invalidValues) {
			this.invalidValues = invalidValues;
		}

		public String[] getInvalidValues() {
			return this.invalidValues;
		}
	}

	/** The value list (keys) in the order given. */
	public static final class EnumerationParameters extends AbstractParameters {
		private final ISortedSet_<String> values;

		public EnumerationParameters(final boolean isSetAlways, final String... values) {
			super(isSetAlways);
			final List<String> order = Arrays.asList(values);
			final ISortedSetRW_<String> valuesRW = new SortedSet_<String>(new IComparator_<String>() {
				@Override
				public int sgn(final String value1, final String value2) {
					final int index1 = order.indexOf(value1);
					final int index2 = order.indexOf(value2);
					if (index1 != index2) {
						return index1 < 0 ? 1 : (index2 < 0 ? -1 : Integer.compare(index1, index2));
					}
					return Integer.signum(value1.compareTo(value2));
				}

				@Override
				public int getHashCode(final String value) {
					return value.hashCode();
				}
			});
			for (final String value : values) {
				valuesRW.add(value);
			}
			this.values = valuesRW;
		}

		public ISortedSet_<String> getValues() {
			return this.values;
		}
	}

	protected AbstractRepositoryDataTypeEnumeration(final String canonicalID) {
		super(canonicalID);
	}
}
