/*
 * Round-trips values through the frontend data types (FDTs) that the manager returns for
 * repository data types. buildTypes adds nine property types to one FrontendFixture and then
 * builds the manager. The helpers chain the conversions: editor value to data via
 * getPropertySampleForEditorValue, data to stored value via dataToValue, stored value to editor
 * value via getCurrentValueAsEditorValue, and stored value to label text via getLabelForValue.
 * refusal runs data through snapAndCheckData and turns the DataValidationException into the
 * English message of its frontend exception.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype.lib;

import static com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec.Parameters.PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_AND_TIME__IN_MS;
import static com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec.Parameters.PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_ONLY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryDataTypeEnumeration.EnumerationParameters;
import com.velrevia.repository.lib.high.registration.data.lib.RDTBoolean;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDuration64Bitmsec;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFreeString;
import com.velrevia.repository.lib.high.registration.data.lib.RDTInteger32Bit;
import com.velrevia.repository.lib.high.registration.data.lib.RDTLocale;
import com.velrevia.repository.lib.high.registration.data.lib.RDTMultipleChoice;
import com.velrevia.repository.lib.high.registration.data.lib.RDTSingleChoice;
import com.velrevia.repository.lib.high.registration.data.lib.RDTURL;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException;

import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

/** FDT conversions of stored values to editor values and labels and back, and the refusal of invalid editor values. */
public class FDTConversionTest {

	private static FrontendTypeManager manager;
	/**
	 * Static so that buildTypes, which runs once before all tests, can fill them; their repository
	 * parameters supply the bounds the refusal test runs into.
	 */
	private static IRepositoryPropertyType amount, duration, requiredName, note, status, tags, language, site, due;

	@BeforeClass
	public static void buildTypes() {
		final FrontendFixture fixture = new FrontendFixture();
		// amount allows 0 to 300, and name and note both allow at most 3 characters, but name
		// needs at least 1 and note none, which the empty-text and refusal tests rely on.
		amount = fixture.addPropertyType("amount", RDTInteger32Bit.getInstance(), new RDTInteger32Bit.Parameters(false, 0, 300));
		duration = fixture.addPropertyType("duration", RDTDuration64Bitmsec.getInstance(), new RDTDuration64Bitmsec.Parameters(false, 0, Long.MAX_VALUE));
		requiredName = fixture.addPropertyType("name", RDTFreeString.getInstance(), new RDTFreeString.Parameters(false, 1, 3));
		note = fixture.addPropertyType("note", RDTFreeString.getInstance(), new RDTFreeString.Parameters(false, 0, 3));
		status = fixture.addPropertyType("status", RDTSingleChoice.getInstance(), new EnumerationParameters(true, "open", "done"));
		tags = fixture.addPropertyType("tags", RDTMultipleChoice.getInstance(), new EnumerationParameters(false, "a", "b"));
		language = fixture.addPropertyType("language", RDTLocale.getInstance(), new RDTLocale.Parameters(false, false));
		site = fixture.addPropertyType("site", RDTURL.getInstance(), new RDTURL.Parameters(false));
		// due refuses dates before 1577836800000 ms; the refusal test passes exactly one
		// millisecond less.
		due = fixture.addPropertyType("due", RDTDateUTC64Bitmsec.getInstance(), new RDTDateUTC64Bitmsec.Parameters(false, 1577836800000L, Long.MAX_VALUE, true));
		manager = fixture.build();
	}

	/** The data of an editor value, through the FDT of the property type. */
	private static IRepositoryData data(final IRepositoryPropertyType type, final Object editorValue, final IFrontendDataTypeParameters parameters) throws Exception {
		// Converts through a property sample, so the FDT sees the property type with its
		// repository parameters, not only the data type.
		return manager.getFrontendDataType(type.getDataType()).getPropertySampleForEditorValue(editorValue, type, parameters).getValue();
	}

