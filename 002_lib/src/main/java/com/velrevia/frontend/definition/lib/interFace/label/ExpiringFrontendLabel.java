/*
 * A frontend label that carries one expiration date, taken as the earliest of its text's and its
 * icon's expiration dates.
 */
package com.velrevia.frontend.definition.lib.interFace.label;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.ExpirationHelper;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.lib.resource.IStreamResource;

import java.util.Date;

public class ExpiringFrontendLabel extends FrontendLabel implements
		IExpiringFrontendLabel {

	private final Date expirationDate;

	public ExpiringFrontendLabel(final String label,
			final Date labelExpirationDate, final IStreamResource icon16x16,
			final Date iconExpirationDate) {
		super(label, icon16x16);

		// The combined date is computed once here and stored, so expires() only returns the stored
		// value and never recomputes it.
		this.expirationDate = ExpirationHelper.getEarliestDate(new Date[] {
				labelExpirationDate, iconExpirationDate });
	}

	public Date expires() {
		return this.expirationDate;
	}

}
