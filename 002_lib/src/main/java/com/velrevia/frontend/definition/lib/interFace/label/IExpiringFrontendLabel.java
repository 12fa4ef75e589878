package com.velrevia.frontend.definition.lib.interFace.label;

import java.util.Date;

/**
 * A label that carries a date after which it expires.
 */
public interface IExpiringFrontendLabel extends IFrontendLabel {

	/**
	 * Returns the date this label expires
	 */
	public Date expires();
}
