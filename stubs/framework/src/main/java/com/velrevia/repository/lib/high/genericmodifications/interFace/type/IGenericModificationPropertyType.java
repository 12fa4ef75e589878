// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.genericmodifications.interFace.type;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

/** The value a generic editor gives a property of a new object. */
public interface IGenericModificationPropertyType {

	IRepositoryPropertyType getRepositoryPropertyType();

	IRepositoryData getDefaultValue();
}
