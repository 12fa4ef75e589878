// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.ro;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

/** A property of an imported object: the imported value and the value it shall have (null: not set by the user). */
public interface IPropertyRO {

	IImportedObjectRO getObject();

	IRepositoryPropertyType getRepositoryPropertyType();

	IRepositoryData getImportedValue();

	IRepositoryData getToBeValue();
}
