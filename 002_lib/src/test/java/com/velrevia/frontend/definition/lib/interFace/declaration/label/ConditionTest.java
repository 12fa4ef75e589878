/*
 * Tests the label condition classes, each answering isTrue and expires for a label creation
 * context. Every Value and Condition here ignores that context, so the tests pass null. Values are
 * fixed data from constant, integer and date, plus NOW_VALUE, which is pinned to one instant so
 * expiry times are exact. fixed makes a condition with a given truth and expiry, for testing how
 * not, and and or combine their parts.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.lib.RDTBoolean;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFreeString;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFreeText;
import com.velrevia.repository.lib.high.registration.data.lib.RDTInteger32Bit;

import java.util.Date;

import org.junit.Test;

/** Conditions of label declarations: truth, and when it may change (expiry; null: never). The values ignore the context. */
public class ConditionTest {

	private static final IRepositoryDataTypeParameters WITH_TIME = RDTDateUTC64Bitmsec.Parameters.PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_AND_TIME__IN_MS;
	private static final long HOUR = 3600000L;
	private static final Date NOW = new Date(1717156800000L); // 2024-05-31T12:00:00Z
	/**
	 * T1, T2 and T3 lie one, two and three hours after NOW, and PAST one millisecond before it.
	 */
	private static final Date T1 = new Date(NOW.getTime() + HOUR), T2 = new Date(NOW.getTime() + 2 * HOUR), T3 = new Date(NOW.getTime() + 3 * HOUR);
	private static final Date PAST = new Date(NOW.getTime() - 1);

	/**
	 * An anonymous Value returning the same data and parameters for every context.
	 */
	private static Value constant(final IRepositoryData data, final IRepositoryDataTypeParameters parameters) {
		return new Value() {
			public IRepositoryData getValue(final LabelCreationContext context) { return data; }
			public IRepositoryDataTypeParameters getRepositoryDataTypeParameters(final LabelCreationContext context) { return parameters; }
		};
	}

	private static Value integer(final Integer value) {
		// A null integer gives null data, the unset value used by the equality and ordering tests.
		return constant(value == null ? null : RDTInteger32Bit.getInstance().createData(value), null);
	}

	private static Value date(final Date date) {
		return constant(RDTDateUTC64Bitmsec.getInstance().createData(date), WITH_TIME);
	}

	/** "now", fixed at NOW. */
	private static final Value NOW_VALUE = new ValueNow() {
		public IRepositoryData getValue(final LabelCreationContext context) { return RDTDateUTC64Bitmsec.getInstance().createData(NOW); }
		public IRepositoryDataTypeParameters getRepositoryDataTypeParameters(final LabelCreationContext context) { return WITH_TIME; }
	};

	private static Condition fixed(final boolean isTrue, final Date expires) {
		return new Condition() {
			public boolean isTrue(final LabelCreationContext context) { return isTrue; }
			public Date expires(final LabelCreationContext context) { return expires; }
		};
	}

	private static boolean lower(final Value value1, final Value value2) {
		return new ConditionValue1IsLowerThanValue2(value1, value2).isTrue(null);
	}

	private static boolean equal(final Value value1, final Value value2) {
		return new ConditionValuesAreEqual(value1, value2).isTrue(null);
	}

	@Test
	public void valuesAreEqualOnlyWithinOneDataType() {
		assertTrue(equal(integer(5), integer(5)));
		assertFalse(equal(integer(5), integer(6)));
		// The same text a stored as FreeString and as FreeText is not equal, because the data
		// types differ.
		assertFalse(equal(constant(RDTFreeString.getInstance().createData("a"), null), constant(RDTFreeText.getInstance().createData("a"), null)));
		// Two unset values count as equal; an unset value and a set one do not.
		assertTrue(equal(integer(null), integer(null)));
		assertFalse(equal(integer(null), integer(5)));
	}

	@Test
	public void lowerThanNeedsOrderedValuesOfOneDataType() {
		assertTrue(lower(integer(5), integer(6)));
		assertFalse(lower(integer(6), integer(6)));
		// Booleans are not ordered here, so false is not lower than true. Values of two different
		// text types are not comparable either, and neither is an unset value.
		assertFalse(lower(constant(RDTBoolean.getInstance().createData(false), null), constant(RDTBoolean.getInstance().createData(true), null)));
		assertFalse(lower(constant(RDTFreeString.getInstance().createData("a"), null), constant(RDTFreeText.getInstance().createData("b"), null)));
		assertFalse(lower(integer(null), integer(6)));
	}

	private static void assertCondition(final boolean isTrue, final Date expires, final Condition condition) {
		assertEquals(isTrue, condition.isTrue(null));
		assertEquals(expires, condition.expires(null));
	}

	@Test
	public void beforeOrAfterADateHoldsUntilNowPassesIt() {
		// now < T1 holds until now reaches T1, so it expires at T1. now < PAST is false for good,
		// so it has no expiry. T1 < now stays false until T1. PAST < now stays true for good. now
		// = T1 is false and can change only at T1.
		assertCondition(true, T1, new ConditionValue1IsLowerThanValue2(NOW_VALUE, date(T1)));
		assertCondition(false, null, new ConditionValue1IsLowerThanValue2(NOW_VALUE, date(PAST)));
		assertCondition(false, T1, new ConditionValue1IsLowerThanValue2(date(T1), NOW_VALUE));
		assertCondition(true, null, new ConditionValue1IsLowerThanValue2(date(PAST), NOW_VALUE));
		assertCondition(false, T1, new ConditionValuesAreEqual(NOW_VALUE, date(T1)));
	}

	@Test
	public void notNegatesAndKeepsTheExpiry() {
		assertCondition(false, T1, new ConditionNot(fixed(true, T1)));
	}

	@Test
	public void andHoldsIfAllDoAndExpiresAtItsNextPossibleSwitch() {
		// When all parts are true, the result ends with the first part that ends: T1 of T2, T1 and
		// never. A false part that never changes keeps it false, so there is no expiry. With false
		// parts ending at T2 and T3, both must change, so T3. In the last case the result is false
		// until T2, but the true part changes at T1, and the earlier T1 is given.
		assertCondition(true, T1, new ConditionAnd(new Condition[] { fixed(true, T2), fixed(true, T1), fixed(true, null) }));
		assertCondition(false, null, new ConditionAnd(new Condition[] { fixed(true, T1), fixed(false, null), fixed(false, T2) }));
		assertCondition(false, T3, new ConditionAnd(new Condition[] { fixed(false, T2), fixed(false, T3), fixed(true, null) }));
		assertCondition(false, T1, new ConditionAnd(new Condition[] { fixed(false, T2), fixed(true, T1) }));
	}

	@Test
	public void orHoldsIfAnyDoesAndExpiresAtItsNextPossibleSwitch() {
		// A true part that never ends keeps the result true, so there is no expiry. When all parts
		// are false, the earliest changing part, T2, may make it true, and a false part that never
		// changes is ignored. When true, it lasts until the later of the true parts ends, T2.
		assertCondition(true, null, new ConditionOr(new Condition[] { fixed(false, T1), fixed(true, null) }));
		assertCondition(false, T2, new ConditionOr(new Condition[] { fixed(false, T3), fixed(false, T2), fixed(false, null) }));
		assertCondition(true, T2, new ConditionOr(new Condition[] { fixed(true, T1), fixed(true, T2), fixed(false, null) }));
	}
}
