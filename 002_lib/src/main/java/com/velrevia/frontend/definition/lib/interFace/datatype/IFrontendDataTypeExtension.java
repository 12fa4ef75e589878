/*
 * Supplies a collection of frontend data type registrations, each a factory for one type.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype;

import com.velrevia.lib.java.collections.ICollection_;

public interface IFrontendDataTypeExtension {
	
	public ICollection_<IFrontendDataTypeRegistration> getFrontendDataTypeRegistrations();

}
