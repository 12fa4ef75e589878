/*
 * Lets an exception shown in the frontend render its message for a given presentation context.
 */
package com.velrevia.frontend.definition.lib.interFace.exception;

import com.velrevia.lib.java.locale.PresentationContext;

public interface IFrontendException {

	public String getExceptionMessage(PresentationContext userLocale);

}
