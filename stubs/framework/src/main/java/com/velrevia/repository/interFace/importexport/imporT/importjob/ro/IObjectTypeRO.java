// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.ro;

import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

/** The object type of an object of an import job. */
public interface IObjectTypeRO {

	IRepositoryObjectType getObjectType();
}
