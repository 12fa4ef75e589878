/*
 * Marker type for the parameters a frontend data type reads.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype;

public interface IFrontendDataTypeParameters {
	// marker interface
}