	private static Object stored(final IRepositoryPropertyType type, final Object editorValue, final IFrontendDataTypeParameters parameters) throws Exception {
		// Unwraps the repository data into the plain Java value, so assertions compare numbers,
		// strings and null directly.
		return ((AbstractRepositoryDataType<?>) type.getDataType()).dataToValue(data(type, editorValue, parameters));
	}

	private static Object editorValue(final IRepositoryPropertyType type, final Object storedValue, final IFrontendDataTypeParameters parameters) {
		return manager.getFrontendDataType(type.getDataType()).getCurrentValueAsEditorValue(create(type.getDataType(), storedValue), parameters);
	}

	@SuppressWarnings("unchecked") // the value matches the data type
	private static IRepositoryData create(final Object dataType, final Object value) {
		return ((AbstractRepositoryDataType<Object>) dataType).createData(value);
	}

	/** The label text of a stored value for a German user (the repository locale is English). */
	private static String label(final AbstractRepositoryDataType<?> dataType, final Object value, final IRepositoryDataTypeParameters repositoryParameters, final IFrontendDataTypeParameters parameters) {
		// Only the presentation locale is German: the expected texts show dates formatted the
		// German way, while words such as True and German stay English.
		return manager.getFrontendDataType(dataType).getLabelForValue(create(dataType, value), repositoryParameters, parameters, new PresentationContext(Locale.GERMAN, TimeZone.getTimeZone("UTC"))).getText();
	}

	@Test
	public void integerEditorValueIsStoredValueOverFactorRoundedToDecimals() throws Exception {
		// The numbers show one decimal and a factor of 100: 12346 / 100 = 123.46 rounds to 123.5,
		// and 1.237 * 100 = 123.7 rounds to 124. A null value stays null both ways.
		final FDTInteger32Bit.Parameters cents = new FDTInteger32Bit.Parameters(true, 1, 100);
		assertEquals(123.5, editorValue(amount, 12346, cents));
		assertEquals(124, stored(amount, 1.237, cents));
		assertNull(editorValue(amount, null, cents));
		assertNull(stored(amount, null, cents));
	}

	@Test
	public void durationEditorValueCountsWholeMinutesOrHours() throws Exception {
		final FDTDuration64Bitmsec.Parameters minutes = FDTDuration64Bitmsec.Parameters.IS_IN_MINUTES, hours = FDTDuration64Bitmsec.Parameters.IS_IN_HOURS;
		// 90 minutes are 90 * 60000 = 5400000 ms. Back the other way, 5459999 ms is about 90.99
		// minutes and gives 90, and 7199999 ms is just under 2 hours and gives 1, so editor values
		// are truncated, not rounded.
		assertEquals(5400000L, stored(duration, 90L, minutes));
		assertEquals(90L, editorValue(duration, 5459999L, minutes));
		assertEquals(7200000L, stored(duration, 2L, hours));
		assertEquals(1L, editorValue(duration, 7199999L, hours));
		assertNull(stored(duration, null, hours));
	}

	@Test
	public void emptyTextIsUnsetOnlyWhereAMinimumLengthIsRequired() throws Exception {
		// name needs at least one character, so an empty editor text becomes no value, while note
		// allows zero characters and keeps the empty string.
		assertNull(stored(requiredName, "", null));
		assertEquals("", stored(note, "", null));
	}

	@Test
	public void singleChoiceKeepsOnlyKeysOfTheValueList() throws Exception {
		assertEquals("done", stored(status, "done", null));
		// A key outside open and done becomes no value, which the refusal test then reports as a
		// missing required value.
		assertNull(stored(status, "closed", null));
	}

	/** The message of the refusal of an editor value: its data checked against the property type. */
	private static String refusal(final IRepositoryPropertyType type, final Object editorValue, final IFrontendDataTypeParameters parameters) throws Exception {
		// Any exception other than DataValidationException escapes and errors the test. An
		// accepted value fails it, and the return after fail only satisfies the compiler.
		try {
			type.getDataType().snapAndCheckData(data(type, editorValue, parameters), type.getDataTypeParameters());
		} catch (final DataValidationException e) {
			return manager.getFrontendException(e).getExceptionMessage(FrontendFixture.ENGLISH_UTC);
		}
		fail("accepted: " + editorValue);
		return null;
	}

