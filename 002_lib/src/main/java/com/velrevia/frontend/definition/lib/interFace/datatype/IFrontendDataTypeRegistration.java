/*
 * Factory that creates a frontend data type bound to the given frontend type manager.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype;

import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;

public interface IFrontendDataTypeRegistration {

	public IFrontendDataType createFrontendDataType(IFrontendTypeManager frontendTypeManager);

}
