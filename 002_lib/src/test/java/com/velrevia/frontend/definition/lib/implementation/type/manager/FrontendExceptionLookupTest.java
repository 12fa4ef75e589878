/*
 * Checks that FrontendTypeManager.getFrontendException finds a frontend exception type for
 * exception classes that have none of their own by going up to the nearest registered superclass.
 * It also checks that the message comes out in English. One manager, built once before all tests
 * by FrontendFixture, serves every test, and message looks up the type and formats its message for
 * ENGLISH_UTC.
 */
package com.velrevia.frontend.definition.lib.implementation.type.manager;

import static com.velrevia.frontend.definition.lib.interFace.datatype.lib.FrontendFixture.ENGLISH_UTC;
import static org.junit.Assert.assertEquals;

import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FrontendFixture;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.repository.interFace.exceptions.EXPropertyValidation;
import com.velrevia.repository.interFace.transactions.exceptions.EXCannotDeleteRootObject;
import com.velrevia.repository.interFace.transactions.exceptions.EXTransactionExecution;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryDataTypeNumber;

import org.junit.BeforeClass;
import org.junit.Test;

/** FrontendTypeManager.getFrontendException: the frontend exception type of the nearest registered class up the exception's hierarchy, and its message from the bundle. */
public class FrontendExceptionLookupTest {

	private static FrontendTypeManager manager;

	/** Subclasses without frontend exception types of their own. */
	private static class EXTestTransaction extends EXTransactionExecution {
		/**
		 * Passes disk full as the exception text, which the expected transaction message ends
		 * with.
		 */
		EXTestTransaction() {
			super("disk full");
		}
	}

	/**
	 * These subclasses exist only in this test and have no frontend exception types, so each
	 * lookup has to climb to a library superclass.
	 */
	private static class EXTestRootDeletion extends EXCannotDeleteRootObject {
	}

	private static class EXTestResource extends JvmExternalResourceInteractionException {
		EXTestResource() {
			super("file gone");
		}
	}

	@BeforeClass
	public static void buildTypes() {
		manager = new FrontendFixture().build();
	}

	private static String message(final Exception e) {
		return manager.getFrontendException(e).getExceptionMessage(ENGLISH_UTC);
	}

	@Test
	public void exceptionGetsTheMessageOfItsNearestRegisteredClass() {
		assertEquals("The root object cannot be deleted.", message(new EXTestRootDeletion()));
		assertEquals("The transaction could not be executed: disk full", message(new EXTestTransaction()));
		assertEquals("Access to an external resource failed.", message(new EXTestResource()));
		// A plain JDK exception gets the generic message with the exception's own text appended,
		// just as the transaction case appends disk full.
		assertEquals("Error: odd state", message(new IllegalStateException("odd state")));
	}

	@Test
	public void propertyValidationReadsAsTheDataValidationThatCausedIt() {
		// The text comes from the data validation cause, not from EXPropertyValidation itself, and
		// the cause's code alone selects which of the two texts is shown.
		assertEquals("The number is greater than the allowed maximum.", message(new EXPropertyValidation(null, new AbstractRepositoryDataTypeNumber.EXNumberValueInvalid(3))));
		assertEquals("The value is not a valid number.", message(new EXPropertyValidation(null, new AbstractRepositoryDataTypeNumber.EXNumberValueInvalid(1))));
	}
}
