package com.velrevia.frontend.definition.lib.interFace.datatype;

// marker class
public abstract class FrontendDataTypeParameters implements IFrontendDataTypeParameters {
}
