/*
 * Factory that creates a frontend exception type for a given frontend type manager;
 * FETValueNotSet's nested registration implements it.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype;

import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;

public interface IFrontendExceptionTypeRegistration {

	public IFrontendExceptionType createFrontendExceptionType(IFrontendTypeManager frontendTypeManager);
}
