// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

import java.util.Collection;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;

/** An exception about the property of one property type of several objects. */
public interface IEXRepositoryPropertiesRelated {

	IRepositoryPropertyTypeID getPropertyTypeID();

	/** The object type that declares the property type. */
	IRepositoryObjectTypeID getObjectTypeIDOfPropertyType();

	Collection<IRepositoryObjectReference> getPropertyObjectReferences();
}
