package com.velrevia.frontend.definition.lib.interFace.type;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

/**
 * Its frontend data type parameters are passed together with the repository ones whenever a value
 * of this property is labeled.
 */
public interface IFrontendPropertyType extends IAbstractFrontendType {
	/**
	 * @return The repository declaration item the type represents
	 */
	@Deprecated
	public IRepositoryDeclarationItem getRepositoryDeclarationItem();
	
	/**
	 * @return The repository property type this type represents
	 */
	public IRepositoryPropertyType getRepositoryPropertyType();
	
	/**
	 * @return The configured frontend data type parameters for this property type 
	 */
	public IFrontendDataTypeParameters getFrontendDataTypeParameters();
}
