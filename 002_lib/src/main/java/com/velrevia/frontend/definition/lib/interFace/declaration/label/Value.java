package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;

/**
 * Label value source: a repository data item and the data type parameters to read it with, both
 * resolved per context.
 */
public interface Value {
	
	/**
	 * returns null if the value is not set
	 */
	public IRepositoryData getValue(final LabelCreationContext labelCreationContext);
	
	/**
	 * It is possible, but not recommended, that the repository data type parameters are not compatible to the value returned by getValue() 
	 */
	public IRepositoryDataTypeParameters getRepositoryDataTypeParameters(final LabelCreationContext labelCreationContext);
}
