// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.rw;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;

/** An object the import refers to (e.g. in a relation) without importing it. */
public interface IContextObject extends IObject {

	/** The object as the import describes it. */
	IRepositoryObjectSample getObjectSample();
}