	@Test
	public void invalidEditorValueIsRefusedWithItsDataTypesMessage() throws Exception {
		// With two decimals and factor 100, 3.01 becomes 301, above the amount maximum of 300, and
		// -0.01 becomes -1, below the minimum of 0.
		final FDTInteger32Bit.Parameters cents = new FDTInteger32Bit.Parameters(true, 2, 100);
		assertEquals("The number is greater than the allowed maximum.", refusal(amount, 3.01, cents));
		assertEquals("The number is less than the allowed minimum.", refusal(amount, -0.01, cents));
		assertEquals("The date is earlier than allowed.", refusal(due, new Date(1577836799999L), null));
		assertEquals("The text is longer than allowed.", refusal(note, "abcd", null));
		// abcd has 4 characters against note's maximum of 3, while a, tab, b fits the length and
		// is refused for the tab alone.
		assertEquals("The text contains the character \"\t\", which is not allowed.", refusal(note, "a\tb", null));
		assertEquals("A value is required, but none is set.", refusal(status, "closed", null));
		// Each refused choice is listed with a trailing " - ", and the allowed choice a is not
		// named.
		assertEquals("The value contains choices that are not allowed: x - y - ", refusal(tags, new HashSet<String>(Arrays.asList("a", "y", "x")), null));
		// language's parameters do not allow a country, the same setting the locale label test
		// shows naming no country, so de_CH is refused as a combination.
		assertEquals("The value is not a valid combination of language, country and variant.", refusal(language, new Locale("de", "CH"), null));
		// The space in the host is what the URL data type refuses.
		assertEquals("The value is not a valid URL.", refusal(site, new URL("http://a b/"), null));
	}

	@Test
	public void booleanLabelFollowsTheDisplayMode() {
		assertEquals("True", label(RDTBoolean.getInstance(), true, null, FDTBoolean.Parameters.TRUE_FALSE));
		assertEquals("No", label(RDTBoolean.getInstance(), false, null, FDTBoolean.Parameters.YES_NO));
		assertEquals("On", label(RDTBoolean.getInstance(), true, null, FDTBoolean.Parameters.ON_OFF));
		// Unset data shows not set rather than a word of the display mode.
		assertEquals("not set", label(RDTBoolean.getInstance(), null, null, FDTBoolean.Parameters.YES_NO));
		try {
			// A display mode number outside the known ones must throw
			// UnsupportedOperationException rather than fall back to some text.
			label(RDTBoolean.getInstance(), true, null, new FDTBoolean.Parameters(4));
			fail("unknown display mode accepted");
		} catch (final UnsupportedOperationException expected) {
			// refused
		}
	}

	@Test
	public void dateLabelShowsTheTimeOnlyForDatesWithTimeComponent() {
		final Date date = new Date(1717158600000L); // 2024-05-31T12:30:00Z
		final String withTime = label(RDTDateUTC64Bitmsec.getInstance(), date, PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_AND_TIME__IN_MS, null);
		// Only the German date and the hour and minute are checked, so the exact time layout does
		// not matter. The date-only parameters give the date alone.
		assertTrue(withTime, withTime.startsWith("31.05.2024") && withTime.contains("12:30"));
		assertEquals("31.05.2024", label(RDTDateUTC64Bitmsec.getInstance(), date, PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_ONLY, null));
	}

	@Test
	public void localeLabelNamesTheCountryOnlyWhereAllowedInTheRepositoryLocale() {
		// The second RDTLocale parameter decides whether the country is named, and the names come
		// out in English although the presentation locale is German.
		assertEquals("German (Switzerland)", label(RDTLocale.getInstance(), new Locale("de", "CH"), new RDTLocale.Parameters(false, true), null));
		assertEquals("German", label(RDTLocale.getInstance(), new Locale("de", "CH"), new RDTLocale.Parameters(false, false), null));
	}
}
