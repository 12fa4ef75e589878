// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.locale;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** How a user wants values presented: the locale and the time zone of dates. */
public class PresentationContext {

	private final Locale locale;
	private final TimeZone timeZone;

	public PresentationContext(final Locale locale) {
		this(locale, TimeZone.getDefault());
	}

	public PresentationContext(final Locale locale, final TimeZone timeZone) {
		this.locale = locale;
		this.timeZone = timeZone;
	}

	/** The locale and time zone of this virtual machine's user, as they are now. */
	public static PresentationContext getVirtualMachineUserLocaleForNow() {
		return new PresentationContext(Locale.getDefault(), TimeZone.getDefault());
	}

	public Locale getLocale() {
		return this.locale;
	}

	public Date getNow() {
		return new Date();
	}

	/** The repository locale the project hands in does not change the format: the user's locale decides. */
	public String convertDateAndTimeWithoutSecondsToString(final Date date, final Locale repositoryLocale) {
		return format(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, this.locale), date);
	}

	public String convertDateWithoutTimeToString(final Date date, final Locale repositoryLocale) {
		return format(DateFormat.getDateInstance(DateFormat.MEDIUM, this.locale), date);
	}

	private String format(final DateFormat dateFormat, final Date date) {
		dateFormat.setTimeZone(this.timeZone);
		return dateFormat.format(date);
	}
}
