// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.object;

import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;

/** Iterates objects of a snapshot; abortIteration() ends an iteration before its end. */
public interface IRepositoryIterator_IRepositoryObject {

	boolean hasNext() throws EXNotReproducibleSnapshot;

	IRepositoryObject nextIRepositoryObject() throws EXNotReproducibleSnapshot;

	void abortIteration();
}
