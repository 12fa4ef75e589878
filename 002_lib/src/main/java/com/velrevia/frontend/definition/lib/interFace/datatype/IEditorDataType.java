package com.velrevia.frontend.definition.lib.interFace.datatype;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

/**
 * Converts between editor values and repository property samples.
 */
public interface IEditorDataType {

	/**
	 * The returned sample may hold repository resources and must always be passed to
	 * disposePropertySample.
	 */
	public IRepositoryPropertySample getPropertySampleForEditorValue (Object editorValue, IRepositoryPropertyType repositoryPropertyTypeReal, IFrontendDataTypeParameters frontendDataTypeParameters) throws JvmExternalResourceInteractionException;

	public Object getCurrentValueAsEditorValue (IRepositoryData repositoryData, IFrontendDataTypeParameters frontendDataTypeParameters);

	/**
	 * Hasher used for the values returned by getCurrentValueAsEditorValue.
	 */
	public IHasher_<Object> getEditorValueHasher();
	
	/**
	 * Disposes a propertySamples. Usualy this is a noop but some data types may allocate repository resources which must be freed. Dispose is not called implicitly. Therefore
	 * every allocation of a PropertySample must be followed by a call to this function (normaly in a finally block)
	 */
	public void disposePropertySample (IRepositoryPropertySample propertySample);

}
