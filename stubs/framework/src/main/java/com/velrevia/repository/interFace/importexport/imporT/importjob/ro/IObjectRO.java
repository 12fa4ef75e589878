// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.ro;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;

/**
 * An object of an import job: an imported object, or a context object (an object the import refers to without
 * importing it). Objects match existing repository objects by object ID.
 */
public interface IObjectRO {

	IObjectTypeRO getObjectType();

	/** The object ID the import gives the object. */
	IRepositoryPropertySetSample getObjectID();

	/** The existing repository object with the same object ID; null when there is none. */
	IRepositoryObjectReference getMatchingObject();
}
